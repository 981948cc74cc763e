package unnamed

import android.os.Bundle
import com.drarafen.core.network.model.common.ContentType
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reports the app's events to Firebase Analytics and to Facebook app events. An event whose caller
 * sends its own Facebook standard event (registration, search) goes to Firebase only. Content
 * events carry content_id and content_type, channel events channel_id.
 */
object Analytics {
    /** Set by the application when it starts, before initialize. */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /** Created by initialize. */
    lateinit var facebookLogger: AppEventsLogger

    @JvmStatic
    fun initialize() {
        val context = App.Companion.getInstance()
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context)
        }
        facebookLogger = AppEventsLogger.newLogger(context)
        onUserChanged()
    }

    /**
     * Called when a user logs in or out: later events are attributed to the stored user, or to
     * nobody when none is stored. Before the app has started analytics there is nothing to tag.
     */
    @JvmStatic
    fun onUserChanged() {
        if (!::firebaseAnalytics.isInitialized) return
        val userId = if (UserPreferences.INSTANCE.isLoggedIn) UserPreferences.INSTANCE.userId.toString() else null
        firebaseAnalytics.setUserId(userId)
        if (userId != null) AppEventsLogger.setUserID(userId) else AppEventsLogger.clearUserID()
    }

    /** The parameters of one event; the caller adds its own. */
    @JvmStatic
    fun createBundle() = Bundle()

    /**
     * Events are dropped until the app has started analytics.
     */
    @JvmStatic
    @JvmOverloads
    fun logEvent(event: AnalyticsEvent, bundle: Bundle? = null, logToFacebook: Boolean = true) {
        if (::firebaseAnalytics.isInitialized) firebaseAnalytics.logEvent(event.name, bundle)
        if (logToFacebook && ::facebookLogger.isInitialized) facebookLogger.logEvent(event.name, bundle)
    }

    @JvmStatic
    fun logContentOpened(contentId: Long, contentType: ContentType) =
        logContentEvent(AnalyticsEvent.ContentOpened, contentId, contentType.typeName)

    @JvmStatic
    fun logPlay(contentId: Long, contentType: String?) = logContentEvent(AnalyticsEvent.Play, contentId, contentType)

    @JvmStatic
    fun logPause(contentId: Long, contentType: String?) = logContentEvent(AnalyticsEvent.Pause, contentId, contentType)

    @JvmStatic
    fun logComplete(contentId: Long, contentType: String?) = logContentEvent(AnalyticsEvent.Complete, contentId, contentType)

    @JvmStatic
    fun trackTrailerView(contentId: Long, contentType: ContentType) =
        logContentEvent(AnalyticsEvent.TrailerView, contentId, contentType.typeName)

    @JvmStatic
    fun trackRelatedContentOpen(contentId: Long, contentType: String?) =
        logContentEvent(AnalyticsEvent.RelatedContentOpen, contentId, contentType)

    @JvmStatic
    fun trackShare(contentId: Long, contentType: ContentType) =
        logContentEvent(AnalyticsEvent.Share, contentId, contentType.typeName)

    @JvmStatic
    fun logAddToWishlist(contentId: Long, contentType: String?) =
        logContentEvent(AnalyticsEvent.AddToWishlist, contentId, contentType)

    @JvmStatic
    fun logAddToWishlist(contentId: Long, contentType: ContentType): Unit = logAddToWishlist(contentId, contentType.typeName)

    @JvmStatic
    fun trackDownloadAdded(contentId: Long, contentType: String) =
        logContentEvent(AnalyticsEvent.DownloadAdded, contentId, contentType)

    @JvmStatic
    fun trackDownloadRemoved(contentId: Long, contentType: String) =
        logContentEvent(AnalyticsEvent.DownloadRemoved, contentId, contentType)

    @JvmStatic
    fun logRating(contentId: Long, rating: Int?) {
        val bundle = createBundle()
        bundle.putLong("content_id", contentId)
        bundle.putInt("rating", rating ?: 0)
        logEvent(AnalyticsEvent.Rating, bundle)
    }

    @JvmStatic
    fun logFollowChannel(channelId: Long) = logChannelEvent(AnalyticsEvent.FollowChannel, channelId)

    @JvmStatic
    fun logUnfollowChannel(channelId: Long) = logChannelEvent(AnalyticsEvent.UnfollowChannel, channelId)

    private fun logContentEvent(event: AnalyticsEvent, contentId: Long, contentType: String?) {
        val bundle = createBundle()
        bundle.putLong("content_id", contentId)
        bundle.putString("content_type", contentType)
        logEvent(event, bundle)
    }

    private fun logChannelEvent(event: AnalyticsEvent, channelId: Long) {
        val bundle = createBundle()
        bundle.putLong("channel_id", channelId)
        logEvent(event, bundle)
    }
}
