/*
 * Parcelable state holding one e-mail string, written to and read back from the Parcel as a single
 * string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class RecoveryEmailState extends BaseViewState {
    public static final Parcelable.Creator CREATOR = new RecoveryEmailStateCreator();
    String email;

    // Default-argument form; always yields an empty e-mail
    public RecoveryEmailState(String str, int mask) {
        this(null);
    }

    public RecoveryEmailState(String email) {
        this.email = email;
    }

    public RecoveryEmailState() {
        // Like the two-argument form it delegates to, this leaves email null.
        this(null, 1);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // writeString and readString both accept null, so an unset e-mail survives the round trip
        // as null.
        parcel.writeString(this.email);
    }

    public static final class RecoveryEmailStateCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            return new RecoveryEmailState(parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new RecoveryEmailState[size];
        }
    }
}
