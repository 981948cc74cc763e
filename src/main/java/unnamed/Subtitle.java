/*
 * Holds a subtitle track's id, URL and language, built from a SubtitleNetworkModel with
 * empty-string fallbacks. It is parcelled as a long followed by two strings, always in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.SubtitleNetworkModel;
import kotlin.jvm.internal.Intrinsics;

public final class Subtitle implements Parcelable {

    public static final SubtitleCompanion companion = new SubtitleCompanion((byte) 0);
    public static final Creator CREATOR = new SubtitleCreator();
    public final long id;
    public final String url;
    public final String language;

    public static final class SubtitleCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads the id, URL and language in the order writeToParcel writes them.
            return new Subtitle(in.readLong(),in.readString(),in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Subtitle[size];
        }
    }

    public static final class SubtitleCompanion {
        private SubtitleCompanion() {
        }

        public SubtitleCompanion(byte defaultConstructorMarker) {
            this();
        }

        /**
         * A null URL or language becomes an empty string so that the constructor's non-null checks
         * pass.
         */
        public static Subtitle fromNetworkModel(SubtitleNetworkModel subtitleNetworkModel) {
            Intrinsics.checkParameterIsNotNull(subtitleNetworkModel, "subtitleNetworkModel");
            long id = NumberUtils.orZero(subtitleNetworkModel.id);
            String url = subtitleNetworkModel.url;
            if (url == null) {
                url = "";
            }

            String language = subtitleNetworkModel.language;
            if (language == null) {
                language = "";
            }

            return new Subtitle(id, url, language);
        }
    }

    public Subtitle(long id, String url, String language) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(language, "language");
        this.id = id;
        this.url = url;
        this.language = language;
    }

    /**
     * Chooses the MIME type from the URL suffix alone. "en.vtt" gives text/vtt, while "en.srt", an
     * empty URL, or "en.VTT" give text/plain, because endsWith is case-sensitive.
     */
    public final String getMimeType() {
        if (this.url.endsWith(".vtt")) {
            return "text/vtt";
        } else {
            return "text/plain";
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeLong(this.id);
        parcel.writeString(this.url);
        parcel.writeString(this.language);
    }
}
