/*
 * Sets up the shared discovery presenter for channels with a localized title, the "CHANNEL"
 * sections key, and a channel screen event when attached.
 */
package unnamed;

import android.os.Bundle;

public final class ChannelPresenter extends DiscoveryPresenter {
    public ChannelPresenter() {
        super(false);
    }

    public String getTitle() {
        return ResourceHelper.INSTANCE.getString2(2131820702);
    }

    public String getSectionsId() {
        return "CHANNEL";
    }

    public void onAttach() {
        Analytics analytics = Analytics.INSTANCE;
        // The event bundle carries the install id, created if absent, under "device_id"; the event
        // is logged before the base attach runs.
        Bundle bundle = Analytics.createBundle();
        InstallIdentifier installIdentifier = InstallIdentifier.INSTANCE;
        bundle.putString("device_id", InstallIdentifier.getOrCreateInstallId());
        Analytics.logEvent((AnalyticsEvent) AnalyticsEvent.Screen.Channel.INSTANCE, bundle);
        super.onAttach();
    }
}
