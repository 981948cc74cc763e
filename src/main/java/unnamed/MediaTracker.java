package unnamed;

/**
 * Tracks playback of a player; made by a TrackerFactory.
 */
public interface MediaTracker {

    interface TrackerFactory {
        MediaTracker createTracker(TrackedPlayer player, Backoff backoff, float maximumRewindPercentage, boolean retryOnError, TrackerCallback logCallback);
    }
}
