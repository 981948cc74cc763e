/*
 * Holds an immutable string key and value that can be written to an Android Parcel, read back, and
 * compared by content.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public class ParcelablePair implements Parcelable {

    public final String key;
    public final String value;


    /**
     * Reads the key and then the value, the same order writeToParcel uses; changing one side alone
     * would swap the fields.
     */
    protected ParcelablePair(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelablePair> CREATOR = new Creator<ParcelablePair>() {
        @Override
        public ParcelablePair createFromParcel(Parcel in) {
            return new ParcelablePair(in);
        }

        @Override
        public ParcelablePair[] newArray(int size) {
            return new ParcelablePair[size];
        }
    };

    @Override
    public int hashCode() {
        // A null field counts as 0; for example, a null key with value "a" gives 31 * 0 + 97 = 97.
        int result = 0;
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so a subclass instance never equals a ParcelablePair;
        // both fields are compared null-safely.
        if (o == null || getClass() != o.getClass()) return false;

        ParcelablePair that = (ParcelablePair) o;

        return Intrinsics.areEqual((Object) key, (Object) that.key) &&
                Intrinsics.areEqual((Object) value, (Object) that.value);

    }
}
