/*
 * Stores a playlist id and a Playlist parcelable in a Bundle at construction and attaches it to
 * each PlaylistAddSongDialog that build creates; a null id throws when putLong unboxes it.
 */
package unnamed;

import android.os.Bundle;

public final class PlaylistAddSongDialogBuilder {
    private final Bundle args = new Bundle();

    public PlaylistAddSongDialogBuilder(Long playlistAddSongId, Playlist songAlbumUIList) {
        this.args.putLong("playlistAddSongId", playlistAddSongId);
        this.args.putParcelable("playlistAddSongUIList", songAlbumUIList);
    }

    public final PlaylistAddSongDialog build() {
        PlaylistAddSongDialog playlistAddSongDialog = new PlaylistAddSongDialog();
        playlistAddSongDialog.setArguments(this.args);
        return playlistAddSongDialog;
    }
}
