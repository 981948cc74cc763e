package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Parcelable entry holding a label and a value.
 */
final class LabeledValue implements Metadata.Entry {
    public final String label;
    public final String value;

    /**
     * Constructs LabeledValue with specified label and value.
     *
     * @param label The label of the value.
     * @param value The value.
     */
    LabeledValue(String label, String value) {
        this.label = label;
        this.value = value;
    }

    /**
     * Reads label, then value, in the order writeToParcel writes them. Changing one order without
     * the other swaps the fields.
     */
    LabeledValue(Parcel in) {
        this.label = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<LabeledValue> CREATOR = new Parcelable.Creator<LabeledValue>() {
        @Override
        public LabeledValue createFromParcel(Parcel in) {
            return new LabeledValue(in);
        }

        @Override
        public LabeledValue[] newArray(int size) {
            return new LabeledValue[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the entry holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(value);
    }
}
