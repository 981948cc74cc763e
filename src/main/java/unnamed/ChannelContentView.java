package unnamed;

import com.drarafen.core.network.model.common.ContentType;

import java.util.ArrayList;

/**
 * Most show calls here have a matching hide call: loading, error, offline, empty state, refresh,
 * bottom bar, player and subscribe.
 */
public interface ChannelContentView extends LoadingErrorView {
   void clearContent();

   void dismissDialog();

   void hideBottomBar();

   void hideEmptyState();

   void hideError();

   void hideLoading();

   void hideOffline();

   void hidePlayer();

   void hideRefresh();

   void hideSubscribe();

   boolean isActive();

   void refreshContent();

   void setFavorite(boolean favorite);

   void setNavigationEnabled(boolean enabled);

   void showBottomBar();

   void showCategories(ArrayList<Category> categories);

   void showChannelInfo(ChannelInfo channelInfo);

   void showConfirmation(String title, String message);

   void showContentDetail(ContentDetail contentDetail);

   void showContentDetails(ContentDetails contentDetails);

   void showDialog();

   void showEmptyState();

   void showError();

   void showMessage(String message);

   /**
    * showMessageRes takes a string resource id. showMessage and showMessageText take ready text.
    */
   void showMessageRes(int messageRes);

   void showMessageText(String text);

   void showMovieDetails(MovieDetails movieDetails);

   void showNetworkError();

   void showOffline();

   void showOfflineContent(OfflineContent content);

   void showOfflineItem(OfflineContent content);

   void showPlayer();

   void showPlaylist(Playlist playlist);

   void showPlaylistItem(long id, String title);

   /**
    * The rating values are boxed Doubles, so any of them may arrive as null.
    */
   void showRatingDetails(long id, String title, String imageUrl, String type, Double rating, String ratingText, Double userRating, Double averageRating);

   void showRefresh();

   void showRelatedContent(String title, ArrayList<RelatedContent> contents);

   void showReview(long id, ContentType contentType, String title, ReviewSummary review);

   void showReviewDetail(ReviewSummary review);

   void showReviewEdit(long id, String title, String imageUrl, ReviewSummary review);

   void showReviewSummary(ReviewSummary review);

   void showSection(Section section);

   void showShare();

   void showStringList(String title, ArrayList<String> values);

   void showSubscribe();

   void showTitle(String title);

   void showTitleAndSubtitle(String title, String subtitle);

   /**
    * enabled and content travel together, so one call carries both the warning kind and its item.
    */
   void showWarning(WarningType warningType, OfflineContent content, boolean enabled);

   void startPlayback();

   void stopPlayback();
}
