package unnamed

import com.drarafen.core.network.model.common.SubtitleNetworkModel
import com.drarafen.core.network.model.content.GetSubtitlesResponseModel
import java.util.concurrent.TimeUnit

class HomeSubtitlesPresenterView : BasePresenter<SubtitlePickerView, ViewState>(), ActionPresenter.CastPlayerListener {

    override fun createViewState(): ViewState {
        return SubtitleSelection()
    }

    override fun getParentPresenter(): Presenter<*, *> {
        return getHomePresenter()
    }

    private fun getHomePresenter(): ActionPresenter {
        return super.getParentPresenter() as ActionPresenter
    }

    fun attachView() {
        getHomePresenter().addListener(this)
    }

    fun detachView() {
        getHomePresenter().castPlayerListener = null
    }

    fun togglePlayback() {
        view.togglePlayback()
    }

    fun rewind10Seconds() {
        // Every step is null-safe, so with no cast session or no media player this does nothing.
        val mediaPlayer = getHomePresenter().castSession
            ?.sessionInfo?.mediaStatus?.mediaPlayer

        if (mediaPlayer != null) {
            // The target is the current position minus 10 000 ms, passed to seekTo with no
            // clamping.
            val rewindPosition = mediaPlayer.position - TimeUnit.SECONDS.toMillis(10)
            mediaPlayer.seekTo(rewindPosition)
        }
    }

    fun fastForward10Seconds() {
        val mediaPlayer = getHomePresenter().castSession
            ?.sessionInfo?.mediaStatus?.mediaPlayer

        if (mediaPlayer != null) {
            val fastForwardPosition = mediaPlayer.position + TimeUnit.SECONDS.toMillis(10)
            mediaPlayer.seekTo(fastForwardPosition)
        }
    }

    fun onPlayerStopped() {
        getHomePresenter().stopCastSession()
    }

    fun seekToSeconds(positionSeconds: Int) {
        val mediaPlayer = getHomePresenter().castSession
            ?.sessionInfo?.mediaStatus?.mediaPlayer

        if (mediaPlayer != null) {
            // Seconds become milliseconds for seekTo, e.g. 90 becomes 90 000.
            mediaPlayer.seekTo(TimeUnit.SECONDS.toMillis(positionSeconds.toLong()))
        }
    }

    fun hideSubtitleMenu() {
        view.hideLoading()
    }

    override fun onPlayerItemChanged(playerItem: OfflineContent) {
        view.showItem(playerItem)

        // Subtitles are requested only while the view state holds none, so later item changes keep
        // the first list.
        if ((viewState as SubtitleSelection).subtitles == null) {
            val request = ApiClient
                .getInstance()
                .contentApi
                .getSubtitles(playerItem.fileSize)
            // The reply arrives through onGetSubtitlesResponse, which stores it in the view state.
            executeCall(request, GetSubtitlesResponseModel::class.java,
                TAG_GET_SUBTITLES_REQUEST, false)
        }
    }

    fun showSubtitles() {
        val subtitles = (viewState as SubtitleSelection).subtitles
        if (subtitles != null) {
            view.showSubtitles(subtitles,
                (viewState as SubtitleSelection).selectedSubtitle)
        }
    }

    override fun onProgressUpdated(
        positionMillis: Long,
        durationMillis: Long
    ) {
        // A negative position is shown as 0. toSeconds truncates, e.g. 65 400 ms becomes 65.
        val positionSeconds = if (positionMillis < 0) 0
            else TimeUnit.MILLISECONDS
            .toSeconds(positionMillis).toInt()

        val durationSeconds = if (durationMillis < 0) 0
            else TimeUnit.MILLISECONDS
            .toSeconds(durationMillis).toInt()

        val currentDuration = formatDuration(positionSeconds)

        // The remaining time is shown with a leading minus, e.g. 300 s total and 65 s played gives
        // "-" plus formatDuration(235).
        val remainingDurationText = "-" +
            formatDuration(durationSeconds - positionSeconds)

        view.showToast(currentDuration, remainingDurationText)
        view.setTitle(positionSeconds)
        view.setProgress(positionSeconds)
    }

    override fun setControlsVisible(isVisible: Boolean) {
        view.setEnabled(isVisible)
    }

    override fun onPlaybackCompleted() {
        view.hideLoading()
    }

    /**
     * Each response replaces the stored list with a copy of the mapped network models.
     */
    @Subscribe
    fun onGetSubtitlesResponse(responseModel: GetSubtitlesResponseModel) {
        (viewState as SubtitleSelection).subtitles = ListUtils.copyOf(
            responseModel.map { model: SubtitleNetworkModel ->
                Subtitle.SubtitleBuilder.fromNetworkModel(model)
            })
    }

    fun setSelectedSubtitle(subtitle: Subtitle?) {
        (viewState as SubtitleSelection).selectedSubtitle = subtitle
    }

    companion object {
        private const val TAG_GET_SUBTITLES_REQUEST = "TAG_GET_SUBTITLES_REQUEST"
    }
}
