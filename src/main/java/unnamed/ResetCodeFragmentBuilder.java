/*
 * Puts the recovery e-mail into an arguments Bundle under "recoveryEmail" and attaches it to a new
 * ResetCodeFragment; every build passes the same Bundle object.
 */
package unnamed;

import android.os.Bundle;

public final class ResetCodeFragmentBuilder {
    private final Bundle args;

    public ResetCodeFragmentBuilder(String recoveryEmail) {
        this.args = new Bundle();
        this.args.putString("recoveryEmail", recoveryEmail);
    }

    public final ResetCodeFragment build() {
        ResetCodeFragment fragment = new ResetCodeFragment();
        fragment.setArguments(this.args);
        return fragment;
    }
}
