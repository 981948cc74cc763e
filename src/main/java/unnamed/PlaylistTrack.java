/*
 * A Parcelable row of a playlist that keeps ids, display strings, an OfflineContent for playback
 * and a mutable selected flag. writeToParcel and PlaylistTrackCreator move the fields in one fixed
 * order, with the player item written inline and the flag stored as 1 or 0.
 * PlaylistTrackFactory.fromPlaylistContent builds a track from a PlaylistContentNetworkModel,
 * replacing missing audio fields with "" or the result of NumberUtils.orZero. It also builds a
 * placeholder audio model so a player item always exists.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.AudioNetworkModel;
import com.drarafen.core.network.model.common.ContentNetworkModel;
import com.drarafen.core.network.model.common.PlaylistContentNetworkModel;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistTrack implements Parcelable {
    public static final PlaylistTrackFactory Companion = new PlaylistTrackFactory((byte) 0);
    public static final Parcelable.Creator CREATOR = new PlaylistTrackCreator();
    /**
     * fromPlaylistContent fills this with the response's order value.
     */
    public final long albumId;
    /**
     * fromPlaylistContent fills this with the audio's id.
     */
    public final long durationMs;
    public final String title;
    /**
     * Private and read only by writeToParcel.
     */
    private final long playlistId;
    public final int trackNumber;
    public final OfflineContent playerItem;
    private final long collectionId;
    public final String artistName;
    public final long trackId;
    public final String albumName;
    public final String albumUrl;
    /**
     * The only mutable field; it is parcelled as 1 for true and 0 for false.
     */
    public boolean selected;

    public PlaylistTrack(long playlistId, long collectionId, long trackId, long albumId, String title, long durationMs, String artistName, String albumName, String albumUrl, int trackNumber, OfflineContent playerItem, boolean selected) {
        Intrinsics.checkParameterIsNotNull(title, "audiotitle");
        Intrinsics.checkParameterIsNotNull(artistName, "artistName");
        Intrinsics.checkParameterIsNotNull(albumName, "albumName");
        Intrinsics.checkParameterIsNotNull(albumUrl, "albumUrl");
        // playerItem must be non-null because writeToParcel calls it directly.
        Intrinsics.checkParameterIsNotNull(playerItem, "playerItem");
        this.playlistId = playlistId;
        this.collectionId = collectionId;
        this.trackId = trackId;
        this.albumId = albumId;
        this.title = title;
        this.durationMs = durationMs;
        this.artistName = artistName;
        this.albumName = albumName;
        this.albumUrl = albumUrl;
        this.trackNumber = trackNumber;
        this.playerItem = playerItem;
        this.selected = selected;
    }

    // Tracks built this way always start unselected.
    public PlaylistTrack(long playlistId, long collectionId, long trackId, long albumId, String title, long durationMs, String artistName, String albumName, String albumUrl, int trackNumber, OfflineContent playerItem, boolean selected, int defaultsMask) {
        this(playlistId, collectionId, trackId, albumId, title, durationMs, artistName, albumName, albumUrl, trackNumber, playerItem, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The write order must match the argument order in createFromParcel exactly.
        parcel.writeLong(this.playlistId);
        parcel.writeLong(this.collectionId);
        parcel.writeLong(this.trackId);
        parcel.writeLong(this.albumId);
        parcel.writeString(this.title);
        parcel.writeLong(this.durationMs);
        parcel.writeString(this.artistName);
        parcel.writeString(this.albumName);
        parcel.writeString(this.albumUrl);
        parcel.writeInt(this.trackNumber);
        // Written inline without a class name, so the reader calls OfflineContent.CREATOR
        // directly.
        this.playerItem.writeToParcel(parcel, 0);
        int selectedFlag;
        if (this.selected) {
            selectedFlag = 1;
        } else {
            selectedFlag = 0;
        }

        parcel.writeInt(selectedFlag);
    }

    public static final class PlaylistTrackCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Arguments are evaluated left to right, so the reads follow the write order, and the
            // last int becomes selected when it is non-zero.
            return new PlaylistTrack(in.readLong(), in.readLong(), in.readLong(), in.readLong(), in.readString(), in.readLong(),
                in.readString(), in.readString(), in.readString(), in.readInt(),
                (OfflineContent) OfflineContent.CREATOR.createFromParcel(in), in.readInt() != 0);
        }

        @Override
        public Object[] newArray(int size) {
            return new PlaylistTrack[size];
        }
    }

    public static final class PlaylistTrackFactory {
        private PlaylistTrackFactory() {
        }

        public PlaylistTrackFactory(byte unused) {
            this();
        }

        public static PlaylistTrack fromPlaylistContent(PlaylistContentNetworkModel response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            long playlistId = NumberUtils.orZero(response.playlistId);
            long collectionId = NumberUtils.orZero(response.id);
            long trackId = NumberUtils.orZero(response.contentId);
            long albumId = NumberUtils.orZero(response.order);
            AudioNetworkModel audio = response.content;

            String title = audio != null ? audio.audioTitle : null;
            if (title == null) {
                title = "";
            }

            // This audio id is later passed in the durationMs position of the constructor.
            long audioId = NumberUtils.orZero(audio != null ? audio.audioId : null);

            String artistName = audio != null ? audio.artist : null;
            if (artistName == null) {
                artistName = "";
            }

            // The album title is two levels deep, so either a null audio or a null album leaves it
            // "".
            String albumName = null;
            if (audio != null) {
                ContentNetworkModel album = audio.album;
                albumName = album != null ? album.title : null;
            }
            if (albumName == null) {
                albumName = "";
            }

            String albumUrl = audio != null ? audio.getAlbumArtwork() : null;
            if (albumUrl == null) {
                albumUrl = "";
            }

            // The slot the playlist rows show as the song's length (mm:ss), as the add-song list fills it.
            int trackNumber = NumberUtils.orZero(audio != null ? audio.durationSeconds : null);

            AudioTrack.AudioTrackCompanion trackFactory = AudioTrack.companion;
            String trackArtist = audio != null ? audio.artist : null;
            if (trackArtist == null) {
                trackArtist = "";
            }

            String trackArtwork = audio != null ? audio.getAlbumArtwork() : null;
            if (trackArtwork == null) {
                trackArtwork = "";
            }

            // When the response has no audio, a model built from null arguments stands in, so
            // fromAudioWithOwner always gets a non-null model.
            OfflineContent playerItem = AudioTrack.AudioTrackCompanion.fromAudioWithOwner(trackFactory, trackArtist, trackArtwork,
                audio == null ? new AudioNetworkModel(null, null, null, null, null, null, null, null, null, null, 1023) : audio,
                0L, false, false, false, 120).playerItem;
            // The mask selects the constructor that ignores the selected argument, so every track
            // built here starts unselected.
            return new PlaylistTrack(playlistId, collectionId, trackId, albumId, title, audioId, artistName, albumName, albumUrl, trackNumber, playerItem, false, 2048);
        }
    }
}
