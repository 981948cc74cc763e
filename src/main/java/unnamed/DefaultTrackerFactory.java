/*
 * Stateless singleton factory that turns each createTracker call into a new DefaultTracker,
 * passing every argument through unchanged.
 */
package unnamed;

public final class DefaultTrackerFactory implements MediaTracker.TrackerFactory {
    public static final DefaultTrackerFactory INSTANCE = new DefaultTrackerFactory();

    private DefaultTrackerFactory() {
    }

    @Override
    public final MediaTracker createTracker(TrackedPlayer player, Backoff backoff,
            float maximumRewindPercentage, boolean retryOnError, TrackerCallback logCallback) {
        // A fresh tracker is built on every call; nothing is cached or shared here.
        return new DefaultTracker(player, backoff, maximumRewindPercentage, retryOnError,
                logCallback);
    }
}
