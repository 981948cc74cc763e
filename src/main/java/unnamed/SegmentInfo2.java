/*
 * Carries a segment's timing, size, file and video properties and moves them across a Parcel. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, so any new field
 * must go at the same spot on both sides. The Representation in state is never written, so it is
 * null after a round trip.
 */
package unnamed;

import com.google.android.exoplayer2.source.dash.manifest.Representation;

import com.google.android.exoplayer2.Format;

import android.os.Parcel;
import android.os.Parcelable;

public class SegmentInfo2 implements Parcelable {
    public static final Parcelable.Creator<SegmentInfo2> CREATOR = new Parcelable.Creator() {
        @Override
        public final SegmentInfo2[] newArray(int i) {
            return new SegmentInfo2[i];
        }

        @Override
        public final SegmentInfo2 createFromParcel(Parcel parcel) {
            return new SegmentInfo2(parcel);
        }
    };
    public long startTimeUs;
    public long endTimeUs;
    public long timeUs;
    private int extraValue;
    public int width;
    private int height;
    private int bitrate;
    public long sizeBytes;
    public String fileName;
    public long lastModifiedMs;
    public Representation state;
    public int channelCount;
    public int rotation;
    public boolean isKeyFrame;
    private boolean enabled = true;
    private boolean selected = false;

    @Override
    public int describeContents() {
        return 0;
    }

    public SegmentInfo2() {
    }

    /**
     * Copies the format's width, height and bitrate. Every other field
     * keeps its default.
     */
    public SegmentInfo2(Format format) {
        this();
        this.width = format.width;
        this.height = format.height;
        this.bitrate = format.bitrate;
    }

    protected SegmentInfo2(Parcel parcel) {
        this.enabled = true;
        this.selected = false;
        // timeUs comes first on the wire even though startTimeUs and endTimeUs are declared before
        // it. The order of these reads, not the field order, defines the format.
        this.timeUs = parcel.readLong();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.startTimeUs = parcel.readLong();
        this.endTimeUs = parcel.readLong();
        this.bitrate = parcel.readInt();
        this.sizeBytes = parcel.readLong();
        this.fileName = parcel.readString();
        this.lastModifiedMs = parcel.readLong();
        this.extraValue = parcel.readInt();
        this.channelCount = parcel.readInt();
        this.rotation = parcel.readInt();
        // Each boolean travels as one byte, written as 1 or 0; any nonzero byte reads back as
        // true.
        this.enabled = parcel.readByte() != 0;
        this.selected = parcel.readByte() != 0;
        this.isKeyFrame = parcel.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes mirror the constructor's reads one for one. Every value has a fixed size for its
        // type except fileName, which is written as a string and may be null.
        parcel.writeLong(this.timeUs);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeLong(this.startTimeUs);
        parcel.writeLong(this.endTimeUs);
        parcel.writeInt(this.bitrate);
        parcel.writeLong(this.sizeBytes);
        parcel.writeString(this.fileName);
        parcel.writeLong(this.lastModifiedMs);
        parcel.writeInt(this.extraValue);
        parcel.writeInt(this.channelCount);
        parcel.writeInt(this.rotation);
        parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.selected ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isKeyFrame ? (byte) 1 : (byte) 0);
    }
}
