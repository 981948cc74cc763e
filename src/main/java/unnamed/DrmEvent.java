package unnamed;

/**
 * DRM session events a controller reports to its DRM listeners.
 */
public enum DrmEvent {
    KEYS_LOADED, KEYS_RESTORED, KEYS_REMOVED, SESSION_ERROR
}
