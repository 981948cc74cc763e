/*
 * Packs a recovery code and an email into an argument Bundle under "recoveryCode" and
 * "recoveryEmail", and attaches that Bundle to a new ChangePasswordFragment on build.
 */
package unnamed;

import android.os.Bundle;

public final class ChangePasswordFragmentBuilder {
    private final Bundle arguments;

    public ChangePasswordFragmentBuilder(String recoveryCode, String recoveryEmail) {
        this.arguments = new Bundle();

        this.arguments.putString("recoveryCode", recoveryCode);
        this.arguments.putString("recoveryEmail", recoveryEmail);
    }

    public final ChangePasswordFragment build() {
        ChangePasswordFragment fragment;
        fragment = new ChangePasswordFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }
}
