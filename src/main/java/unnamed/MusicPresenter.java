/*
 * Sets up the shared discovery presenter for music with a localized title, the "MUSIC" sections
 * key and a music screen event when attached.
 */
package unnamed;

import android.os.Bundle;

public final class MusicPresenter extends DiscoveryPresenter {
    public MusicPresenter() {
        super(false);
    }

    public String getTitle() {
        return ResourceHelper.INSTANCE.getString2(2131820701);
    }

    public String getSectionsId() {
        return "MUSIC";
    }

    public void onAttach() {
        Analytics analytics = Analytics.INSTANCE;
        // The install id, created if absent, goes into the event bundle as "device_id"; the event
        // is logged before the base attach runs.
        Bundle bundle = Analytics.createBundle();
        InstallIdentifier installIdentifier = InstallIdentifier.INSTANCE;
        bundle.putString("device_id", InstallIdentifier.getOrCreateInstallId());
        Analytics.logEvent((AnalyticsEvent) AnalyticsEvent.Screen.Music.INSTANCE, bundle);
        super.onAttach();
    }
}
