/*
 * Each object fixes one event name, which Analytics.logEvent passes unchanged to Firebase
 * Analytics and Facebook app events, so renaming an object reports that event under a new name.
 * Screen events share the prefix screen_. The longest name, screen_quick_discovery, stays well
 * within Firebase's limit of 40 characters of letters, digits and underscores. All members are
 * objects, so a when over this sealed class can list them without an else branch.
 */
package unnamed

/**
 * An event the app reports to analytics, by the name the analytics services receive.
 */
sealed class AnalyticsEvent(val name: String) {

    /** A screen was opened. */
    sealed class Screen(name: String) : AnalyticsEvent("screen_$name") {
        /**
         * Reported as screen_home; every Screen name is built the same way from the string passed
         * here.
         */
        object Home : Screen("home")
        object QuickDiscovery : Screen("quick_discovery")
        object Movie : Screen("movie")
        object Series : Screen("series")
        object Music : Screen("music")
        object Channel : Screen("channel")
        object Search : Screen("search")
        object Language : Screen("language")
        object Wishlist : Screen("wishlist")
        object MyLibrary : Screen("my_library")
    }

    object Registration : AnalyticsEvent("registration")
    object LoginSuccess : AnalyticsEvent("login_success")
    object SignUpClick : AnalyticsEvent("sign_up_click")
    object OpenSignUp : AnalyticsEvent("open_sign_up")
    object ContentOpened : AnalyticsEvent("content_opened")
    object ChannelOpened : AnalyticsEvent("channel_opened")
    object Play : AnalyticsEvent("play")
    object Pause : AnalyticsEvent("pause")
    object Complete : AnalyticsEvent("complete")
    object CastStarted : AnalyticsEvent("cast_started")
    object TrailerView : AnalyticsEvent("trailer_view")
    object RelatedContentOpen : AnalyticsEvent("related_content_open")
    object Share : AnalyticsEvent("share")
    object ReportContent : AnalyticsEvent("report_content")
    object Rating : AnalyticsEvent("rating")
    object AddToWishlist : AnalyticsEvent("add_to_wishlist")
    object RemoveFromWishlist : AnalyticsEvent("remove_from_wishlist")
    object FollowChannel : AnalyticsEvent("follow_channel")
    object UnfollowChannel : AnalyticsEvent("unfollow_channel")
    object DragStart : AnalyticsEvent("drag_start")
    object GenreSelected : AnalyticsEvent("genre_selected")
    /**
     * Distinct from Screen.Search: this one is reported as search, that one as screen_search.
     */
    object Search : AnalyticsEvent("search")
    object Contact : AnalyticsEvent("contact")
    object NotificationsEnabled : AnalyticsEvent("notifications_enabled")
    object PlaylistCreate : AnalyticsEvent("playlist_create")
    object PlaylistDelete : AnalyticsEvent("playlist_delete")
    object PlaylistRemoveSong : AnalyticsEvent("playlist_remove_song")
    object AddToPlaylist : AnalyticsEvent("add_to_playlist")
    object DownloadAdded : AnalyticsEvent("download_added")
    object DownloadRemoved : AnalyticsEvent("download_removed")
}
