/*
 * Builds a PlayerFragment with this builder's Bundle as arguments; nothing here adds entries, so
 * the Bundle is empty.
 */
package unnamed;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class PlayerFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public PlayerFragmentBuilder() {
    }

    @NotNull
    public final PlayerFragment build() {
        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
