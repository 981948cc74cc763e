/*
 * Presenter for a movie details screen: it loads follow status, related content, reviews and the
 * user's own review when first attached, and keeps the results in a MovieDetailsState. Each
 * response handler updates that state and pushes it to the MovieDetailsView, and onAttach replays
 * the stored state onto a freshly attached view. Button handlers either hand navigation to the
 * home presenter or send order, wishlist and follow requests. The order and wishlist responses
 * change flags on movieDetails in place, so the next watch click takes a different branch.
 */
package unnamed;

import com.drarafen.core.network.model.channel.FollowChannelResponseModel;
import com.drarafen.core.network.model.channel.GetChannelFollowStatusResponseModel;
import com.drarafen.core.network.model.channel.UnfollowChannelResponseModel;
import com.drarafen.core.network.model.common.ContentNetworkModel;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.network.model.common.ReviewNetworkModel;
import com.drarafen.core.network.model.content.GetRelatedContentResponseModel;
import com.drarafen.core.network.model.order.CreateOrderRequestModel;
import com.drarafen.core.network.model.order.CreateOrderResponseModel;
import com.drarafen.core.network.model.review.GetReviewsResponseModel;
import com.drarafen.core.network.model.review.GetUserReviewResponseModel;
import com.drarafen.core.network.model.wishlist.AddToWishlistResponseModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class MovieDetailsPresenter extends BaseHomePresenter {
    /**
     * Data shown on screen. Its purchased, rentable, buyable and hasExtras flags steer
     * onWatchButtonClicked, and the order and wishlist responses set purchased and hasExtras to
     * true.
     */
    final MovieDetails movieDetails;

    /**
     * Exposes the home presenter of a given presenter to code outside this class;
     * MovieDetailsUrlCallback uses it to reach shareContent.
     */
    public static final ActionPresenter presenterOf(MovieDetailsPresenter presenter) {
        return presenter.getHomePresenter();
    }

    // The state this presenter keeps, typed.
    private MovieDetailsState getViewState2() {
        return (MovieDetailsState) getViewState();
    }

    public MovieDetailsPresenter(MovieDetails movieDetails) {
        super();
        Intrinsics.checkParameterIsNotNull(movieDetails, "movieDetails");
        this.movieDetails = movieDetails;
    }

    @Override
    public ViewState createViewState() {
        // Per the delegating constructor, the state starts with following false and every other
        // field null, whatever arguments are passed.
        return new MovieDetailsState(false, null, null, null, null, 31);
    }

    @Override
    public void onFirstAttach() {
        // Runs once per presenter. Each request carries a tag, and onErrorResponse matches these
        // same four tags to drop their failures quietly, so a tag string changed here must be
        // changed there too.
        executeCall(ApiClient.instance.getChannelApi()
                        .getChannelFollowStatus(movieDetails.channelId),
                GetChannelFollowStatusResponseModel.class,
                "TAG_GET_CHANNEL_FOLLOW_STATUS_REQUEST", false);
        executeCall(ApiClient.instance.getContentApi()
                        .getRelatedContent(movieDetails.contentId),
                GetRelatedContentResponseModel.class, "TAG_GET_RELATED_CONTENT_REQUEST", false);
        executeCall(ApiClient.instance.getReviewApi()
                        .getReviews(movieDetails.contentId),
                GetReviewsResponseModel.class, "TAG_GET_REVIEWS_REQUEST", false);
        executeCall(ApiClient.instance.getReviewApi()
                        .getUserReview(movieDetails.contentId),
                GetUserReviewResponseModel.class, "TAG_GET_USER_REVIEW_REQUEST", false);
    }

    @Override
    public void onAttach() {
        ((MovieDetailsView) getView()).showMovieDetails(movieDetails);
        ((MovieDetailsView) getView()).setFollowing(((MovieDetailsState) getViewState2()).following);
        ((MovieDetailsView) getView())
                .showRelated(((MovieDetailsState) getViewState2()).relatedItems);
        // Reapplies stored state on every attach because the view may be new, for example after
        // recreation. Until the matching responses arrive, following is false and the lists are
        // null.
        refreshView();
    }

    @Override
    public void onDownloadServiceConnected(DownloadServiceBinder downloadServiceBinder) {
        // Asks the download helper for this movie's playerItem state as soon as the download
        // service binder is available.
        Intrinsics.checkParameterIsNotNull(downloadServiceBinder, "downloadServiceBinder");
        ((MovieDetailsView) getView()).showDownloadState(DownloadHelper.getDownloadState(downloadServiceBinder, movieDetails.playerItem));
    }

    public final void onInfoClicked() {
        getHomePresenter().saveMovieDownload(movieDetails);
    }

    public final void playFirstEpisode() {
        ActionPresenter presenter = getHomePresenter();
        long downloadedId = movieDetails.contentId;
        // Scans the downloaded movies for one whose id equals this movie's contentId and plays it
        // with the default options. If nothing matches, nothing is played.
        for (ContentSeries downloadedMovie : presenter.getDownloadedMovies()) {
            if (downloadedMovie.id == downloadedId) {
                OfflineContent playerItem = (OfflineContent) CollectionsKt.firstOrNull((List) downloadedMovie.playerItems);
                // An entry with an empty playerItems list makes throwNpe throw a
                // NullPointerException.
                if (playerItem == null) Intrinsics.throwNpe();
                ActionPresenter.playItemWithDefaults(presenter, playerItem, false, 2);
            }
        }
    }

    public final void onWatchButtonClicked() {
        // A guest gets the home presenter's error and no request is made.
        if (!UserPreferences.INSTANCE.isLoggedIn()) {
            getHomePresenter().showError();
            return;
        }
        Date now = null;
        // The price string is parsed as a network date, and the result is used as the end of the
        // rental period. If price is null, now stays null and no rental can play.
        if (movieDetails.price != null) {
            long parseNetworkDate = DateUtilsKt.parseNetworkDate(movieDetails.price);
            now = new Date(parseNetworkDate);
        }
        // Branch order: purchased plays; rentable with a future date plays; buyable creates an
        // order; hasExtras opens related; otherwise the movie is wishlisted. Example: rentable
        // true, date in the past, buyable true, so the rental check fails and an order is created.
        if (movieDetails.purchased) {
            ActionPresenter.playItemWithDefaults(getHomePresenter(), movieDetails.playerItem, false, 2);
            return;
        }
        if (movieDetails.rentable) {
            // A rental whose date has passed does not return here. It falls through to the buyable
            // check.
            if (now != null && now.after(new Date())) {
                ActionPresenter.playItemWithDefaults(getHomePresenter(), movieDetails.playerItem, false, 2);
                return;
            }
        }
        if (movieDetails.buyable) {
            // onCreateOrderResponse handles the result by marking the movie purchased, so the next
            // click plays it.
            BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getOrderApi()
                            .createOrder(new CreateOrderRequestModel(movieDetails.productId)),
                    CreateOrderResponseModel.class, null, false, 12, null);
        } else {
            // hasExtras becomes true after a wishlist add succeeds, so a second click opens
            // related content instead of adding the movie again.
            if (movieDetails.hasExtras) {
                getHomePresenter().showRelated();
                return;
            }
            BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getWishlistApi()
                            .addToWishlist(movieDetails.contentId),
                    AddToWishlistResponseModel.class, null, false, 12, null);
            Analytics.logAddToWishlist(movieDetails.contentId, ContentType.MOVIE);
        }
    }

    public final void onChannelClicked() {
        getHomePresenter().openChannel(movieDetails.channelId);
    }

    public final void onFollowClicked() {
        // Unfollowing needs no login check because following can only be true after a
        // follow-status or follow response. Following needs a logged-in user.
        if (((MovieDetailsState) getViewState2()).following) {
            BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getChannelApi()
                            .unfollowChannel(movieDetails.channelId),
                    UnfollowChannelResponseModel.class, null, false, 12, null);
            Analytics.logUnfollowChannel(movieDetails.channelId);
        } else{
            if (UserPreferences.INSTANCE.isLoggedIn()) {
                BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getChannelApi()
                                .followChannel(movieDetails.channelId),
                        FollowChannelResponseModel.class, null, false, 12, null);
                Analytics.logFollowChannel(movieDetails.channelId);
                } else getHomePresenter().showError();
            }
        }

    public final void onWatchTrailerClicked() {
        Analytics.trackTrailerView(movieDetails.contentId, ContentType.MOVIE);
        // CollectionsKt.first throws NoSuchElementException when trailerUrls is empty.
        getHomePresenter().playTrailer((String) CollectionsKt.first((List) movieDetails.trailerUrls));
    }

    public final void onAllTrailersClicked()  {
        Analytics.trackTrailerView(movieDetails.contentId, ContentType.MOVIE);
        ActionPresenter homePresenter =getHomePresenter();
        String string = ResourceHelper.INSTANCE.getString2(R.string.content_details_trailers_title);
        // Kotlin null-check on the localized title. The message string only labels the failed
        // expression.
        Intrinsics.checkExpressionValueIsNotNull(string, "SHResources.getString(R.\u2026e_details_trailers_title)");
        homePresenter.showTrailers(string, movieDetails.trailerUrls);
    }

    public final void onRelatedItemClicked(int position) {
        // Related items are null until onGetRelatedContentResponse arrives, so a click before then
        // is ignored. A position outside the list makes ArrayList.get throw.
        ArrayList<ContentSummary2> arrayList = ((MovieDetailsState) getViewState2()).relatedItems;
        if (arrayList != null) {
            Analytics.trackRelatedContentOpen(arrayList.get(position).id, arrayList.get(position).type);
            getHomePresenter().openContent(arrayList.get(position).id);
        }
    }

    public final void onViewAllRelatedClicked() {
        ArrayList<ContentSummary2> arrayList = ((MovieDetailsState) getViewState2()).relatedItems;
        if (arrayList != null) {
            // Passes the full stored list, so this does nothing until related content has loaded.
            getHomePresenter().showRelatedContent(ContentType.MOVIE.typeName,arrayList);
        }
    }

    public final void onRateClicked() {
        getHomePresenter().showContentInfo(movieDetails.contentId, ContentType.MOVIE.typeName,
                movieDetails.artworkImageUrl, movieDetails.imdbUrl,
                movieDetails.imdbRating, movieDetails.rottenTomatoesUrl,
                movieDetails.metascore, movieDetails.rottenTomatoesScore);
    }

    public final void onReviewsClicked() {
        getHomePresenter().openReviewDialog(movieDetails.contentId,
                ContentType.MOVIE.typeName, movieDetails.artworkImageUrl,
                ((MovieDetailsState) getViewState2()).userReview);
    }

    public final void onCastClicked() {
        getHomePresenter().openReportDialog(movieDetails.contentId,
                ContentType.CONTENT.typeName);
    }

    public final void onGenreClicked() {
        getHomePresenter().openImdbLink(movieDetails.imdbUrl);
    }

    public final void onTagClicked() {
        getHomePresenter().openRottenTomatoesLink(movieDetails.rottenTomatoesUrl);
    }

    public final void setUserReview(ReviewSummary userReview) {
        Intrinsics.checkParameterIsNotNull(userReview, "userReview");
        ((MovieDetailsState) getViewState2()).userReview = userReview;
        // Redraws so that the new user review appears alongside the stored summary and reviews.
        refreshView();
    }

    @Subscribe
    public final void onGetChannelFollowStatusResponse(
            GetChannelFollowStatusResponseModel responseModel) {
        // Stores the flag first, so a later onAttach can replay it, then updates the view.
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        ((MovieDetailsState) getViewState2()).following = responseModel.isFollowing();
        ((MovieDetailsView) getView()).setFollowing(((MovieDetailsState) getViewState2()).following);
    }

    @Subscribe
    public final void onGetRelatedContentResponse(
            GetRelatedContentResponseModel responseModel) {
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        MovieDetailsState state = (MovieDetailsState) getViewState2();
        // The response model is iterated directly as ContentNetworkModel items. Each item is
        // mapped through ContentSummary2's factory, and the list is presized to the collection
        // size, or to 10 if no size is known.
        Iterable<ContentNetworkModel> models = (Iterable) responseModel;
        Collection<ContentSummary2> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
        Iterator<ContentNetworkModel> iterator = models.iterator();
        while (iterator.hasNext()) {
            ContentNetworkModel next = iterator.next();
            ContentSummary2.ContentSummaryFactory contentSummaryFactory = ContentSummary2.Companion;
            arrayList.add(contentSummaryFactory.fromContent(next));
        }
        // Stored as an ArrayList, because the state field and showRelated take that type.
        state.relatedItems = ListUtils.toArrayList((List) arrayList);
        ((MovieDetailsView) getView()).showRelated(((MovieDetailsState) getViewState2()).relatedItems);
    }

    @Subscribe
    public final void onGetReviewsResponse(GetReviewsResponseModel responseModel) {
        MovieDetailsState state;
        Collection<ReviewSummary> arrayList;
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        MovieDetailsState movieDetailsState = (MovieDetailsState) getViewState2();
        RatingCounts.Factory ratingCountsFactory = RatingCounts.factory;
        // The rating summary comes from the whole response, including when the reviews list is
        // null.
        movieDetailsState.reviewSummary = ratingCountsFactory.fromReviewsResponse(responseModel);
        state = (MovieDetailsState) getViewState2();
        ArrayList<ReviewNetworkModel> reviews = responseModel.reviews;
        List list;
        // A null reviews list passes null to ListUtils.toArrayList rather than an empty list.
        if (reviews != null) {
            Iterable<ReviewNetworkModel> reviewModels = reviews;
            arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reviewModels, 10));
            Iterator<ReviewNetworkModel> iterator = reviewModels.iterator();
            while (iterator.hasNext()) {
                ReviewNetworkModel it = iterator.next();
                ReviewSummary.ReviewSummaryFactory reviewFactory = ReviewSummary.Companion;
                arrayList.add(reviewFactory.fromReview(it));
            }
            list = (List) arrayList;
        } else {
            list = null;
        }
        state.reviews = ListUtils.toArrayList(list);
        refreshView();
    }

    @Subscribe
    public final void onGetUserReviewResponse(GetUserReviewResponseModel responseModel) {
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        MovieDetailsState state = (MovieDetailsState) getViewState2();
        ReviewSummary.ReviewSummaryFactory reviewFactory = ReviewSummary.Companion;
        // Converts the user's own review to the same ReviewSummary type used for the other
        // reviews, so refreshView can pass all of them to one view call.
        state.userReview=reviewFactory.fromReview(responseModel);
        refreshView();
    }

    @Subscribe
    public final void onFollowChannelResponse(FollowChannelResponseModel responseModel) {
        // Follow succeeded: the flag is set to true without asking the server again, then the
        // loading indicator is hidden and the button is updated.
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        ((MovieDetailsState) getViewState2()).following=true;
        ((MovieDetailsView) getView()).setLoadingVisible(false);
        ((MovieDetailsView) getView()).setFollowing(((MovieDetailsState) getViewState2()).following);
    }

    @Subscribe
    public final void onUnfollowChannelResponse(UnfollowChannelResponseModel responseModel) {
        // Unfollow succeeded: mirrors the follow handler, with following set to false.
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        ((MovieDetailsState) getViewState2()).following=false;
        ((MovieDetailsView) getView()).setLoadingVisible(false);
        ((MovieDetailsView) getView()).setFollowing(((MovieDetailsState) getViewState2()).following);
    }

    @Subscribe
    public final void onCreateOrderResponse(CreateOrderResponseModel responseModel) {
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        // Marks the movie purchased in place, so onWatchButtonClicked now plays it, and redraws
        // the details.
        movieDetails.purchased=true;
        ((MovieDetailsView) getView()).setLoadingVisible(false);
        ((MovieDetailsView) getView()).showMovieDetails(movieDetails);
    }

    @Subscribe
    public final void onAddToWishlistResponse(AddToWishlistResponseModel responseModel) {
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        // Reloads the wishlist with a null argument. hasExtras is then set so later watch clicks
        // open related content.
        getHomePresenter().loadWishlist((Integer) null);
        movieDetails.hasExtras=true;
        ((MovieDetailsView) getView()).setLoadingVisible(false);
        ((MovieDetailsView) getView()).showMovieDetails(movieDetails);
    }

    @Override
    @Subscribe
    public void onErrorResponse(NetworkError networkError) {
        Intrinsics.checkParameterIsNotNull(networkError, "networkError");
        String tag = networkError.tag;
        // Failures of the four background loads from onFirstAttach are dropped here. Any other
        // tag, or a null tag, goes to the base handler, for example a failed order or follow.
        if (tag != null) {
            switch (tag) {
                case "TAG_GET_CHANNEL_FOLLOW_STATUS_REQUEST":
                    return;
                case "TAG_GET_RELATED_CONTENT_REQUEST":
                    return;
                case "TAG_GET_REVIEWS_REQUEST":
                    return;
                case "TAG_GET_USER_REVIEW_REQUEST":
                    return;

            }
        }
        super.onErrorResponse(networkError);
    }

    /**
     * Redraws details and review data from the stored state. Any of the three review parts may
     * still be null if its response has not arrived.
     */
    private final void refreshView() {
        ((MovieDetailsView) getView()).showDetailsWithReviews(movieDetails,
                ((MovieDetailsState) getViewState2()).reviewSummary,
                ((MovieDetailsState) getViewState2()).reviews,
                ((MovieDetailsState) getViewState2()).userReview);
    }

}
