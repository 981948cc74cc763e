/*
 * Creates a HomeFragment and attaches an argument Bundle that this builder never fills.
 */
package unnamed;

import android.os.Bundle;

public final class HomeFragmentBuilder {

    private final Bundle arguments = new Bundle();

    public HomeFragmentBuilder() {
    }

    public final HomeFragment build() {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }
}
