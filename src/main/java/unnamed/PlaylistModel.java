/*
 * Parcelable screen state for a playlist: its tracks, a second track list in songListBackup, name,
 * id, sort settings, a pending new name, the selected track and index, scroll position and
 * lastModified. writeToParcel and PlaylistModelCreator must handle the fields in exactly the same
 * order and format, since a parcel carries no field names; a change on one side needs the matching
 * change on the other.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

public final class PlaylistModel extends BaseViewState {
    ArrayList<PlaylistTrack> songList;
    String playlistName;
    long playlistId;
    String sortBy;
    String sortType;
    String newPlaylistName;
    Long selectedSongId;
    int selectedIndex;
    int scrollPosition;
    long lastModified;
    ArrayList<PlaylistTrack> songListBackup;
    /**
     * Parcelable requires this static creator to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator CREATOR = (Parcelable.Creator)(new PlaylistModelCreator());

    public final void setSongList(ArrayList<PlaylistTrack> value) {
        this.songList = value;
    }

    public final void setPlaylistName(String value) {
        this.playlistName = value;
    }

    public final void setNewPlaylistName(String value) {
        this.newPlaylistName = value;
    }

    public PlaylistModel(ArrayList<PlaylistTrack> songList, String playlistName, long playlistId, String sortBy, String sortType, String newPlaylistName, Long selectedSongId, int selectedIndex, int scrollPosition, long lastModified, ArrayList<PlaylistTrack> songListBackup) {
        super();
        this.songList = songList;
        this.playlistName = playlistName;
        this.playlistId = playlistId;
        this.sortBy = sortBy;
        this.sortType = sortType;
        this.newPlaylistName = newPlaylistName;
        this.selectedSongId = selectedSongId;
        this.selectedIndex = selectedIndex;
        this.scrollPosition = scrollPosition;
        this.lastModified = lastModified;
        this.songListBackup = songListBackup;
    }

    public PlaylistModel() {
        // Defaults: empty lists and strings, id 0, no selected track, and -1 for selectedIndex,
        // scrollPosition and lastModified.
        this(new ArrayList<PlaylistTrack>(), "", 0L, "", "", "", (Long)null, -1, -1, -1L, new ArrayList<PlaylistTrack>());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Collection<PlaylistTrack> songs = this.songList;
        // Each list is written as its size followed by its tracks, so the reader knows how many
        // tracks to read.
        parcel.writeInt(songs.size());
        for (PlaylistTrack track : songs) {
            parcel.writeParcelable(track, flags);
        }

        parcel.writeString(this.playlistName);
        parcel.writeLong(this.playlistId);
        parcel.writeString(this.sortBy);
        parcel.writeString(this.sortType);
        parcel.writeString(this.newPlaylistName);
        // The nullable id is written as a presence flag: 1 followed by the value, or 0 alone for
        // null.
        Long songId = this.selectedSongId;
        if (songId != null) {
            parcel.writeInt(1);
            parcel.writeLong(songId);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeInt(this.selectedIndex);
        parcel.writeInt(this.scrollPosition);
        parcel.writeLong(this.lastModified);
        Collection<PlaylistTrack> backup = this.songListBackup;
        parcel.writeInt(backup.size());
        for (PlaylistTrack track : backup) {
            parcel.writeParcelable(track, flags);
        }

    }

    public static final class PlaylistModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads fields in the order they were written; each count both presizes its list and
            // sets how many tracks the loop reads.
            int songCount = in.readInt();
            ArrayList<PlaylistTrack> songs = new ArrayList<>(songCount);

            while(songCount != 0) {
                songs.add((PlaylistTrack) in.readParcelable(PlaylistModel.class.getClassLoader()));
                --songCount;
            }

            String playlistName = in.readString();
            long playlistId = in.readLong();
            String sortBy = in.readString();
            String sortType = in.readString();
            String newPlaylistName = in.readString();
            // The flag decides whether a long follows: 0 gives null, any other value reads the id.
            Long selectedSongId = in.readInt() != 0 ? Long.valueOf(in.readLong()) : null;
            int selectedIndex = in.readInt();
            int scrollPosition = in.readInt();
            long lastModified = in.readLong();
            int backupCount = in.readInt();
            ArrayList<PlaylistTrack> backup = new ArrayList<>(backupCount);

            while(backupCount != 0) {
                backup.add((PlaylistTrack)in.readParcelable(PlaylistModel.class.getClassLoader()));
                --backupCount;
            }

            return new PlaylistModel(songs, playlistName, playlistId, sortBy, sortType, newPlaylistName, selectedSongId, selectedIndex, scrollPosition, lastModified, backup);
        }

        @Override
        public final Object[] newArray(int size) {
            return new PlaylistModel[size];
        }
    }
}
