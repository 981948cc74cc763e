/*
 * Hosts the home screen. It implements ChannelContentView so that ActionPresenter can drive
 * navigation, the mini audio and cast players, dialogs, reviews, reports and downloads, and it
 * also implements the listeners of its own dialogs and fragments. Screen changes go through the
 * fragment navigator, while video and trailer playback, sign-up and sharing start other
 * activities. The player service stays bound from onCreate to onDestroy, and the download service
 * and its broadcast receiver from onStart to onStop. The presenter's player and cast listeners are
 * attached in onResume and removed in onPause, and warning dialogs park items in fields that
 * onWarningConfirmed reads back later.
 */
package com.drarafen.feature.home

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator

import com.airbnb.lottie.LottieDrawable
import com.drarafen.R
import com.drarafen.core.BreakerApp
import com.drarafen.core.network.model.common.ContentType
import com.drarafen.core.network.model.report.ReportEntityRequestModel
import com.drarafen.core.network.model.report.ReportEntityResponseModel
import com.drarafen.core.network.model.review.AddReviewRequestModel
import com.drarafen.core.network.model.review.AddReviewResponseModel
import com.drarafen.core.network.model.review.UpdateReviewRequestModel
import com.drarafen.core.network.model.review.UpdateReviewResponseModel
import com.drarafen.feature.home.content.common.trailer.play.TrailerPlayerActivity
import com.drarafen.feature.player.video.VideoPlayerActivity
import com.drarafen.feature.signup.SignUpActivity
import com.branovex.android.player.PlayerService
import unnamed.PlaylistPlayerController
import com.branovex.sdk.downloader.DownloadService
import unnamed.DownloadServiceBinder
import com.google.android.gms.cast.framework.CastContext
import com.pushwoosh.inapp.PushwooshInApp

import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.android.synthetic.main.layout_home_navigation.view.*

import kotlin.system.exitProcess

import unnamed.ActionPresenter
import unnamed.BasePresenter2
import unnamed.FragmentNavigator
import unnamed.BaseHomeFragment
import retrofit2.Call
import unnamed.AlbumDetailsFragmentBuilder
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.ApiClient
import unnamed.App
import unnamed.PlayerFragmentBuilder
import unnamed.BaseActivity
import unnamed.CastPlayerFragmentBuilder
import unnamed.ChannelContentView
import unnamed.ChannelDetailsFragmentBuilder
import unnamed.ChannelInfo
import unnamed.ContentDetail
import unnamed.ContentDetails
import unnamed.ContentSummary2
import unnamed.DeepLink
import unnamed.BaseDetailsFragment
import unnamed.DialogFragmentBase
import unnamed.BaseDiscoveryFragment
import unnamed.DiscoveryPresenter
import unnamed.LocaleManager
import unnamed.MovieDetails
import unnamed.MovieDetailsFragmentBuilder
import unnamed.NotificationSettingsFragmentBuilder
import unnamed.OfflineContent
import unnamed.Playlist
import unnamed.PlaylistDialogBuilder
import unnamed.RelatedContentFragmentFactory
import unnamed.ReportFragment
import unnamed.ReportFragmentBuilder
import unnamed.ReviewDialogBuilder
import unnamed.ReviewDialogFragment
import unnamed.ReviewEditFragmentBuilder
import unnamed.ReviewSummary
import unnamed.ReviewSummaryFragment
import unnamed.ReviewSummaryFragmentBuilder
import unnamed.CategoryFragmentBuilder
import unnamed.Section
import unnamed.SectionFragmentBuilder
import unnamed.SeriesDetailsArgsBuilder
import unnamed.SettingsFragment
import unnamed.SettingsFragmentBuilder
import unnamed.SuccessDialogBuilder
import unnamed.Tag
import unnamed.TrailerListFragmentBuilder
import unnamed.TutorialDialogFragment
import unnamed.TutorialDialogFragmentBuilder
import unnamed.UserPreferences
import unnamed.WarningDialogBuilder
import unnamed.WarningDialogFragment
import androidx.core.app.NotificationCompat
import unnamed.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.notificationManager
import unnamed.setTextIfAvailable
import unnamed.setVisible
import unnamed.DownloadHelper.startDownload
import unnamed.startTask
import unnamed.replaceFragment
import unnamed.popBackStack
import unnamed.showDialog
import unnamed.NumberUtils
import unnamed.IntentUtils

class HomeActivity
    : BaseActivity<ChannelContentView, ActionPresenter>(),
    SettingsFragment.LanguageListener,
    TutorialDialogFragment.TutorialFinishListener,
    ReviewDialogFragment.OnReviewSubmitListener,
    WarningDialogFragment.OnWarningListener,
    ReportFragment.ReportListener,
    DialogFragmentBase.DialogListener,
    ChannelContentView {

    override fun getLayoutRes(): Int = 2131558428

    override val containerId = R.id.frameLayoutHomeContainer

    // Reads the deep link that Launcher.launch stores under the same key; it is null when the
    // activity was started without one.
    override fun createPresenter(): ActionPresenter
        {
            val deepLink: DeepLink? = intent.getParcelableExtra("KEY_DEEP_LINK")
            return ActionPresenter(deepLink)
        }

    /** The activity's fragment navigator (BaseMvpFragment's fragmentHelper). */
    private val navigator: FragmentNavigator
        get() = fragmentHelper

    /** Runs a request on the home presenter with its default tag and loading indicator. */
    private fun <T> ActionPresenter.execute(call: Call<T>, responseClass: Class<T>) =
        BasePresenter2.`callWithDefaults$default`(this, call, responseClass, null, false, 12, null)

    // Set only while the player service is connected. Every use is null-safe, so calls made before
    // binding or after a disconnect do nothing.
    private var playerBinder: PlayerService.PlayerBinder? = null

    // Item held back while the download warning is shown. Because it is lateinit, requestDownload
    // must assign it before a Download warning is confirmed.
    private lateinit var toBeDownloadPlayerItem: OfflineContent

    // Item that showDownloadWarning remembers and onWarningConfirmed plays for non-download
    // warnings; it is null when the warning came from requestDownload.
    private var pendingPlayItem: OfflineContent? = null

    // Resume flag stored next to pendingPlayItem and passed back to presenter.playItem once the
    // warning is confirmed.
    private var resumeAfterWarning: Boolean = false

    // Set while the download service is connected and shared with the presenter as downloads.
    // While it is null, requestDownload and onWarningConfirmed start no download.
    private var downloadBinder: DownloadServiceBinder? = null

    private val playerConnection = object : ServiceConnection {

        // Releases the player view from the service only if a binder was held, then forgets the
        // binder.
        override fun onServiceDisconnected(name: ComponentName?) {
            if (playerBinder != null) {
                PlayerService.PlayerBinder.release(playerView, true)
            }
            playerBinder = null
        }

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // Assumes the service hands back a PlayerService.PlayerBinder. Calling reconnect
            // reattaches playerView to the running player.
            playerBinder = binder as PlayerService.PlayerBinder
            playerBinder?.reconnect(playerView)
        }
    }

    private val downloadConnection = object : ServiceConnection {

        override fun onServiceDisconnected(name: ComponentName?) {
            // Clears the presenter's copy together with the activity's own field, so both see the
            // same connection state.
            presenter.downloads = null
            downloadBinder = null
        }

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val downloadServiceBinder = binder as DownloadServiceBinder
            downloadBinder = downloadServiceBinder
            // The presenter gets the same binder that requestDownload and onWarningConfirmed use
            // to start downloads.
            presenter.downloads = downloadServiceBinder
        }
    }

    private val downloadReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // The broadcast serves only as a trigger: its payload and its exact action are
            // ignored. Nothing happens while the presenter has no download binder.
            if (intent?.action != null) {
                with(presenter) {
                    // Tell every download listener about the current state of the download service
                    downloads?.apply {
                        listeners.forEach { it.onDownloadServiceConnected(this) }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PushwooshInApp.getInstance().postEvent("Beta")
        // Runs only on a fresh start. It installs a controller with a no-op playlist listener and
        // ends any leftover cast session, stopping casting as well.
        savedInstanceState ?: run {
            playerView.setPlayerController(PlaylistPlayerController(this, NoOpControllerListener))
            val castContext = CastContext.getSharedInstance(this)
            castContext.sessionManager.endCurrentSession(true)
        }
        // Bound for the activity's whole lifetime; the matching unbindService is in onDestroy.
        bindService(Intent(this, PlayerService::class.java), playerConnection, Context.BIND_AUTO_CREATE)

        homeNavigationLayout.syncSelectionWithFragments(navigator)

        linearLayoutMiniAudioPlayerContainer.setOnClickListener { presenter.showMiniPlayer() }
        imageViewMiniAudioPlayerStop.setOnClickListener { presenter.stopPlayback() }
        imageViewMiniAudioPlayerResumePause.setOnClickListener { presenter.togglePlayback() }
        linearLayoutMiniCastPlayerContainer.setOnClickListener { presenter.showCastUi() }
        // Ends the cast session through the presenter's CastContext, which is set only between
        // onResume and onPause.
        imageViewMiniCastPlayerStop.setOnClickListener { presenter.castController?.sessionManager?.endCurrentSession(true) }
        imageViewMiniCastPlayerResumePause.setOnClickListener { presenter.resumeCastPlayback() }
    }

    override fun onStart() {
        super.onStart()
        // The idle timer runs only between onStart and onStop.
        homeNavigationLayout.startIdleTimer()
        // Rebound on every onStart and unbound in onStop, so downloadBinder is null while the
        // activity is stopped.
        bindService(Intent(this, DownloadService::class.java), downloadConnection, Context.BIND_AUTO_CREATE)
        // Any local broadcast whose action is one of these download actions triggers
        // downloadReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, IntentFilter().apply {
            addCategory("com.branovex.intent.downloads")
            addAction("com.branovex.downloads.action.no.pending")
            addAction("com.branovex.downloads.action.progress")
            addAction("com.branovex.downloads.action.completed")
            addAction("com.branovex.downloads.action.created")
            addAction("com.branovex.downloads.action.deleted")
            addAction("com.branovex.downloads.action.error")
            addAction("com.branovex.downloads.action.started")
            addAction("com.branovex.downloads.action.stopped")
            addAction("com.branovex.downloads.action.storage_low")
            addAction("com.branovex.downloads.action.storage_ok")
        })
    }

    override fun onResume() {
        super.onResume()
        // Posted, so it runs after the view has been laid out. The presenter receives the audio
        // controller and the shared CastContext, and registers itself for session events and for
        // remote progress updates every 100 ms.
        playerView.post {
            with(presenter) {
                val audioPlayerController = playerView.playerController as PlaylistPlayerController
                player = audioPlayerController
                audioPlayerController.addListener(this)
                castController = CastContext.getSharedInstance(this@HomeActivity)
                castController?.apply {
                    sessionManager.addSessionManagerListener(this@with)
                    sessionManager?.currentCastSession?.remoteMediaClient?.addProgressListener(this@with, 100)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Reverses onResume and nulls both references, so the presenter holds no player or cast
        // controller while paused.
        with(presenter) {
            // Audio player listener
            player?.removeListener(this)
            player = null

            // Chromecast session listener
            castController?.sessionManager?.currentCastSession?.remoteMediaClient?.removeProgressListener(this)
            castController?.sessionManager?.removeSessionManagerListener(this)
            castController = null
        }
    }

    override fun onStop() {
        super.onStop()
        homeNavigationLayout.cancelIdleTimer()
        unbindService(downloadConnection)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the activity is destroyed without finishing, playback continues in the service,
        // which is promoted to the foreground with an ongoing notification. When it is finishing,
        // playback is stopped instead.
        if (!isFinishing) {
            playerBinder?.let { binder ->
                val context: Context = this
                // Notification channels exist only from Android O. This channel id must match the
                // one the builder below uses.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.notificationManager
                        .createNotificationChannel(NotificationChannel("345345345", "breaker", NotificationManager.IMPORTANCE_LOW))
                }
                // Tapping the notification reopens HomeActivity.
                val notification = NotificationCompat.Builder(context, "345345345").setPriority(0).setOngoing(true).setSmallIcon(2131623938)
                    .setContentText("Breaker is playing music")
                    .setContentIntent(PendingIntent.getActivity(context, 0, Intent(context, HomeActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT))
                    .build()
                binder.promoteToForeground(
                    playerView,
                    3451345, notification, true
                )
            }
        } else playerBinder?.stopPlayback(true)
        // Runs on both paths and clears playerBinder, matching the bind in onCreate.
        unbindService(playerConnection)
        playerBinder = null
    }

    // While the navigation wheel is visible, back only disables navigation. Otherwise the activity
    // finishes if the host fragment's tag maps to a tab through TabFinder, and the default back
    // handling runs if the tag maps to none.
    override fun onBackPressed() {
        val layout = homeNavigationLayout
        var handled = true
        if (layout.wheelLayoutNavigation.isVisible()) {
            layout.applyNavigationEnabled(false)
        } else if (HomeNavigationLayout.TabFinder.fromTag(layout.fragmentNavigator?.findHostFragment()?.tag) == null) {
            handled = false
        } else {
            finish()
        }
        if (!handled) super.onBackPressed()
    }

    // Returns true only when an active network exists and is connected; with no network it returns
    // false.
    override fun isActive(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork?.isConnected == true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled. Request code 100 is the one openVideoPlayer uses to
        // start the video player.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            100 -> {
                data?.let {
                    // Hands the item returned by the video player back to the presenter to play,
                    // with true as playItem's second argument.
                    VideoPlayerActivity.getPlayerItem(it)?.apply { presenter.playItem(this, true) }

                    with(it) {
                        // Opens a review editor only when the player asked for one. A missing
                        // content id falls back to 0, and the content type extra must be present
                        // as a ContentType.
                        if (getBooleanExtra("SHOW_REVIEW_DIALOG_PARAMETER", false)) {
                            presenter.openReviewEditor(
                                getLongExtra("CONTENT_ID_PARAMETER", 0),
                                getSerializableExtra("CONTENT_TYPE_PARAMETER") as ContentType,
                                getStringExtra("IMAGE_URL_PARAMETER"),
                                getParcelableExtra<ReviewSummary>("USER_REVIEW_PARAMETER")
                            )
                        }
                    }
                }
            }
        }
    }

    override fun enableNavigation() {
        homeNavigationLayout.applyNavigationEnabled(true)
    }

    // The show and hide methods toggle a container and mirror that state onto the host fragment's
    // primary or secondary view. The host fragment must be a BaseHomeFragment, or the cast fails.
    override fun showMiniAudioPlayer() {
        linearLayoutMiniAudioPlayerContainer.setVisible(true)
        (navigator.findHostFragment() as BaseHomeFragment<*, *>).showPrimaryView()
    }

    override fun hideMiniAudioPlayer() {
        linearLayoutMiniAudioPlayerContainer.setVisible(false)
        (navigator.findHostFragment() as BaseHomeFragment<*, *>).hidePrimaryView()
    }

    override fun setMiniAudioInfo(title: String, subtitle: String) {
        textViewMiniAudioPlayerTitle.setTextIfAvailable(title)
        textViewMiniAudioPlayerSubtitle.setTextIfAvailable(subtitle)
    }

    // setMiniCastPlaying uses the same pair of icons, chosen by the playing flag.
    override fun setMiniAudioPlaying(playing: Boolean) =
        imageViewMiniAudioPlayerResumePause.setImageResource(if (playing) 2131231236 else 2131231248)

    override fun showMiniCastPlayer() {
        linearLayoutMiniCastPlayerContainer.setVisible(true)
        (navigator.findHostFragment() as BaseHomeFragment<*, *>).showSecondaryView()
    }

    override fun hideMiniCastPlayer() {
        linearLayoutMiniCastPlayerContainer.setVisible(false)
        (navigator.findHostFragment() as BaseHomeFragment<*, *>).hideSecondaryView()
    }

    override fun setMiniCastInfo(title: String, subtitle: String) {
        textViewMiniCastPlayerTitle.setTextIfAvailable(title)
        textViewMiniCastPlayerSubtitle.setTextIfAvailable(subtitle)
    }

    override fun setMiniCastPlaying(playing: Boolean) =
        imageViewMiniCastPlayerResumePause.setImageResource(if (playing) 2131231236 else 2131231248)

    override fun openCastPlayer() {
        // Both player screens use the same four transition animations.
        navigator.replaceFragment(
            PlayerFragmentBuilder().build(),
            enterAnim = 2130771993, exitAnim = 2130771994, popEnterAnim = 2130771995, popExitAnim = 2130771996
        )
    }

    override fun openAudioPlayer() {
        navigator.replaceFragment(
            CastPlayerFragmentBuilder().build(),
            enterAnim = 2130771993, exitAnim = 2130771994, popEnterAnim = 2130771995, popExitAnim = 2130771996
        )
    }

    override fun openVideoPlayer(videoPlayerItem: OfflineContent) {
        val intent = Intent(this, VideoPlayerActivity::class.java)
        intent.putExtra("KEY_PLAYER_ITEM", videoPlayerItem)
        // Started for a result with request code 100, which onActivityResult handles.
        startActivityForResult(intent, 100)
    }

    override fun openSearch(categoryList: ArrayList<Tag>) {
        navigator.replaceFragment(CategoryFragmentBuilder(categoryList).createFragment())
    }

    override fun openSettings() {
        navigator.replaceFragment(SettingsFragmentBuilder().build())
    }

    override fun openSignUp() {
        Analytics.logEvent(AnalyticsEvent.OpenSignUp, null)
        // Clears all stored user preferences before sign-up starts.
        UserPreferences.INSTANCE.clear()
        SignUpActivity.start(this)
    }

    override fun openSectionDiscovery(section: Section) {
        navigator.replaceFragment(SectionFragmentBuilder(section).build())
    }

    override fun openMovieDetails(movieDetails: MovieDetails) {
        navigator.replaceFragment(MovieDetailsFragmentBuilder(movieDetails).build())
    }

    override fun openSeriesDetails(seriesDetails: ContentDetails) {
        navigator.replaceFragment(SeriesDetailsArgsBuilder(seriesDetails).build())
    }

    override fun openAlbumDetails(albumDetails: ContentDetail) {
        navigator.replaceFragment(AlbumDetailsFragmentBuilder(albumDetails).build())
    }

    override fun openChannelDetails(channelDetails: ChannelInfo) {
        navigator.replaceFragment(ChannelDetailsFragmentBuilder(channelDetails).build())
    }

    override fun openTrailerPlayer(trailerUrl: String) {
        val intent = Intent(this, TrailerPlayerActivity::class.java)
        intent.putExtra("KEY_TRAILER_URL", trailerUrl)
        startActivity(intent)
    }

    override fun openTrailers(title: String, trailerUrlList: ArrayList<String>) {
        navigator.replaceFragment(TrailerListFragmentBuilder(title, trailerUrlList).build())
    }

    override fun openRelatedContent(contentType: String, relatedContentList: ArrayList<ContentSummary2>) {
        navigator.replaceFragment(RelatedContentFragmentFactory(contentType, relatedContentList).create())
    }

    override fun openContentWithMetadata(contentId: Long, contentType: String, artworkImageUrl: String, imdbUrl: String?, imdbRating: Double?, rtUrl: String?, rtRating: Double?, userRating: Double?) {
        // Optional links and ratings are set on the builder only when present, so missing ones
        // keep the builder's defaults.
        with(ReviewSummaryFragmentBuilder(artworkImageUrl, contentId, contentType)) {
            imdbUrl?.apply { setImdbUrl(this) }
            imdbRating?.let { setImdbRating(it) }
            rtUrl?.apply { setRtUrl(this) }
            rtRating?.let { setRtRating(it) }
            userRating?.let { setUserRating(it) }
            navigator.replaceFragment(build())
        }
    }

    override fun openReviewDialog(contentId: Long, contentType: String, artworkImageUrl: String, userReview: ReviewSummary?) {
        with(ReviewEditFragmentBuilder(artworkImageUrl, contentId, contentType)) {
            userReview?.apply { setUserReview(this) }
            navigator.replaceFragment(build())
        }
    }

    override fun notifyReviewAdded(userReview: ReviewSummary) {
        // The back stack is popped first, and the host fragment is read in a task posted to this
        // thread's looper, so it sees the fragment left after the pop. Hosts other than details or
        // review summary fragments are not updated.
        navigator.popBackStack()
        Handler().post {
            when (val fragment = navigator.findHostFragment()) {
                is BaseDetailsFragment<*, *> -> {
                    fragment.bindData(userReview)
                }
                is ReviewSummaryFragment -> {
                    fragment.setUserReview(userReview)
                }
            }
        }
    }

    override fun shareText(shareText: String) {
        // Sends plain text through a chooser that has an empty subject and an empty title.
        val intent = Intent()
        intent.type = "text/plain"
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        startActivity(Intent.createChooser(intent, ""))
    }

    override fun openReportDialog(contentId: Long, entityType: String) {
        navigator.showDialog(fragment = ReportFragmentBuilder(contentId, entityType).build())
    }

    override fun showReportSuccess() {
        navigator.showDialog(
            fragment = SuccessDialogBuilder(
                getString(2131820903),
                getString(2131820904)
            ).build()
        )
    }

    override fun openUrl(url: String) {
        startActivity(IntentUtils.createUrlIntent(url))
    }

    // The analytics event is logged right after the request is handed to the presenter, without
    // waiting for its result.
    override fun onReport(contentId: Long, entityType: String, reason: String) {
        with(presenter) {
            execute(
                ApiClient.instance.reportApi.submitReport(ReportEntityRequestModel(contentId, entityType, reason)),
                ReportEntityResponseModel::class.java
            )
        }
        val bundle = Analytics.createBundle()
        bundle.putLong("content_id", contentId)
        bundle.putString("content_type", entityType)
        Analytics.logEvent(AnalyticsEvent.ReportContent, bundle)
    }

    override fun showMainTab() {
        // selectionPending is raised before the wheel moves. The wheel index is the tab's ordinal,
        // so the wheel items must follow NavigationTab's declaration order; the other tab methods
        // below rely on the same rule.
        homeNavigationLayout.selectionPending = true
        homeNavigationLayout.wheelLayoutNavigation.setSelection(HomeNavigationLayout.NavigationTab.DISCOVERY_MAIN.ordinal)
    }

    override fun showSeriesTab() {
        homeNavigationLayout.selectionPending = true
        homeNavigationLayout.wheelLayoutNavigation.setSelection(HomeNavigationLayout.NavigationTab.DISCOVERY_SERIES.ordinal)
    }

    override fun showWishlistTab() {
        // The wishlist uses its own selection path on the navigation layout instead of a wheel
        // index.
        homeNavigationLayout.selectWishlist()
    }

    override fun showChannelTab() {
        homeNavigationLayout.selectionPending = true
        homeNavigationLayout.wheelLayoutNavigation.setSelection(HomeNavigationLayout.NavigationTab.DISCOVERY_CHANNEL.ordinal)
    }

    override fun showMovieTab() {
        homeNavigationLayout.selectionPending = true
        homeNavigationLayout.wheelLayoutNavigation.setSelection(HomeNavigationLayout.NavigationTab.DISCOVERY_MOVIE.ordinal)
    }

    override fun showAlbumTab() {
        homeNavigationLayout.selectionPending = true
        homeNavigationLayout.wheelLayoutNavigation.setSelection(HomeNavigationLayout.NavigationTab.DISCOVERY_ALBUM.ordinal)
    }

    override fun openNotificationSettings() {
        navigator.replaceFragment(NotificationSettingsFragmentBuilder().build())
    }

    override fun openPlaylist(response: Playlist) {
        navigator.replaceFragment(PlaylistDialogBuilder(response).build())
    }

    override fun showTutorial() {
        navigator.showDialog(fragment = TutorialDialogFragmentBuilder().build())
    }

    override fun requestDownload(playerItem: OfflineContent) {
        // While the download-warning preference is on and isRefreshing() returns false, the item
        // is parked and the warning is shown. onWarningConfirmed then starts the download and
        // turns the preference off, so the warning appears only once. Otherwise the download
        // starts at once, or nothing happens if the service is unbound.
        if (!isRefreshing() && UserPreferences.INSTANCE.isDownloadEnabled) {
            showDownloadWarning(WarningDialogFragment.WarningType.Download, null, false)
            toBeDownloadPlayerItem = playerItem
            return
        }
        downloadBinder?.apply { startDownload(this@HomeActivity, this, playerItem) }
    }

    override fun setWishlistCount(count: Int) {
        // Stores the count on the layout, refreshes its wishlist state and shows the number as
        // text; for example, 3 becomes "3".
        homeNavigationLayout.apply {
            this.wishlistState = count
            updateWishlistState()
            textViewNavigationWishlistItemCount.text = count.toString()
        }
    }

    override fun onTutorialDone() {
        // After the tutorial, a discovery host fragment fetches its sections if needed; other
        // hosts are left alone.
        with(navigator.findHostFragment()) {
            if (this is BaseDiscoveryFragment<*>) {
                (this.presenter as DiscoveryPresenter).fetchSectionsIfNeeded()
            }
        }
    }

    override fun submitReview(contentId: Long, imageUrl: String, type: ContentType, userReview: ReviewSummary?) {
        // Forwards to the presenter with the type's name string in place of the enum.
        presenter.openReviewDialog(contentId, type.typeName, imageUrl, userReview)
    }

    override fun showVideoEndReview(contentId: Long, contentType: ContentType, imageUrl: String, userReview: ReviewSummary) {
        navigator.showDialog(
            fragment = ReviewDialogBuilder(contentId, contentType, imageUrl, userReview).build(),
            tag = ReviewDialogFragment.getDialogTag()
        )
    }

    override fun submitRating(contentId: Long, userReview: ReviewSummary?) {
        with(presenter) {
            // A null review, or one with id 0, counts as new and is added. For example, a null
            // userReview sends an empty title and description with NumberUtils.orZero(null) as the
            // rating. Any other id updates that review, and only additions are logged to
            // analytics.
            if (userReview == null || userReview.id == 0.toLong()) {
                execute(
                    ApiClient.instance.reviewApi.addReview(
                        contentId,
                        AddReviewRequestModel(userReview?.title ?: "", userReview?.description ?: "", NumberUtils.orZero(userReview?.rating))
                    ),
                    AddReviewResponseModel::class.java
                )
                Analytics.logRating(contentId, userReview?.rating)
            } else execute(
                ApiClient.instance.reviewApi.updateReview(
                    userReview.id,
                    UpdateReviewRequestModel(userReview.title, userReview.description, userReview.rating)
                ),
                UpdateReviewResponseModel::class.java
            )
        }
    }

    override fun notifyReviewEdited(reviewUIModel: ReviewSummary) {
        (navigator.findFragment(ReviewDialogFragment.getDialogTag()) as ReviewDialogFragment?)?.apply {
            userReview = reviewUIModel
        }
        Handler().post {
            when (val fragment = navigator.findHostFragment()) {
                is BaseDetailsFragment<*, *> -> {
                    fragment.bindData(reviewUIModel)
                }
                is ReviewSummaryFragment -> {
                    fragment.setUserReview(reviewUIModel)
                }
            }
        }
    }

    override fun onSignUpFinished() {
        SignUpActivity.start(this)
    }

    override fun onCancel() = Unit

    override fun onTimeout() = Unit

    override fun onLanguageSelected(language: String) {
        val localeManager = (App.instance as BreakerApp).localeManager!!
        // commit writes the language synchronously because the process exits right afterwards. A
        // fresh task with HomeActivity is started before exitProcess ends the current process.
        localeManager.preferences.edit().putString("language_key", language).commit()
        LocaleManager.createLocalizedContext(this, language)
        startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        exitProcess(0)
    }

    // The drag animation loops until clearWishlistAnimation removes the drawable or a drop
    // animation replaces it.
    override fun startWishlistAnimation() {
        with(homeNavigationLayout) {
            lottieAnimationViewNavigationBackground.repeatCount = LottieDrawable.INFINITE
            lottieAnimationViewNavigationBackground.setAnimation(R.raw.anim_wishlist_drag)
            lottieAnimationViewNavigationBackground.playAnimation()
        }
    }

    override fun clearWishlistAnimation() {
        with(homeNavigationLayout) {
            lottieAnimationViewNavigationBackground.setImageDrawable(null)
        }
    }

    // The drop animation plays once and the device vibrates for 500 ms, using VibrationEffect from
    // Android O and the plain duration call before it. The foreground view gets a
    // WishlistAnimatorListener before the intro animation starts.
    override fun playWishlistDropAnimation() {
        with(homeNavigationLayout) {
            lottieAnimationViewNavigationBackground.repeatCount = 0
            lottieAnimationViewNavigationBackground.setAnimation(R.raw.anim_wishlist_drop)
            lottieAnimationViewNavigationBackground.playAnimation()
            val vibrator = App.instance.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            else vibrator?.vibrate(500)
            lottieAnimationViewNavigationForeground.addAnimatorListener(WishlistAnimatorListener(this))
            playIntroAnimation()
        }
    }

    override fun showNoConnectionError() = this.showError(getString(R.string.error_no_connection_content))

    // Remembers the item and resume flag for onWarningConfirmed. requestDownload passes null and
    // false here because it parks its own item in toBeDownloadPlayerItem.
    override fun showDownloadWarning(type: WarningDialogFragment.WarningType, playerItem: OfflineContent?, resume: Boolean) {
        navigator.showDialog(fragment = WarningDialogBuilder(type).build())
        pendingPlayItem = playerItem
        resumeAfterWarning = resume
    }

    override fun onWarningConfirmed(type: WarningDialogFragment.WarningType) {
        // A Download warning starts the parked item and turns the download warning off. Any other
        // type turns the playback warning off and plays pendingPlayItem, which showDownloadWarning
        // must have set to a non-null item.
        if (type == WarningDialogFragment.WarningType.Download) {
            downloadBinder?.apply { startDownload(this@HomeActivity, this, toBeDownloadPlayerItem) }
            UserPreferences.INSTANCE.isDownloadEnabled = false
            return
        }
        UserPreferences.INSTANCE.isPlaybackEnabled = false
        presenter.playItem(pendingPlayItem!!, resumeAfterWarning)
    }

    companion object Launcher {

        /**
         * Starts HomeActivity through startTask, storing the deep link under the key that
         * createPresenter reads.
         */
        fun launch(activity: Activity, deepLink: DeepLink?) {
            activity.startTask(Intent(activity, HomeActivity::class.java).also {
                it.putExtra("KEY_DEEP_LINK", deepLink)
            })
        }
    }
}
