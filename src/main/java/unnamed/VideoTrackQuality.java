/*
 * Describes one video format's bitrate, dimensions, ratios, frame rate and codec. It is built from
 * an ExoPlayer Format, moved across a Parcel, and turned back into a Format by toFormat. compareTo
 * orders by bitrate, highest first, and QualityGroup sorts by that order. equals and hashCode
 * cover the media properties and qualityId but leave out label, index, flags, priority and the two
 * selection indices, so the same format found at different positions compares equal.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.util.Util;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoTrackQuality implements Parcelable, Comparable {
    public static final Parcelable.Creator<VideoTrackQuality> CREATOR = new Parcelable.Creator() {
        @Override
        public final VideoTrackQuality[] newArray(int i) {
            return new VideoTrackQuality[i];
        }

        @Override
        public final VideoTrackQuality createFromParcel(Parcel parcel) {
            return new VideoTrackQuality(parcel);
        }
    };
    public int bitrate;
    public int width;
    public int height;
    /**
     * Both ratio fields start at 1.0, and the Format constructor fills both from
     * pixelWidthHeightRatio.
     */
    float pixelRatio;
    float pictureRatio;
    public float frameRate;
    /**
     * -1 until set; the Format constructor copies frameRate into it.
     */
    float maxFrameRate;
    public String codecs;
    public String mimeType;
    private String label;
    /**
     * Position in the owning QualityGroup's list, rewritten by addQuality after every sort; -1
     * until then.
     */
    public int index;
    public int flags;
    public int priority;
    /** Index of the track group and of the format within it, as track selection found them. */
    public int trackGroupIndex = -1;
    public int formatIndex = -1;
    private String qualityId;

    @Override
    public int compareTo(Object other) {
        // Larger bitrates sort first: with this at 500000 and other at 800000 the result is
        // 300000, so this goes after other.
        return ((VideoTrackQuality) other).bitrate - this.bitrate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets every numeric field to its unset value (-1, or 1.0 for the ratios) before storing the
     * bitrate; the Format constructor builds on this.
     */
    private VideoTrackQuality(int i) {
        this.bitrate = -1;
        this.width = -1;
        this.height = -1;
        this.pixelRatio = 1.0f;
        this.pictureRatio = 1.0f;
        this.frameRate = -1.0f;
        this.maxFrameRate = -1.0f;
        this.index = -1;
        this.flags = -1;
        this.priority = -1;
        this.bitrate = i;
    }

    public VideoTrackQuality(Format format) {
        // Format.bitrate is passed through as is, including Format.NO_VALUE (-1) when the format
        // has no bitrate.
        this(format.bitrate);
        this.label = format.label;
        this.qualityId = format.id;
        this.width = format.width;
        this.height = format.height;
        this.codecs = format.codecs;
        this.frameRate = format.frameRate;
        this.maxFrameRate = format.frameRate;
        this.mimeType = format.sampleMimeType;
        this.pixelRatio = format.pixelWidthHeightRatio;
        this.pictureRatio = format.pixelWidthHeightRatio;
    }

    /**
     * Reads every field in writeToParcel's order without going through the private constructor, so
     * all values come from the parcel.
     */
    protected VideoTrackQuality(Parcel parcel) {
        this.bitrate = parcel.readInt();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.pixelRatio = parcel.readFloat();
        this.pictureRatio = parcel.readFloat();
        this.frameRate = parcel.readFloat();
        this.maxFrameRate = parcel.readFloat();
        this.codecs = parcel.readString();
        this.mimeType = parcel.readString();
        this.label = parcel.readString();
        this.index = parcel.readInt();
        this.flags = parcel.readInt();
        this.priority = parcel.readInt();
        this.qualityId = parcel.readString();
        this.trackGroupIndex = parcel.readInt();
        this.formatIndex = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.bitrate);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeFloat(this.pixelRatio);
        parcel.writeFloat(this.pictureRatio);
        parcel.writeFloat(this.frameRate);
        parcel.writeFloat(this.maxFrameRate);
        parcel.writeString(this.codecs);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.label);
        parcel.writeInt(this.index);
        parcel.writeInt(this.flags);
        parcel.writeInt(this.priority);
        // qualityId and the two selection indices come last; any new field must go at the same
        // position on both sides.
        parcel.writeString(this.qualityId);
        parcel.writeInt(this.trackGroupIndex);
        parcel.writeInt(this.formatIndex);
    }

    /**
     * Carries back id, label, MIME type, codecs, bitrate (as both average and peak), size, pixel
     * ratio and frame rate. pictureRatio, maxFrameRate, index, flags and priority do not reach the
     * Format.
     */
    public final Format toFormat() {
        return new Format.Builder().setId(this.qualityId).setLabel(this.label).setSampleMimeType(this.mimeType).setCodecs(this.codecs).setAverageBitrate(this.bitrate).setPeakBitrate(this.bitrate).setWidth(this.width).setHeight(this.height).setPixelWidthHeightRatio(this.pixelRatio).setFrameRate(this.frameRate).build();
    }

    @Override
    public int hashCode() {
        int hashCode = (((((((((((Integer.valueOf(this.bitrate).hashCode() * 31) + Integer.valueOf(this.width).hashCode()) * 31) + Integer.valueOf(this.height).hashCode()) * 31) + Float.valueOf(this.pixelRatio).hashCode()) * 31) + Float.valueOf(this.pictureRatio).hashCode()) * 31) + Float.valueOf(this.frameRate).hashCode()) * 31) + Float.valueOf(this.maxFrameRate).hashCode();
        return (31 * ((31 * ((31 * hashCode) + (this.codecs != null ? this.codecs.hashCode() : 0))) + (this.mimeType != null ? this.mimeType.hashCode() : 0))) + (this.qualityId != null ? this.qualityId.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VideoTrackQuality videoTrackQuality = (VideoTrackQuality) obj;
        // Strings go through Util.areEqual, so two nulls match.
        return this.bitrate == videoTrackQuality.bitrate && this.width == videoTrackQuality.width && this.height == videoTrackQuality.height && this.pixelRatio == videoTrackQuality.pixelRatio && this.pictureRatio == videoTrackQuality.pictureRatio && this.frameRate == videoTrackQuality.frameRate && this.maxFrameRate == videoTrackQuality.maxFrameRate && Util.areEqual(this.codecs, videoTrackQuality.codecs) && Util.areEqual(this.mimeType, videoTrackQuality.mimeType) && Util.areEqual(this.qualityId, videoTrackQuality.qualityId);
    }

    @Override
    public String toString() {
        return "VideoTrackQuality {bitrate = " + this.bitrate + "width = " + this.width + ", height = " + this.height + ", pixel ratio = " + this.pixelRatio + ", picture ratio = " + this.pictureRatio + ", frameRate = " + this.frameRate + ", frameRate = " + this.maxFrameRate + ", codecs = " + this.codecs + ", mimeType = " + this.mimeType + ", id = " + this.qualityId + "}";
    }
}
