/*
 * Creates a QuickDiscoveryFragment and gives it an argument Bundle that this builder leaves empty.
 */
package unnamed;

import android.os.Bundle;

public final class QuickDiscoveryFragmentBuilder {

    private final Bundle arguments = new Bundle();

    public final QuickDiscoveryFragment build() {
        QuickDiscoveryFragment fragment = new QuickDiscoveryFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }
}
