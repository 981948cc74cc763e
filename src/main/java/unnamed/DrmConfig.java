package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.C;

import java.util.HashMap;
import java.util.Map;

/**
 * How protected content gets its keys: the DRM scheme, the licence server URL and extra request
 * headers (LicenseRequestHandler sends them), and the id of stored offline keys, if any. Handed
 * to the player and the downloader as a Parcelable (INTENT_DRM_CONFIGURATION).
 */
public class DrmConfig implements Parcelable {
    public final DrmScheme scheme;
    /** The schemes audio and video tracks are decrypted with. */
    public final DrmScheme audioScheme;
    public final DrmScheme videoScheme;
    public final String licenseUrl;
    public final Map<String, String> customHeaders;
    public final String offlineId;
    /** Samples before the first key may play in the clear while keys load. */
    public boolean playClearSamplesWithoutKeys;
    /** Licences are renewed this long before they expire; C.TIME_UNSET renews none. */
    public long renewalThresholdMs = C.TIME_UNSET;
    /** Keys rotate during playback, so DRM sessions are shared (below API 23). */
    public boolean keyRotation;
    /** Opens the MediaDrm at Widevine security level L3. */
    public boolean forceWidevineL3;

    public DrmConfig(DrmScheme scheme, String licenseUrl, Map<String, String> customHeaders, String offlineId) {
        this.scheme = scheme;
        this.audioScheme = scheme;
        this.videoScheme = scheme;
        this.licenseUrl = licenseUrl;
        this.customHeaders = customHeaders;
        this.offlineId = offlineId;
    }

    protected DrmConfig(Parcel in) {
        this(DrmScheme.values()[in.readInt()], in.readString(), readHeaders(in), in.readString());
        playClearSamplesWithoutKeys = in.readInt() != 0;
        renewalThresholdMs = in.readLong();
        keyRotation = in.readInt() != 0;
        forceWidevineL3 = in.readInt() != 0;
    }

    /** The device's security level for this configuration's scheme. */
    public SecurityLevel getSecurityLevel() {
        return DrmUtils.getSecurityLevel(DrmUtils.selectScheme(scheme));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scheme.ordinal());
        dest.writeString(licenseUrl);
        Bundle headers = null;
        if (customHeaders != null) {
            headers = new Bundle();
            for (Map.Entry<String, String> header : customHeaders.entrySet()) {
                headers.putString(header.getKey(), header.getValue());
            }
        }
        dest.writeBundle(headers);
        dest.writeString(offlineId);
        dest.writeInt(playClearSamplesWithoutKeys ? 1 : 0);
        dest.writeLong(renewalThresholdMs);
        dest.writeInt(keyRotation ? 1 : 0);
        dest.writeInt(forceWidevineL3 ? 1 : 0);
    }

    private static Map<String, String> readHeaders(Parcel in) {
        Bundle headers = in.readBundle(DrmConfig.class.getClassLoader());
        if (headers == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (String key : headers.keySet()) {
            map.put(key, headers.getString(key));
        }
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DrmConfig> CREATOR = new Creator<DrmConfig>() {
        @Override
        public DrmConfig createFromParcel(Parcel in) {
            return new DrmConfig(in);
        }

        @Override
        public DrmConfig[] newArray(int size) {
            return new DrmConfig[size];
        }
    };
}
