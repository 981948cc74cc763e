/*
 * Declares, with no behaviour of its own, the calls a presenter makes on the home screen. These
 * cover showing, filling and toggling the audio and cast mini players; opening players, detail
 * pages, dialogs, search and settings; switching tabs; and updating the wishlist count and its
 * animations. Because it extends LoadingErrorView, an implementer must supply those methods as
 * well.
 */
package unnamed;

import com.drarafen.core.network.model.common.ContentType;

import java.util.ArrayList;

/**
 * The home screen as its presenter drives it: the tabs and mini players, the screens it opens and
 * the wishlist badge. HomeActivity implements it.
 */
public interface ChannelContentView extends LoadingErrorView {
   boolean isActive();

   void enableNavigation();

   void showMiniAudioPlayer();

   void hideMiniAudioPlayer();

   void setMiniAudioInfo(String title, String subtitle);

   void setMiniAudioPlaying(boolean playing);

   void showMiniCastPlayer();

   void hideMiniCastPlayer();

   void setMiniCastInfo(String title, String subtitle);

   void setMiniCastPlaying(boolean playing);

   void openCastPlayer();

   void openAudioPlayer();

   /**
    * Takes the same OfflineContent type that requestDownload and showDownloadWarning receive, so
    * one item object can be handed to any of these calls.
    */
   void openVideoPlayer(OfflineContent videoPlayerItem);

   void openSearch(ArrayList<Tag> categoryList);

   void openSettings();

   void openSignUp();

   void onSignUpFinished();

   void openSectionDiscovery(Section section);

   void openMovieDetails(MovieDetails movieDetails);

   void openSeriesDetails(ContentDetails seriesDetails);

   void openAlbumDetails(ContentDetail albumDetails);

   void openChannelDetails(ChannelInfo channelDetails);

   void openTrailerPlayer(String trailerUrl);

   void openTrailers(String title, ArrayList<String> trailerUrlList);

   void openRelatedContent(String contentType, ArrayList<ContentSummary2> relatedContentList);

   /**
    * The links are Strings and the ratings are boxed Doubles, so a caller may pass null for an
    * absent rating and an implementer must check before unboxing.
    */
   void openContentWithMetadata(long contentId, String contentType, String artworkImageUrl, String imdbUrl, Double imdbRating, String rtUrl, Double rtRating, Double userRating);

   /**
    * Unlike showVideoEndReview, this takes the content type as a plain String rather than a
    * ContentType value.
    */
   void openReviewDialog(long contentId, String contentType, String artworkImageUrl, ReviewSummary userReview);

   void notifyReviewAdded(ReviewSummary userReview);

   void notifyReviewEdited(ReviewSummary userReview);

   void showVideoEndReview(long contentId, ContentType contentType, String imageUrl, ReviewSummary userReview);

   void shareText(String shareText);

   void openReportDialog(long contentId, String entityType);

   void showReportSuccess();

   void openUrl(String url);

   void showMainTab();

   void showSeriesTab();

   void showWishlistTab();

   void showChannelTab();

   void showMovieTab();

   void showAlbumTab();

   void openNotificationSettings();

   void openPlaylist(Playlist playlist);

   void showTutorial();

   void requestDownload(OfflineContent playerItem);

   /**
    * Takes a raw int, and any formatting of the number for display is left to the implementer.
    */
   void setWishlistCount(int count);

   void startWishlistAnimation();

   void clearWishlistAnimation();

   void playWishlistDropAnimation();

   void showNoConnectionError();

   void showDownloadWarning(WarningDialogFragment.WarningType warningType, OfflineContent content, boolean enabled);
}
