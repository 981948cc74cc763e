package unnamed;

/**
 * The requests a DRM session hands to its licence callback: a provisioning request and a licence
 * (key) request, each a payload for the server and the URL to send it to.
 */
public final class DrmRequest2 {
    private DrmRequest2() {
    }

    public static final class ProvisionRequest {
        public final byte[] data;
        public final String url;

        public ProvisionRequest(byte[] data, String url) {
            this.data = data;
            this.url = url;
        }
    }

    public static final class LicenseRequest {
        public final byte[] data;
        /** The server URL the DRM system names, or empty when the configuration's URL applies. */
        public final String url;

        public LicenseRequest(byte[] data, String url) {
            this.data = data;
            this.url = url;
        }
    }
}
