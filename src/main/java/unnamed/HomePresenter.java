/*
 * Supplies the home screen title and the "HOME" sections id. On first attach it passes the
 * one-shot autoStart flag to the view state. On every attach it logs a home screen analytics event
 * carrying the install id.
 */
package unnamed;

import android.os.Bundle;

public final class HomePresenter extends DiscoveryPresenter {

    private boolean autoStart;

    @Override
    public final String getTitle() {
        return ResourceHelper.INSTANCE.getString2(2131820703);
    }

    @Override
    public final String getSectionsId() {
        return "HOME";
    }

    @Override
    public final void onFirstAttach() {
        ((SectionList) getViewState()).expanded = this.autoStart;
        // Reset so the flag only affects the first attach of this presenter instance.
        this.autoStart = false;
        super.onFirstAttach();
    }

    @Override
    public final void onAttach() {
        Analytics analytics = Analytics.INSTANCE;
        Bundle bundle = Analytics.createBundle();
        InstallIdentifier installIdentifier = InstallIdentifier.INSTANCE;
        bundle.putString("device_id", InstallIdentifier.getOrCreateInstallId());
        Analytics.logEvent((AnalyticsEvent) AnalyticsEvent.Screen.Home.INSTANCE, bundle);
        super.onAttach();
    }

    public HomePresenter(boolean autoStart) {
        // Passes true to the base presenter, whereas MoviePresenter passes false.
        super(true);
        this.autoStart = autoStart;
    }
}
