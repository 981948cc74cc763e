/*
 * build returns a new SignUpFragment whose argument Bundle holds no keys, because the constructor
 * adds none.
 */
package unnamed;

import android.os.Bundle;

public final class RecoveryIntroFragmentBuilder {
    private final Bundle arguments;

    public RecoveryIntroFragmentBuilder() {
        this.arguments = new Bundle();
    }

    public final SignUpFragment build() {
        SignUpFragment f;
        f = new SignUpFragment();
        f.setArguments(this.arguments);
        return f;
    }
}
