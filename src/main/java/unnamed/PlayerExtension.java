package unnamed;

/**
 * An HTTP client the app may hand the SDK (PlayerSDK.httpClient); the SDK declares no calls on it.
 */
public interface PlayerExtension {
}
