package unnamed;

/**
 * The DRM system reported that the keys of a session expired.
 */
final class KeysExpiredException extends Exception {
}
