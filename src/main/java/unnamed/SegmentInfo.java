/*
 * Parcelable record of a segment with an id, an active flag, a label, an index and an extras
 * Bundle. The parcel constructor and writeToParcel must handle the same five fields in the same
 * order: byte, id, label, int, Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class SegmentInfo implements Parcelable {

    public final String id;
    public final boolean isActive;
    public String label;
    public int index;
    public final Bundle extras;

    protected SegmentInfo(Parcel in) {
        // Only byte 1 means active; any other value reads as false.
        isActive = in.readByte() == 1;
        id = in.readString();
        label = in.readString();
        index = in.readInt();
        // Uses this class's loader so that Parcelable values inside the Bundle can be rebuilt.
        extras = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(id);
        dest.writeString(label);
        dest.writeInt(index);
        dest.writeBundle(extras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SegmentInfo> CREATOR = new Creator<SegmentInfo>() {
        @Override
        public SegmentInfo createFromParcel(Parcel in) {
            return new SegmentInfo(in);
        }

        @Override
        public SegmentInfo[] newArray(int size) {
            return new SegmentInfo[size];
        }
    };
}
