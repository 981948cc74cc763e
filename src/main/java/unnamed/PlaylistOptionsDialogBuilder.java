/*
 * Creates a PlaylistOptionsDialog and gives it this builder's bundle as arguments; nothing is put
 * into that bundle.
 */
package unnamed;

import android.os.Bundle;

public final class PlaylistOptionsDialogBuilder {
    private final Bundle args = new Bundle();

    public final PlaylistOptionsDialog build() {
        PlaylistOptionsDialog dialog = new PlaylistOptionsDialog();

        dialog.setArguments(this.args);

        return dialog;
    }
}
