/*
 * Builds a CastPlayerFragment and gives it this builder's Bundle as arguments; nothing here adds
 * entries, so the Bundle is empty.
 */
package unnamed;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class CastPlayerFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public CastPlayerFragmentBuilder() {
    }

    @NotNull
    public final CastPlayerFragment build() {
        CastPlayerFragment fragment = new CastPlayerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
