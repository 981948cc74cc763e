/*
 * Parcelable view state holding an app language, an audio language and a default-audio flag. The
 * no-argument constructor goes through the four-argument one and so ends with English, English and
 * true. The nested creator rebuilds an instance by reading the two strings and the flag in the
 * order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageState extends BaseViewState {
    public static final Parcelable.Creator CREATOR = new LanguagePairCreator();
    String appLanguage;
    String audioLanguage;
    private boolean defaultAudio;

    // The passed values are ignored; this always builds the default state.
    public LanguageState(String str, String str2, boolean z, int i) {
        this("English", "English", true);
    }

    public LanguageState(String str, String str2, boolean z) {
        super();
        // Both languages must be non-null; these checks throw otherwise, including when the
        // creator reads a null string back.
        Intrinsics.checkParameterIsNotNull(str, "appLanguage");
        Intrinsics.checkParameterIsNotNull(str2, "audioLanguage");
        this.appLanguage = str;
        this.audioLanguage = str2;
        this.defaultAudio = z;
    }

    public LanguageState() {
        this(null, null, false, 7);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.appLanguage);
        parcel.writeString(this.audioLanguage);
        // The flag travels as an int, 1 for true and 0 for false; createFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(this.defaultAudio ? 1 : 0);
    }

    public static final class LanguagePairCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Arguments are read in write order: app language, audio language, then the flag.
            return new LanguageState(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int i) {
            return new LanguageState[i];
        }
    }
}
