/*
 * Creates a LoginFragment and gives it an argument Bundle that nothing fills, because the
 * constructor adds no keys.
 */
package unnamed;

import android.os.Bundle;

public final class LoginFragmentBuilder {
    private final Bundle arguments;

    public LoginFragmentBuilder() {
        this.arguments = new Bundle();
    }

    public final LoginFragment build() {
        LoginFragment f;
        f = new LoginFragment();
        f.setArguments(this.arguments);
        return f;
    }
}
