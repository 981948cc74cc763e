/*
 * Creates a SectionFragment whose arguments Bundle carries the given section under the "section"
 * key.
 */
package unnamed;

import android.os.Bundle;

public final class SectionFragmentBuilder {

    private final Bundle arguments = new Bundle();

    public SectionFragmentBuilder(Section section) {
        // Bundle.putParcelable accepts null, so a null section is stored unchanged.
        this.arguments.putParcelable("section", section);
    }

    public final SectionFragment build() {
        SectionFragment fragment = new SectionFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }
}
