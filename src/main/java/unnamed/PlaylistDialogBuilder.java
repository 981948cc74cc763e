/*
 * Creates a PlaylistDetailFragment and gives it an arguments bundle holding the given Playlist as
 * a parcelable under the key playlistUI.
 */
package unnamed;

import android.os.Bundle;

public final class PlaylistDialogBuilder {
    private final Bundle args = new Bundle();

    public PlaylistDialogBuilder(Playlist playList) {
        this.args.putParcelable("playlistUI", playList);
    }

    public final PlaylistDetailFragment build() {
        PlaylistDetailFragment fragment = new PlaylistDetailFragment();

        fragment.setArguments(this.args);

        return fragment;
    }
}
