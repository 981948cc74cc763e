package unnamed;

/**
 * A period of a media source as the player reports it with its track selections.
 */
public interface MediaPeriod {
}
