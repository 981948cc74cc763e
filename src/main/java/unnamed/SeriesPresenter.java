package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Presenter class for series page
 *
 */
public final class SeriesPresenter extends  DiscoveryPresenter {

    /**
     * @return the title of the view called by the presenter.
     */
    @NonNull
    @Override
    public final  String getTitle() {
        return ResourceHelper.INSTANCE.getString2(2131820705);
    }

    /**
     * Returns the key for the
     * sections returned by
     * the media server.
     */
    @Override
    public final  String getSectionsId() {
        return "SERIES";
    }

    /**
     * Tracks the series screen view, then continues with the default behaviour.
     */
    @Override
    public final void onAttach() {
        // Records the screen view with the install id before the base attach logic runs.
        Analytics analytics = Analytics.INSTANCE;
        Bundle bundle = Analytics.createBundle();
        bundle.putString("device_id", InstallIdentifier.getOrCreateInstallId());
        Analytics.logEvent(AnalyticsEvent.Screen.Series.INSTANCE, bundle);
        super.onAttach();
    }

    /**
     * SeriesPresenter constructor.
     */
    public SeriesPresenter() {
        super(false);
    }


}
