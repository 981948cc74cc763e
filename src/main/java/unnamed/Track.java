/*
 * Track is an immutable Android Parcelable record of a track's id, title, type, cover URL, a
 * second long, album title and album URL. Companion.from builds one from a ContentNetworkModel,
 * replacing missing text with empty strings. writeToParcel and TrackCreator carry it across
 * Android components, and both must handle the seven fields in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.ContentNetworkModel;
import kotlin.jvm.internal.Intrinsics;

public final class Track implements Parcelable {
    public static final Companion Companion;
    /**
     * Android finds this static field by name to rebuild a Track from a Parcel; TrackCreator does
     * the reading.
     */
    public static final Creator CREATOR = new TrackCreator();

    public final String albumTitle;
    public final String albumUrl;
    public final String coverUrl;
    public final long duration;
    public final String title;
    public final String type;
    public final long trackId;

    static {
        Companion = new Companion((byte) 0);
    }

    public Track(long trackId, String title, String type, String coverUrl, long duration, String albumTitle,
                 String albumUrl) {
        // Each of the five strings must be non-null or the check throws; the two longs are
        // primitives and need no check.
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(coverUrl, "coverUrl");
        Intrinsics.checkParameterIsNotNull(albumTitle, "albumTitle");
        Intrinsics.checkParameterIsNotNull(albumUrl, "albumUrl");
        this.trackId = trackId;
        this.title = title;
        this.type = type;
        this.coverUrl = coverUrl;
        this.duration = duration;
        this.albumTitle = albumTitle;
        this.albumUrl = albumUrl;
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // This write order is the parcel layout; createFromParcel reads the same seven values in
        // the same order, so reordering one side alone shifts every later field.
        parcel.writeLong(this.trackId);
        parcel.writeString(this.title);
        parcel.writeString(this.type);
        parcel.writeString(this.coverUrl);
        parcel.writeLong(this.duration);
        parcel.writeString(this.albumTitle);
        parcel.writeString(this.albumUrl);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }

        /**
         * Example: title null, cover "x", no nested album, seriesId 7 gives title "", cover URL
         * "x", 7 as the long after the cover, and album title "".
         */
        public static Track from(ContentNetworkModel response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            long trackId = NumberUtils.orZero(response.contentId);
            String title;
            String trackTitle = response.title;
            if (trackTitle == null) {
                title = "";
            } else {
                title = trackTitle;
            }
            // Unlike title and cover, type gets no empty-string fallback, so a null typeName is
            // rejected by the constructor.
            String type = response.getContentType().typeName;
            String url;
            String trackCover = response.cover;
            if (trackCover == null) {
                url = "";
            } else {
                url = trackCover;
            }
            ContentNetworkModel trackAlbum = response.album;
            long albumId;
            Long album;
            // The nested album's id wins; response.seriesId is used only when there is no nested
            // album or it has no id.
            if (trackAlbum != null && (album = trackAlbum.contentId) != null) {
                albumId = album;
            } else {
                albumId = NumberUtils.orZero(response.seriesId);
            }
            String albumTitle;
            ContentNetworkModel networkAlbum = response.album;
            // A missing album and an album without a title both end up as "".
            if (networkAlbum != null) {
                albumTitle = networkAlbum.title;
            } else {
                albumTitle = null;
            }
            if (albumTitle == null) {
                albumTitle = "";
            }
            return new Track(trackId, title, type, url, albumId, albumTitle, response.getAlbumArtwork());
        }
    }

    public static final class TrackCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The strings read back pass through the constructor's null checks again.
            return new Track(in.readLong(), in.readString(), in.readString(), in.readString(), in.readLong(),
                    in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Parcel uses this to size a typed array; its elements start as null.
            return new Track[size];
        }
    }
}
