/*
 * View state holding one nullable String, which is written to a Parcel and read back from it as
 * that single string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class ParcelableString extends BaseViewState {
    public static final Parcelable.Creator CREATOR;
    String value;

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Zero means no special content, such as file descriptors, is flattened.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.value);
    }

    // Default-argument constructor: the given values are ignored
    public ParcelableString(String str, int defaultsMask) {
        this(null);
    }

    public ParcelableString(String str) {
        this.value = str;
    }

    /**
     * The no-argument form ends with value null, because it goes through the defaults constructor.
     */
    public ParcelableString() {
        this(null, 1);
    }

    public static final class ParcelableStringCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Reads exactly the one string that writeToParcel wrote, including null.
            return new ParcelableString(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new ParcelableString[size];
        }
    }

    static {
        CREATOR = new ParcelableStringCreator();
    }
}
