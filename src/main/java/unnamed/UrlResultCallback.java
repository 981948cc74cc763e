package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class UrlResultCallback implements HttpLoader.LoadListener {
    final AlbumDetailsPresenter presenter;

    UrlResultCallback(AlbumDetailsPresenter albumDetailsPresenter) {
        this.presenter = albumDetailsPresenter;
    }

    /**
     * Opens the url in the app only when the load returned no response.
     */
    @Override
    public final void onResult(String url, Response response) {
        if (response == null) {
            ContentPresenter presenter = AlbumDetailsPresenter.getPresenter(this.presenter);
            Intrinsics.checkExpressionValueIsNotNull(url, "url");
            presenter.openUrl(url);
        }
    }
}
