package unnamed;

import android.os.Bundle;

/**
 * Configure a [WarningDialogFragment] to be shown
 *
 * @property warningType Type of the warning that we should display
 */
public final class WarningDialogBuilder {
    public final WarningDialogFragment build() {
        WarningDialogFragment fragment = new WarningDialogFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }

    public WarningDialogBuilder(WarningDialogFragment.WarningType warningType) {

        // The key matches the fragment field name warningType, and the enum is stored as
        // Serializable.
        this.arguments.putSerializable("warningType", warningType);
    }


    private final Bundle arguments = new Bundle();
}
