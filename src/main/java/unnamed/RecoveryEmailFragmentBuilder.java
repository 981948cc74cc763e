/*
 * Creates a RecoveryEmailFragment with an empty arguments Bundle; repeated builds pass the same
 * Bundle object.
 */
package unnamed;

import android.os.Bundle;

public final class RecoveryEmailFragmentBuilder {
    private final Bundle args = new Bundle();

    public final RecoveryEmailFragment build() {
        RecoveryEmailFragment fragment = new RecoveryEmailFragment();
        fragment.setArguments(this.args);
        return fragment;
    }
}
