package unnamed;

/**
 * The player a MediaTracker watches.
 */
public interface TrackedPlayer {
}
