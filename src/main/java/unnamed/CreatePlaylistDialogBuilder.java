/*
 * Creates a CreatePlaylistDialog and attaches this builder's Bundle, which nothing here fills, so
 * the arguments are empty.
 */
package unnamed;

import android.os.Bundle;

public final class CreatePlaylistDialogBuilder {
    private final Bundle args = new Bundle();

    public final CreatePlaylistDialog newInstance() {
        CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog();
        createPlaylistDialog.setArguments(this.args);
        return createPlaylistDialog;
    }
}
