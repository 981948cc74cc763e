/*
 * Runs a cast-player screen and its subtitle list as a child of ActionPresenter, registering with
 * it as cast listener between attachView and detachView. The seek actions act directly on the
 * current cast session's remote media client and do nothing when there is no session. Player
 * callbacks push the item, progress and playing state into the view. A new item starts a subtitle
 * request whose response arrives by event and is stored in the SubtitleSelection view state.
 * onSubtitleClick later shows that list and the selection.
 */
package unnamed

import com.drarafen.core.network.model.common.SubtitleNetworkModel
import com.drarafen.core.network.model.content.GetSubtitlesResponseModel
import java.util.concurrent.TimeUnit
import unnamed.DateUtilsKt.formatDuration

class HomeSubtitlesPresenterView : BasePresenter2<SubtitlePickerView, SubtitleSelection>(), ActionPresenter.CastPlayerListener {

    /**
     * fileSize of the item the current subtitle list belongs to; null until the first item
     * arrives.
     */
    private var subtitlesContentKey: Any? = null

    override fun createViewState(): SubtitleSelection {
        return SubtitleSelection()
    }

    override fun getParentPresenter(): BasePresenter<*, *> {
        return getHomePresenter()
    }

    private fun getHomePresenter(): ActionPresenter {
        // Throws ClassCastException if the parent presenter is not an ActionPresenter.
        return super.getParentPresenter() as ActionPresenter
    }

    fun attachView() {
        getHomePresenter().setCastPlayerListener(this)
    }

    fun detachView() {
        getHomePresenter().castPlayerListener = null
    }

    fun onCastClick() {
        view.showDeviceDialog()
    }

    fun onBackwardClick() {
        val mediaPlayer = getHomePresenter().castController?.sessionManager?.currentCastSession
            ?.remoteMediaClient

        if (mediaPlayer != null) {
            // Example: at an approximate position of 25000 ms the player seeks to 15000 ms.
            val rewindPosition = mediaPlayer.approximateStreamPosition - TimeUnit.SECONDS.toMillis(10)
            mediaPlayer.seek(rewindPosition)
        }
    }

    fun onForwardClick() {
        val mediaPlayer = getHomePresenter().castController?.sessionManager?.currentCastSession
            ?.remoteMediaClient

        if (mediaPlayer != null) {
            // Example: at 25000 ms the player seeks to 35000 ms.
            val fastForwardPosition = mediaPlayer.approximateStreamPosition + TimeUnit.SECONDS.toMillis(10)
            mediaPlayer.seek(fastForwardPosition)
        }
    }

    fun onResumePauseClick() {
        getHomePresenter().resumeCastPlayback()
    }

    fun seekTo(positionSeconds: Int) {
        val mediaPlayer = getHomePresenter().castController?.sessionManager?.currentCastSession
            ?.remoteMediaClient

        if (mediaPlayer != null) {
            // Seconds become milliseconds, so 90 seeks to 90000 ms.
            mediaPlayer.seek(TimeUnit.SECONDS.toMillis(positionSeconds.toLong()))
        }
    }

    fun onMinimizeClick() {
        view.hideLoading()
    }

    override fun onItemChanged(playerItem: OfflineContent) {
        view.showItem(playerItem)

        // Subtitles are requested while the view state holds none or the item differs from the
        // one the list was requested for. A list restored with the view state keeps its item.
        if (subtitlesContentKey == null) subtitlesContentKey = playerItem.fileSize
        // Because a null key is set to the item's fileSize just before this check, the first item
        // requests subtitles only when the view state holds none. Example: restored state with a
        // list and a null key makes no request.
        if ((viewState as SubtitleSelection).subtitles == null ||
            subtitlesContentKey != playerItem.fileSize) {
            // The list and selection are cleared first, so onSubtitleClick shows nothing until the
            // response arrives.
            subtitlesContentKey = playerItem.fileSize
            (viewState as SubtitleSelection).subtitles = null
            (viewState as SubtitleSelection).selectedSubtitle = null
            val request = ApiClient
                .instance
                .contentApi
                .getContentSubtitles(playerItem.fileSize)
            // The response reaches onGetSubtitlesResponse through the event bus, matched by its
            // type.
            executeCall(request, GetSubtitlesResponseModel::class.java,
                TAG_GET_SUBTITLES_REQUEST, false)
        }
    }

    fun onSubtitleClick() {
        val subtitles = (viewState as SubtitleSelection).subtitles
        // Before any response has been stored, a click does nothing.
        if (subtitles != null) {
            view.showSubtitles(subtitles,
                (viewState as SubtitleSelection).selectedSubtitle)
        }
    }

    override fun onProgress(
        positionMillis: Long,
        durationMillis: Long
    ) {
        // Negative times count as 0; otherwise whole seconds are kept, so 65400 ms gives 65.
        val positionSeconds = if (positionMillis < 0) 0
            else TimeUnit.MILLISECONDS
            .toSeconds(positionMillis).toInt()

        val durationSeconds = if (durationMillis < 0) 0
            else TimeUnit.MILLISECONDS
            .toSeconds(durationMillis).toInt()

        val currentDuration = formatDuration(positionSeconds)

        // Example: a 300 s duration at 65 s formats 235 s and prefixes "-".
        val remainingDurationText = "-" +
            formatDuration(durationSeconds - positionSeconds)

        view.showToast(currentDuration, remainingDurationText)
        view.setTitle(positionSeconds)
        view.setProgress(positionSeconds)
    }

    override fun onPlayingChanged(isVisible: Boolean) {
        view.setEnabled(isVisible)
    }

    override fun onStopped() {
        view.hideLoading()
    }

    /**
     * Replaces the stored list and leaves selectedSubtitle untouched.
     */
    @Subscribe
    fun onGetSubtitlesResponse(responseModel: GetSubtitlesResponseModel) {
        (viewState as SubtitleSelection).subtitles = ListUtils.toArrayList(
            responseModel.map { model: SubtitleNetworkModel ->
                Subtitle.SubtitleCompanion.fromNetworkModel(model)
            })
    }

    /**
     * Stored only in the view state; null clears the selection.
     */
    fun setSelectedSubtitle(subtitle: Subtitle?) {
        (viewState as SubtitleSelection).selectedSubtitle = subtitle
    }

    companion object {
        private const val TAG_GET_SUBTITLES_REQUEST = "TAG_GET_SUBTITLES_REQUEST"
    }
}
