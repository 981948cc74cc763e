package unnamed;

/**
 * Receives what a MediaTracker logs.
 */
public interface TrackerCallback {
}
