/*
 * Collects the arguments for a MessageDialogFragment in a Bundle: the message from the constructor
 * under "messageText", and an optional right action under "actionRight". build attaches that
 * Bundle to the new fragment.
 */
package unnamed;

import android.os.Bundle;

public final class MessageDialogBuilder {

    private final Bundle args = new Bundle();

    public final MessageDialogBuilder setActionRight(String actionRight) {
        this.args.putString("actionRight", actionRight);
        return this;
    }

    public final MessageDialogFragment build() {
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(this.args);
        return fragment;
    }

    public MessageDialogBuilder(String messageText) {
        this.args.putString("messageText", messageText);
    }
}
