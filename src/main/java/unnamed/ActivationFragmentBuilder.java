/*
 * Creates an ActivationFragment and attaches this builder's Bundle as its arguments; the bundle
 * starts empty and nothing here adds to it.
 */
package unnamed;

import android.os.Bundle;

public final class ActivationFragmentBuilder {
    private final Bundle args;

    public ActivationFragmentBuilder() {
        this.args = new Bundle();
    }

    public final ActivationFragment build() {
        ActivationFragment fragment = new ActivationFragment();
        fragment.setArguments(this.args);
        return fragment;
    }
}
