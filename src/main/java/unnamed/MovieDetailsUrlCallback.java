package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Load listener that hands a resolved URL to the home presenter for opening.
 */
final class MovieDetailsUrlCallback implements HttpLoader.LoadListener {
    final MovieDetailsPresenter presenter;

    @Override
    public final void onUrlResolved(String url, Response response) {
        // The URL is opened only when no response object came back. When a response is present,
        // this does nothing.
        if (response == null) {
            ContentPresenter homePresenter = MovieDetailsPresenter.presenterOf(this.presenter);
            Intrinsics.checkExpressionValueIsNotNull(url, "url");
            homePresenter.openUrl(url);
        }
    }

    MovieDetailsUrlCallback(MovieDetailsPresenter presenter) {
        this.presenter = presenter;
    }
}
