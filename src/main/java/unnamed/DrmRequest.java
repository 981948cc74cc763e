/*
 * Extends DrmConfig with DRMtoday request fields and is made only through Builder, since the
 * constructor is private. Custom headers are always null on creation. Parceling writes the base
 * fields first and then these fields, and the Parcel constructor reads them back in that same
 * order.
 */
package unnamed;

import android.os.Parcel;

/**
 * A DRMtoday licence configuration: the licence server, the user's id, session id and optional
 * auth token, the merchant, and the asset (and variant) whose keys are asked for. The server URL
 * is the builder's first argument (the app passes LICENSE_SERVER_URL).
 */
public final class DrmRequest extends DrmConfig {
    /**
     * The licence server the app's DRM configurations name: the system property drm.license.url,
     * or DRMtoday's production server.
     */
    public static final String LICENSE_SERVER_URL = System.getProperty("drm.license.url", "https://lic.drmtoday.com");

    public final String userId;
    public final String sessionId;
    public final String merchant;
    public final String assetId;
    public final String variantId;
    /**
     * Null unless the builder's setAuthToken was called.
     */
    public final String authToken;
    /** The licence URL is used as given, without the proxy path appended. */
    public final boolean directLicense;

    private DrmRequest(Builder builder) {
        // Passes null headers, so the base parcel code writes and reads a null bundle. The base
        // constructor also applies the one scheme to both audio and video.
        super(builder.scheme, builder.licenseUrl, null, builder.offlineId);
        userId = builder.userId;
        sessionId = builder.sessionId;
        merchant = builder.merchant;
        assetId = builder.assetId;
        variantId = builder.variantId;
        authToken = builder.authToken;
        directLicense = builder.directLicense;
    }

    private DrmRequest(Parcel in) {
        // Parcel reads are positional. The base fields must be consumed first, in the order
        // DrmConfig.writeToParcel wrote them, before these are read.
        super(in);
        userId = in.readString();
        sessionId = in.readString();
        merchant = in.readString();
        assetId = in.readString();
        variantId = in.readString();
        authToken = in.readString();
        // Any non-zero int reads back as true, matching the 1 or 0 written below.
        directLicense = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first so the layout matches the Parcel constructor's read order; reordering
        // any write here breaks unparceling.
        super.writeToParcel(dest, flags);
        dest.writeString(userId);
        dest.writeString(sessionId);
        dest.writeString(merchant);
        dest.writeString(assetId);
        dest.writeString(variantId);
        dest.writeString(authToken);
        dest.writeInt(directLicense ? 1 : 0);
    }

    /**
     * Gives the subclass its own CREATOR so unparceling rebuilds a DrmRequest, with its extra
     * fields, and not a plain DrmConfig.
     */
    public static final Creator<DrmRequest> CREATOR = new Creator<DrmRequest>() {
        @Override
        public DrmRequest createFromParcel(Parcel in) {
            return new DrmRequest(in);
        }

        @Override
        public DrmRequest[] newArray(int size) {
            return new DrmRequest[size];
        }
    };

    /**
     * The six constructor values are required. Variant, auth token and offline id stay null and
     * directLicense false unless a setter is called.
     */
    public static final class Builder {
        private final String licenseUrl;
        private final String userId;
        private final String sessionId;
        private final String merchant;
        private final String assetId;
        private final DrmScheme scheme;
        private String variantId;
        private String authToken;
        private String offlineId;
        private boolean directLicense;

        public Builder(String licenseUrl, String userId, String sessionId, String merchant, String assetId, DrmScheme scheme) {
            this.licenseUrl = licenseUrl;
            this.userId = userId;
            this.sessionId = sessionId;
            this.merchant = merchant;
            this.assetId = assetId;
            this.scheme = scheme;
        }

        public Builder setVariantId(String variantId) {
            this.variantId = variantId;
            return this;
        }

        public Builder setAuthToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        public Builder setOfflineId(String offlineId) {
            this.offlineId = offlineId;
            return this;
        }

        public Builder setDirectLicense(boolean directLicense) {
            this.directLicense = directLicense;
            return this;
        }

        /**
         * Each call makes a new DrmRequest from the builder's current values, so the builder can
         * be reused after a setter changes.
         */
        public DrmRequest build() {
            return new DrmRequest(this);
        }
    }
}
