/*
 * Creates a DialogFragmentBase with the message and title placed in its argument Bundle under
 * "messageText" and "titleText".
 */
package unnamed;

import android.os.Bundle;

public final class SuccessDialogBuilder {

    private final Bundle args = new Bundle();

    public final DialogFragmentBase build() {
        DialogFragmentBase fragment = new DialogFragmentBase();
        fragment.setArguments(this.args);
        return fragment;
    }

    public SuccessDialogBuilder(String messageText, String titleText) {
        this.args.putString("messageText", messageText);
        this.args.putString("titleText", titleText);
    }
}
