package unnamed;

/**
 * The tracker DefaultTrackerFactory makes: it keeps the player, its retry backoff, how far it may
 * rewind (a fraction of the duration), whether it retries on errors, and its log callback.
 */
final class DefaultTracker implements MediaTracker {
    final TrackedPlayer player;
    final Backoff backoff;
    final float maximumRewindPercentage;
    final boolean retryOnError;
    final TrackerCallback logCallback;

    DefaultTracker(TrackedPlayer player, Backoff backoff, float maximumRewindPercentage, boolean retryOnError, TrackerCallback logCallback) {
        this.player = player;
        this.backoff = backoff;
        this.maximumRewindPercentage = maximumRewindPercentage;
        this.retryOnError = retryOnError;
        this.logCallback = logCallback;
    }
}
