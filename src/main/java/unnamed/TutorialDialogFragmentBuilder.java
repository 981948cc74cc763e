/*
 * Creates a TutorialDialogFragment with an empty argument Bundle attached.
 */
package unnamed;

import android.os.Bundle;

public final class TutorialDialogFragmentBuilder {
    private final Bundle args = new Bundle();

    public final TutorialDialogFragment build() {
        TutorialDialogFragment tutorialDialogFragment = new TutorialDialogFragment();
        tutorialDialogFragment.setArguments(this.args);
        return tutorialDialogFragment;
    }
}
