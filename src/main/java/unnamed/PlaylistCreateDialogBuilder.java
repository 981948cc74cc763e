/*
 * Creates a PlaylistCreateDialog and sets, as its arguments, a bundle holding the given name under
 * the key newPlaylistName.
 */
package unnamed;

import android.os.Bundle;

public final class PlaylistCreateDialogBuilder {
    private final Bundle args = new Bundle();

    public PlaylistCreateDialogBuilder(String newPlaylistName) {
        this.args.putString("newPlaylistName", newPlaylistName);
    }

    public final PlaylistCreateDialog build() {
        PlaylistCreateDialog dialog = new PlaylistCreateDialog();

        dialog.setArguments(this.args);

        return dialog;
    }
}
