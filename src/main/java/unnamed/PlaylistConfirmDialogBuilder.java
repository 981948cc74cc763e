/*
 * Creates a PlaylistConfirmDialog with this builder's Bundle, which nothing here fills, so the
 * arguments are empty.
 */
package unnamed;

import android.os.Bundle;

public final class PlaylistConfirmDialogBuilder {
    private final Bundle args = new Bundle();

    public final PlaylistConfirmDialog newInstance() {
        PlaylistConfirmDialog playlistConfirmDialog = new PlaylistConfirmDialog();
        playlistConfirmDialog.setArguments(this.args);
        return playlistConfirmDialog;
    }
}
