/*
 * Builds a MusicFragment carrying this builder's argument Bundle, which stays empty here.
 */
package unnamed;

import android.os.Bundle;

public final class MusicFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public final MusicFragment build() {
        MusicFragment fragment = new MusicFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }
}
