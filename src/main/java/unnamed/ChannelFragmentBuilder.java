/*
 * Creates a ChannelFragment and attaches this builder's argument Bundle, which starts empty and is
 * not filled here.
 */
package unnamed;

import android.os.Bundle;

public final class ChannelFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public final ChannelFragment build() {
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }
}
