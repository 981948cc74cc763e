package unnamed;

/**
 * Receives the DRM events of a player (PlayerContext.getEventManager).
 */
public interface EventManager {
    /** Keys for the content were loaded, from the licence server or offline storage. */
    void onLicenseLoaded();
}
