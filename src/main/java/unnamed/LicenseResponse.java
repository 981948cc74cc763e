package unnamed;

import com.google.android.exoplayer2.drm.DrmInitData;

/**
 * The DRM init data a manifest loader found for a content: for video (drmInitData) and for audio
 * (keyData); either may be null.
 */
public final class LicenseResponse {
    public final DrmInitData drmInitData;
    public final DrmInitData keyData;

    public LicenseResponse(DrmInitData drmInitData, DrmInitData keyData) {
        this.drmInitData = drmInitData;
        this.keyData = keyData;
    }
}
