package unnamed;

import android.os.Bundle;

public final class SeriesFragmentBuilder {

    private final Bundle arguments = new Bundle();

    /**
     * Builds a QuickDiscoveryFragment, not a series-specific class, and hands it this builder's
     * shared Bundle.
     */
    public final QuickDiscoveryFragment build() {
        QuickDiscoveryFragment fragment = new QuickDiscoveryFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }
}
