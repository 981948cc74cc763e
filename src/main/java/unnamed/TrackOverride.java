/*
 * Parcelable value pairing a MIME type and a language with a force flag. writeToParcel and the
 * Parcel constructor must keep the same field order. equals and hashCode treat null strings as
 * equal to each other, and hash them as 0.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrackOverride implements Parcelable {
    public final String mimeType; public final String language; public final boolean force;

    protected TrackOverride(final Parcel source) {
        mimeType = source.readString();
        language = source.readString();
        // force is stored as one byte, 1 or 0, and any non-zero byte reads back as true.
        force = source.readByte() != 0;
    }

    @Override public final int describeContents() { return 0; }

    @Override public final String toString() { return mimeType + ", " + language + ", force=" + force; }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // writeString carries null, so a null MIME type or language survives the round trip.
        dest.writeString(mimeType); dest.writeString(language); dest.writeByte((byte) (force ? 1 : 0));
    }

    @Override
    public final int hashCode() {
        int result = 0;
        result = result * 31 + (mimeType != null ? mimeType.hashCode() : 0);
        result = result * 31 + (language != null ? language.hashCode() : 0);
        result = result * 31 + Boolean.valueOf(force).hashCode();
        return result;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        final TrackOverride that = (TrackOverride) o;
        // Util.areEqual compares the strings null-safely, matching the null handling in hashCode.
        return Util.areEqual(mimeType, that.mimeType) &&
                Util.areEqual(language, that.language) &&
                force == that.force;
    }

    public static final Parcelable.Creator<TrackOverride> CREATOR =
            new Parcelable.Creator() {
                @Override public final Object[] newArray(final int size) { return new TrackOverride[size];}

                @Override public final Object createFromParcel(final Parcel source) { return new TrackOverride(source); }
            };
}
