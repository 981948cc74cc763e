package unnamed;

/**
 * Tells whether the device can reach the network (PlayerSDK.connectivityCheck).
 */
public interface ConnectivityChecker {
    boolean hasConnectivity();
}
