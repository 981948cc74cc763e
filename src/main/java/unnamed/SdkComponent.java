package unnamed;

/**
 * A component registered with PlayerSDK, listed by PlayerSDK.getSdkComponents.
 */
public interface SdkComponent {
}
