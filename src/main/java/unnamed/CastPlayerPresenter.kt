package unnamed

import com.google.android.gms.cast.CastDevice
import java.util.concurrent.TimeUnit
import unnamed.DateUtilsKt.formatDuration

class CastPlayerPresenter : BasePresenter2<CastPlayerView, BaseViewState>(), ActionPresenter.PlayerListener {

    override fun getParentPresenter(): BasePresenter<*, *>? = presenter

    private val presenter: ActionPresenter get() = super.getParentPresenter() as ActionPresenter

    fun registerCastCallback() {
        presenter.setAudioPlayerListener(this)
    }

    fun clearCastCallback() {
        presenter.audioPlayerListener = null
    }

    fun onCastDevicesChanged(castDeviceList: List<CastDevice>) {
        // The cast button is shown only while at least one device is available.
        view.setCastVisible(!castDeviceList.isEmpty())
    }

    fun onCastClick() {
        view.showDeviceDialog()
    }

    fun connectToDevice() {
        ActionPresenter.startPlaybackWithDefaults(presenter, null, 0, true, 3)
    }

    fun onPreviousClick() {
        presenter.player?.getPreviousConfig()
    }

    fun onNextClick() {
        presenter.player?.getNextConfig()
    }

    fun onResumePauseClick() {
        presenter.togglePlayback()
    }

    fun seekTo(seconds: Int) {
        presenter.player?.seekTo(TimeUnit.SECONDS.toMicros(seconds.toLong()))
    }

    fun onMinimizeClick() {
        view.closeSelf()
    }

    override fun onItemChanged(playerItem: OfflineContent) {
        view.showPlayerItem(playerItem)
    }

    override fun onProgress(position: Long, duration: Long) {
        // Negative values are clamped to 0, and milliseconds are truncated to whole seconds. For
        // example, a position of 65,900 ms and a duration of 180,000 ms give 65 s and 180 s, with
        // labels formatTime(65) and "-" + formatTime(115).
        val seconds = if (position < 0) 0 else TimeUnit.MILLISECONDS.toSeconds(position).toInt()
        val allSeconds = if (duration < 0) 0 else TimeUnit.MILLISECONDS.toSeconds(duration).toInt()
        view.setTimeLabels(formatDuration(seconds), "-" + formatDuration(allSeconds - seconds))
        view.setProgress(seconds)
        view.setDuration(allSeconds)
    }

    override fun onPlayingChanged(playing: Boolean) {
        view.setPlaying(playing)
    }

    override fun onCompleted() {
        view.closeSelf()
    }

}
