/*
 * Classifies one trailer URL when attached and tells its view which player source to use.
 * onPlayRequested only asks the view to stop playback.
 */
package unnamed;

public final class TrailerUrlPresenter extends BasePresenter2<TrailerUrlView, BaseViewState> {

    private final String trailerUrl;

    public TrailerUrlPresenter(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    /**
     * A YouTube URL yields a string video id and a Vimeo URL an int id. Any other URL leaves the
     * view untouched.
     */
    @Override public void onAttach() {
        if (UrlUtils.isYoutubeUrl(trailerUrl)) {
            getView().showVideoId(UrlUtils.getVideoId(trailerUrl));
        } else if (VideoUrlUtilsKt.isVimeoUrl(trailerUrl)) {
            getView().showVideoResource(VideoUrlUtilsKt.parseVimeoId(trailerUrl));
        }
    }

    public void onPlayRequested() {
        getView().stopPlayback();
    }
}
