package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Trick-play settings of a PlayerConfig (Constants.DEFAULT_OPTIONS is the default). It carries no
 * values of its own yet; PlayerConfig parcels and compares it as a whole.
 */
public final class TrickplayConfiguration implements Parcelable {
    public static final Creator<TrickplayConfiguration> CREATOR = new Creator<TrickplayConfiguration>() {
        @Override
        public TrickplayConfiguration createFromParcel(Parcel in) {
            return new TrickplayConfiguration();
        }

        @Override
        public TrickplayConfiguration[] newArray(int size) {
            return new TrickplayConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrickplayConfiguration;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
