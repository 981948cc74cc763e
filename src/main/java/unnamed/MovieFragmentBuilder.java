/*
 * Creates a MovieFragment with an argument Bundle that nothing in this builder fills.
 */
package unnamed;

import android.os.Bundle;

public final class MovieFragmentBuilder {

    private final Bundle arguments = new Bundle();

    public final MovieFragment build() {
        MovieFragment fragment = new MovieFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }
}
