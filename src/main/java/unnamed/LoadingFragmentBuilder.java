/*
 * Creates LoadingFragment instances and gives each one this builder's argument bundle, which
 * starts empty and which nothing in this class adds to.
 */
package unnamed;

import android.os.Bundle;

public final class LoadingFragmentBuilder {
    private final Bundle args;

    public final LoadingFragment build() {
        LoadingFragment fragment = new LoadingFragment();
        fragment.setArguments(args);
        return fragment;

    }

    public LoadingFragmentBuilder() {
        this.args = new Bundle();
    }

}
