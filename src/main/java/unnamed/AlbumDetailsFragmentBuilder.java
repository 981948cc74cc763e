/*
 * Packages album details into an arguments Bundle and returns a new AlbumDetailsFragment carrying
 * it.
 */
package unnamed;

import android.os.Bundle;

public final class AlbumDetailsFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public AlbumDetailsFragmentBuilder(final ContentDetail albumDetails) {
        mArguments.putParcelable("albumDetails", albumDetails);
    }

    /**
     * Each call returns a new fragment sharing this Bundle.
     */
    public final AlbumDetailsFragment build() {
        AlbumDetailsFragment fragment = new AlbumDetailsFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }
}
