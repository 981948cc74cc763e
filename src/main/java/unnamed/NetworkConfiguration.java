/*
 * Holds the timeouts and retry settings for network loads, split into manifest, segment and DRM
 * groups, and picks the right one for a numeric data type through getReadTimeoutMs and
 * getConnectionTimeoutMs. Instances are immutable, and the no-argument constructor supplies
 * defaults. The Parcel constructor and writeToParcel let a configuration be sent through a Parcel,
 * which needs both to use the same field order. equals and hashCode both cover all nine instance
 * fields, so two configurations with equal values act as equal keys.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parameters that you can configure on your player. The read and connection timeouts are in
 * millis (ms).
 */
public class NetworkConfiguration implements Parcelable {
    /**
     * Mutable static that only the no-argument constructor reads, so changing it affects
     * configurations built afterwards, not existing ones.
     */
    public static int defaultDrainConnectionTimeoutMs = 100;

    public final int manifestReadTimeoutMs;
    public final int segmentsReadTimeoutMs;
    public final int segmentsConnectionTimeoutMs;
    public final int manifestConnectionTimeoutMs;
    public final int drainConnectionTimeoutMs;
    /**
     * Can be null after unparcelling if a null was written; equals and hashCode both handle null
     * here.
     */
    public final RetryConfiguration manifestRetryConfiguration;
    public final RetryConfiguration segmentsRetryConfiguration;
    public final int drmConnectionTimeoutMs;
    public final int drmReadTimeoutMs;

    /**
     * Manifest and segment timeouts default to 8000 ms, and both retry groups share
     * RetryConfiguration.DEFAULT_RETRY, while the DRM timeouts are -1.
     */
    public NetworkConfiguration() {
        manifestReadTimeoutMs = 8000;
        segmentsReadTimeoutMs = 8000;
        segmentsConnectionTimeoutMs = 8000;
        manifestConnectionTimeoutMs = 8000;
        manifestRetryConfiguration = RetryConfiguration.DEFAULT_RETRY;
        segmentsRetryConfiguration = RetryConfiguration.DEFAULT_RETRY;
        drainConnectionTimeoutMs = defaultDrainConnectionTimeoutMs;
        drmConnectionTimeoutMs = -1;
        drmReadTimeoutMs = -1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: segment connection, segment
     * read, manifest connection, manifest read, segment retry, manifest retry, drain, DRM
     * connection, DRM read. Changing one side without the other would mix the values up.
     */
    protected NetworkConfiguration(Parcel in) {
        segmentsConnectionTimeoutMs = in.readInt();
        segmentsReadTimeoutMs = in.readInt();
        manifestConnectionTimeoutMs = in.readInt();
        manifestReadTimeoutMs = in.readInt();
        segmentsRetryConfiguration = in.readParcelable(NetworkConfiguration.class.getClassLoader());
        manifestRetryConfiguration = in.readParcelable(NetworkConfiguration.class.getClassLoader());
        drainConnectionTimeoutMs = in.readInt();
        drmConnectionTimeoutMs = in.readInt();
        drmReadTimeoutMs = in.readInt();
    }

    /**
     * Type 0 selects the manifest value, 3 and 4 select the DRM value, and every other value,
     * negatives included, falls to the segment value. With defaults, type 2 gives 8000 and type 3
     * gives -1.
     */
    public int getReadTimeoutMs(int dataSourceFormat) {
        switch (dataSourceFormat) {
            // manifest
            case 0:
                return manifestReadTimeoutMs;
            // drm
            case 3:
            case 4:
                return drmReadTimeoutMs;
            default:
                return segmentsReadTimeoutMs;
        }
    }

    /**
     * Uses the same type mapping as getReadTimeoutMs, applied to connection timeouts.
     */
    public int getConnectionTimeoutMs(int dataSourceFormat) {
        switch (dataSourceFormat) {
            // manifest
            case 0:
                return manifestConnectionTimeoutMs;
            // drm
            case 3:
            case 4:
                return drmConnectionTimeoutMs;
            default:
                return segmentsConnectionTimeoutMs;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(segmentsConnectionTimeoutMs);
        dest.writeInt(segmentsReadTimeoutMs);
        dest.writeInt(manifestConnectionTimeoutMs);
        dest.writeInt(manifestReadTimeoutMs);
        // A null retry configuration is written as null by Parcel and read back as null by the
        // Parcel constructor.
        dest.writeParcelable(segmentsRetryConfiguration, 0);
        dest.writeParcelable(manifestRetryConfiguration, 0);
        dest.writeInt(drainConnectionTimeoutMs);
        dest.writeInt(drmConnectionTimeoutMs);
        dest.writeInt(drmReadTimeoutMs);
    }

    public static final Creator<NetworkConfiguration> CREATOR = new Creator<NetworkConfiguration>() {
        @Override
        public NetworkConfiguration createFromParcel(Parcel in) {
            return new NetworkConfiguration(in);
        }

        @Override
        public NetworkConfiguration[] newArray(int size) {
            return new NetworkConfiguration[size];
        }
    };

    @Override
    public int hashCode() {
        // Starts at 0 and folds in each field with multiplier 31, in parcel order; a null retry
        // configuration contributes 0.
        int result = 0;
        result = 31 * result + Integer.valueOf(segmentsConnectionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(segmentsReadTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(manifestConnectionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(manifestReadTimeoutMs).hashCode();
        result = 31 * result + (segmentsRetryConfiguration != null ? segmentsRetryConfiguration.hashCode() : 0);
        result = 31 * result + (manifestRetryConfiguration != null ? manifestRetryConfiguration.hashCode() : 0);
        result = 31 * result + Integer.valueOf(drainConnectionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(drmConnectionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(drmReadTimeoutMs).hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NetworkConfiguration that = (NetworkConfiguration) obj;
        // Util.areEqual compares the retry configurations so that two nulls count as equal.
        return segmentsConnectionTimeoutMs == that.segmentsConnectionTimeoutMs &&
               segmentsReadTimeoutMs == that.segmentsReadTimeoutMs &&
               manifestConnectionTimeoutMs == that.manifestConnectionTimeoutMs &&
               manifestReadTimeoutMs == that.manifestReadTimeoutMs &&
               Util.areEqual(segmentsRetryConfiguration, that.segmentsRetryConfiguration) &&
               Util.areEqual(manifestRetryConfiguration, that.manifestRetryConfiguration) &&
               drainConnectionTimeoutMs == that.drainConnectionTimeoutMs &&
               drmConnectionTimeoutMs == that.drmConnectionTimeoutMs &&
               drmReadTimeoutMs == that.drmReadTimeoutMs;
    }
    @Override
    public String toString() {
        return "NetworkConfiguration{" +
               "manifestConnectionTimeoutMs=" + manifestConnectionTimeoutMs +
               ", segmentsConnectionTimeoutMs=" + segmentsConnectionTimeoutMs +
               ", manifestReadTimeoutMs=" + manifestReadTimeoutMs +
               ", segmentsReadTimeoutMs=" + segmentsReadTimeoutMs +
               ", drainConnectionTimeoutMs=" + drainConnectionTimeoutMs +
               ", manifestRetryConfiguration=" + manifestRetryConfiguration +
               ", segmentsRetryConfiguration=" + segmentsRetryConfiguration +
               ", drmConnectionTimeoutMs=" + drmConnectionTimeoutMs +
               ", drmReadTimeoutMs=" + drmReadTimeoutMs +
               '}';
    }
}
