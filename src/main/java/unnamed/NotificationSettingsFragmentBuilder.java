/*
 * Creates a NotificationSettingsFragment with an empty argument Bundle attached.
 */
package unnamed;

import android.os.Bundle;

public final class NotificationSettingsFragmentBuilder {
    private final Bundle args = new Bundle();

    public final NotificationSettingsFragment build() {
        NotificationSettingsFragment notificationSettingsFragment = new NotificationSettingsFragment();
        notificationSettingsFragment.setArguments(this.args);
        return notificationSettingsFragment;
    }
}
