/*
 * Supplies the movie screen title and the "MOVIE" sections id. Before each attach is passed to the
 * base presenter, it logs a movie screen analytics event with the install id.
 */
package unnamed;

import android.os.Bundle;

public final class MoviePresenter extends DiscoveryPresenter {

    @Override
    public final String getTitle() {
        return ResourceHelper.INSTANCE.getString2(2131820704);
    }

    @Override
    public final String getSectionsId() {
        return "MOVIE";
    }

    @Override
    public final void onAttach() {
        Analytics analytics = Analytics.INSTANCE;
        Bundle bundle = Analytics.createBundle();
        InstallIdentifier installIdentifier = InstallIdentifier.INSTANCE;
        bundle.putString("device_id", InstallIdentifier.getOrCreateInstallId());
        Analytics.logEvent((AnalyticsEvent) AnalyticsEvent.Screen.Movie.INSTANCE, bundle);
        super.onAttach();
    }

    public MoviePresenter() {
        // False here, while HomePresenter passes true.
        super(false);
    }
}
