package unnamed;

/**
 * Opens the resolved URL through the presenter's navigator, but only when no response came back.
 */
final class SeriesUrlCallback implements HttpLoader.LoadListener {
    final SeriesDetailsPresenter presenter;

    SeriesUrlCallback(SeriesDetailsPresenter presenter) {
         this.presenter = presenter;
    }

    @Override public final void onUrlResolved(String url, Response response) {

        if (response == null) {
            ActionPresenter actionPresenter = SeriesDetailsPresenter.navigatorOf(presenter);
            actionPresenter.openUrl(url);
        }
    }
}
