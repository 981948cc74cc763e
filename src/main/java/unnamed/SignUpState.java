/*
 * Parcelable holder for the sign-up form: email, password, an optional opt-in flag, first name,
 * last name and username, all nullable. writeToParcel and createFromParcel must visit the fields
 * in the same order. The Boolean is stored as a presence int, followed by a value int only when it
 * is present.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpState extends BaseViewState {
    public static final Parcelable.Creator CREATOR;
    String email;
    String password;
    Boolean optIn;
    String firstName;
    String lastName;
    String username;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.email);
        parcel.writeString(this.password);
        Boolean optIn = this.optIn;
        // For example, optIn false writes 1 then 0, true writes 1 then 1, and null writes just 0.
        parcel.writeInt(optIn == null ? 0 : 1);
        if (optIn != null) {
            parcel.writeInt(optIn.booleanValue() ? 1 : 0);
        }
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.username);
    }

    // Default-argument constructor: the given values are ignored
    public SignUpState(String str, String str2, Boolean bool, String str3, String str4, String str5, int defaultsMask) {
        this(null, null, null, null, null, null);
    }

    public SignUpState(String str, String str2, Boolean bool, String str3, String str4, String str5) {
        this.email = str;
        this.password = str2;
        this.optIn = bool;
        this.firstName = str3;
        this.lastName = str4;
        this.username = str5;
    }

    public SignUpState() {
        // Leaves every field null, because the defaults constructor drops its arguments.
        this(null, null, null, null, null, null, 63);
    }

    public static final class SignUpStateCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Email and password are read into locals first so the read order matches the write
            // order.
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            // The first int says whether the flag is present; only then is a second int read for
            // its value.
            return new SignUpState(readString, readString2, parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new SignUpState[i];
        }
    }

    static {
        CREATOR = new SignUpStateCreator();
    }
}
