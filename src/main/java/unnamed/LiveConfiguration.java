/*
 * Holds the tunable values for live playback as public mutable fields and carries them across
 * process boundaries with Android's Parcelable mechanism. The no-argument constructor passes the
 * same defaults as the field initializers to a private constructor that sets every field.
 * writeToParcel and the Parcel constructor handle the ten fields in one fixed order. equals,
 * hashCode, toString and copyFrom also cover all ten fields, so a new field must be added to each
 * of them.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Live configuration. It provides various knobs to tune the player behaviour for live streams.
 */
public class LiveConfiguration implements Parcelable {

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<LiveConfiguration> CREATOR = new Parcelable.Creator<LiveConfiguration>() {
        @Override
        public LiveConfiguration[] newArray(int size) {
            return new LiveConfiguration[size];
        }

        @Override
        public LiveConfiguration createFromParcel(Parcel source) {
            return new LiveConfiguration(source);
        }
    };
    /**
     * The UTC timing element defaults to null, so hashCode adds 0 for it and toString prints null
     * until one is set.
     */
    private static final TrackOverride DEFAULT_UTC_TIMING_ELEMENT = null;
    /**
     * Every default-built configuration refers to the same shared CatchupConfiguration.DEFAULT
     * instance.
     */
    private static final CatchupConfiguration DEFAULT_CATCHUP_CONFIGURATION = CatchupConfiguration.DEFAULT;
    /**
     * Custom UTC timing element. Default value is {@code null}.
     *
     * @see TrackOverride
     */
    public TrackOverride customUtcTimingElement = DEFAULT_UTC_TIMING_ELEMENT;
    /**
     * Latency to the live edge in milliseconds. Default value is {@code -1}.
     */
    public int liveEdgeLatencyMs = -1;
    /**
     * Index of the HLS live segment, counted from the tail of the playlist. Default value is {@code 2}.
     */
    public int hlsLiveTailSegmentIndex = 2;
    /**
     * Coefficient applied to the target duration for HLS playlist updates. Default value is {@code 0.5}.
     */
    public float hlsPlaylistUpdateTargetDurationCoefficient = 0.5f;
    /**
     * Forces HLS playlist updates to use the target duration. Default value is {@code false}.
     */
    public boolean hlsForcePlaylistUpdateTargetDuration = false;
    /**
     * The catchup behaviour configuration
     *
     * @see CatchupConfiguration
     */
    public CatchupConfiguration catchupConfiguration = DEFAULT_CATCHUP_CONFIGURATION;
    /**
     * Minimum time between manifest updates in milliseconds. Unset by default.
     */
    public long minManifestUpdatePeriodMs = -9223372036854775807L;
    /**
     * Whether playback starts from the segment start. Default value is {@code true}.
     */
    public boolean snapToSegmentStart = true;
    /**
     * Overwrite of the availability start time offset in milliseconds. Unset by default.
     */
    public long availabilityStartTimeOffsetOverwriteMs = -9223372036854775807L;
    /**
     * Time sync safety margin in milliseconds. Default value is {@code 0}.
     */
    public long timesyncSafetyMs = 0l;

    /**
     * Zero parameter constructor (leaves default values)
     */
    public LiveConfiguration() {
        // These arguments repeat the field initializers one by one, so changing a default means
        // changing both places. -9223372036854775807L is Long.MIN_VALUE + 1, the value the field
        // docs describe as unset.
        this(DEFAULT_UTC_TIMING_ELEMENT, -1, 2, 0.5f, false, DEFAULT_CATCHUP_CONFIGURATION,
                -9223372036854775807L, true, -9223372036854775807L, 0l);
    }

    /**
     * Assigns every field from its argument, replacing the values set by the initializers.
     */
    private LiveConfiguration(TrackOverride customUtcTimingElement, int latencyMs, int liveTailSegmentIndex,
            float hlsTargetDurationCoefficient, boolean useTargetDurationForHlsPlaylistTime,
            CatchupConfiguration catchupConfiguration, long minManifestUpdatePeriodMs, boolean snapToSegmentStart, long availabilityStartTimeOffernrideMs, long timesyncSafetyMs) {
        this.customUtcTimingElement = customUtcTimingElement;
        this.liveEdgeLatencyMs = latencyMs;
        this.hlsLiveTailSegmentIndex = liveTailSegmentIndex;
        this.hlsPlaylistUpdateTargetDurationCoefficient = hlsTargetDurationCoefficient;
        this.hlsForcePlaylistUpdateTargetDuration = useTargetDurationForHlsPlaylistTime;
        this.catchupConfiguration = catchupConfiguration;
        this.minManifestUpdatePeriodMs = minManifestUpdatePeriodMs;
        this.snapToSegmentStart = snapToSegmentStart;
        this.availabilityStartTimeOffsetOverwriteMs = availabilityStartTimeOffernrideMs;
        this.timesyncSafetyMs = timesyncSafetyMs;
    }

    /**
     * Reads in exactly the order writeToParcel writes: parcelable, int, int, float, int,
     * parcelable, long, int, long, long. Any mismatch shifts every later value, for example
     * reading the coefficient's bits as an int.
     */
    protected LiveConfiguration(Parcel source) {
        this.customUtcTimingElement = source.readParcelable(TrackOverride.class.getClassLoader());
        this.liveEdgeLatencyMs = source.readInt();
        this.hlsLiveTailSegmentIndex = source.readInt();
        this.hlsPlaylistUpdateTargetDurationCoefficient = source.readFloat();
        // Booleans travel as ints, and any non-zero value reads back as true.
        this.hlsForcePlaylistUpdateTargetDuration = (source.readInt() != 0);
        this.catchupConfiguration = source.readParcelable(CatchupConfiguration.class.getClassLoader());
        this.minManifestUpdatePeriodMs = source.readLong();
        this.snapToSegmentStart = (source.readInt() != 0);
        this.availabilityStartTimeOffsetOverwriteMs = source.readLong();
        this.timesyncSafetyMs = source.readLong();
    }

    /**
     * Prints every field, with the catchup configuration last through its own toString.
     */
    @Override
    public String toString() {
        return "LiveConfiguration" +
                " customUtcTimingElement=" + customUtcTimingElement +
                ", liveEdgeLatencyMs=" + liveEdgeLatencyMs +
                ", hlsLiveTailSegmentIndex=" + hlsLiveTailSegmentIndex +
                ", hlsPlaylistUpdateTargetDurationCoefficient=" + hlsPlaylistUpdateTargetDurationCoefficient +
                ", hlsForcePlaylistUpdateTargetDuration=" + hlsForcePlaylistUpdateTargetDuration +
                ", minManifestUpdatePeriodMs=" + minManifestUpdatePeriodMs +
                ", snapToSegmentStart=" + snapToSegmentStart +
                ", availabilityStartTimeOffsetOverwriteMs=" + availabilityStartTimeOffsetOverwriteMs +
                ", timesyncSafetyMs=" + timesyncSafetyMs +
                ", catchup configuration=" + catchupConfiguration.toString();
    }

    /**
     * Returns 0 because the object contains no special content such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records each nested object's class, which is why the Parcel
        // constructor passes matching class loaders when reading.
        dest.writeParcelable(this.customUtcTimingElement, flags);
        dest.writeInt(this.liveEdgeLatencyMs);
        dest.writeInt(this.hlsLiveTailSegmentIndex);
        dest.writeFloat(this.hlsPlaylistUpdateTargetDurationCoefficient);
        // true is written as 1 and false as 0, matching the != 0 test on read.
        dest.writeInt(this.hlsForcePlaylistUpdateTargetDuration ? 1 : 0);
        dest.writeParcelable(this.catchupConfiguration, flags);
        dest.writeLong(this.minManifestUpdatePeriodMs);
        dest.writeInt(this.snapToSegmentStart ? 1 : 0);
        dest.writeLong(this.availabilityStartTimeOffsetOverwriteMs);
        dest.writeLong(this.timesyncSafetyMs);
    }

    /**
     * Combines all ten fields with the usual multiply-by-31 scheme, starting from 0, and null
     * references add 0. For a default instance, the null UTC element leaves 0, and the latency of
     * -1 then gives 31 * 0 + (-1) = -1.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (customUtcTimingElement != null ? customUtcTimingElement.hashCode() : 0);
        result = 31 * result + Integer.valueOf(liveEdgeLatencyMs).hashCode();
        result = 31 * result + Integer.valueOf(hlsLiveTailSegmentIndex).hashCode();
        result = 31 * result + Float.valueOf(hlsPlaylistUpdateTargetDurationCoefficient).hashCode();
        result = 31 * result + Boolean.valueOf(hlsForcePlaylistUpdateTargetDuration).hashCode();
        result = 31 * result + (catchupConfiguration != null ? catchupConfiguration.hashCode() : 0);
        result = 31 * result + Long.valueOf(minManifestUpdatePeriodMs).hashCode();
        result = 31 * result + Boolean.valueOf(snapToSegmentStart).hashCode();
        result = 31 * result + Long.valueOf(availabilityStartTimeOffsetOverwriteMs).hashCode();
        result = 31 * result + Long.valueOf(timesyncSafetyMs).hashCode();
        return result;
    }

    /**
     * Requires exactly the same class, so a subclass instance never equals a plain
     * LiveConfiguration. Primitive fields are compared with ==, and the two object fields with the
     * null-safe Util.areEqual.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        LiveConfiguration that = (LiveConfiguration) obj;
        return Util.areEqual(this.customUtcTimingElement, that.customUtcTimingElement) &&
                this.liveEdgeLatencyMs == that.liveEdgeLatencyMs &&
                this.hlsLiveTailSegmentIndex == that.hlsLiveTailSegmentIndex &&
                this.hlsPlaylistUpdateTargetDurationCoefficient == that.hlsPlaylistUpdateTargetDurationCoefficient &&
                this.hlsForcePlaylistUpdateTargetDuration == that.hlsForcePlaylistUpdateTargetDuration &&
                Util.areEqual(this.catchupConfiguration, that.catchupConfiguration) &&
                this.minManifestUpdatePeriodMs == that.minManifestUpdatePeriodMs &&
                this.snapToSegmentStart == that.snapToSegmentStart &&
                this.availabilityStartTimeOffsetOverwriteMs == that.availabilityStartTimeOffsetOverwriteMs &&
                this.timesyncSafetyMs == that.timesyncSafetyMs;
    }

    /**
     * Copies all values from the given configuration; does nothing if it is {@code null}.
     */
    public final synchronized void copyFrom(LiveConfiguration c) {
        // The two object fields are copied by reference, so afterwards this instance shares the
        // TrackOverride and CatchupConfiguration objects of c.
        if (c != null) {
            this.customUtcTimingElement = c.customUtcTimingElement;
            this.liveEdgeLatencyMs = c.liveEdgeLatencyMs;
            this.hlsLiveTailSegmentIndex = c.hlsLiveTailSegmentIndex;
            this.hlsPlaylistUpdateTargetDurationCoefficient = c.hlsPlaylistUpdateTargetDurationCoefficient;
            this.hlsForcePlaylistUpdateTargetDuration = c.hlsForcePlaylistUpdateTargetDuration;
            this.catchupConfiguration = c.catchupConfiguration;
            this.minManifestUpdatePeriodMs = c.minManifestUpdatePeriodMs;
            this.snapToSegmentStart = c.snapToSegmentStart;
            this.availabilityStartTimeOffsetOverwriteMs = c.availabilityStartTimeOffsetOverwriteMs;
            this.timesyncSafetyMs = c.timesyncSafetyMs;
        }
    }
}
