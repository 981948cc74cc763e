package unnamed;

/**
 * The DRM systems the SDK can play with. BestAvailable lets DrmUtils pick the device's best.
 */
public enum DrmScheme {
    Widevine,
    Playready,
    Oma,
    BestAvailable
}
