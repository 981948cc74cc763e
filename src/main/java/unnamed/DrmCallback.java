package unnamed;

/**
 * Sends a DRM session's provisioning and licence requests to their servers and returns the
 * server's answer for the DRM system.
 */
public interface DrmCallback {
    byte[] executeProvisioning(DrmRequest2.ProvisionRequest request) throws LicenseException;

    byte[] executeLicenseRequest(DrmRequest2.LicenseRequest request);
}
