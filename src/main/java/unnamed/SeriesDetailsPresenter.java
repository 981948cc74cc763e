/*
 * Runs the series details screen. It loads one season at a time, joins it with product data, and
 * keeps follow status, related titles, reviews and pending order or wishlist ids in a
 * SeriesDetailsState. A subscribed series reads its seasons straight from the supplied
 * ContentDetails. Otherwise a season details response starts a product request, and the product
 * response builds the SeasonDetails that is shown. User actions start calls whose replies arrive
 * in the @Subscribe handlers. Those handlers update the state and redraw through the view. Pending
 * ids tell order and wishlist replies whether a whole season or one episode was affected.
 */
package unnamed;

import com.drarafen.core.network.model.channel.FollowChannelResponseModel;
import com.drarafen.core.network.model.channel.GetChannelFollowStatusResponseModel;
import com.drarafen.core.network.model.channel.UnfollowChannelResponseModel;
import com.drarafen.core.network.model.common.ContentNetworkModel;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.network.model.common.EpisodeNetworkModel;
import com.drarafen.core.network.model.common.ReviewNetworkModel;
import com.drarafen.core.network.model.content.GetContentProductsRequestModel;
import com.drarafen.core.network.model.content.GetContentProductsResponseModel;
import com.drarafen.core.network.model.content.GetRelatedContentResponseModel;
import com.drarafen.core.network.model.content.GetSeasonDetailsResponseModel;
import com.drarafen.core.network.model.order.CreateOrderRequestModel;
import com.drarafen.core.network.model.order.CreateOrderResponseModel;
import com.drarafen.core.network.model.review.GetReviewsResponseModel;
import com.drarafen.core.network.model.review.GetUserReviewResponseModel;
import com.drarafen.core.network.model.wishlist.AddToWishlistResponseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import kotlin.collections.CollectionsKt;

public final class SeriesDetailsPresenter extends BaseHomePresenter<SeriesDetailsView, SeriesDetailsState> {
    /**
     * Series data supplied at construction. This presenter changes it in place: it flips each
     * season's isSelected and adds ids to favoriteSeasonIds and favoriteEpisodeIds.
     */
    final ContentDetails seriesDetails;

    /**
     * Raw season response, kept between onGetSeasonDetailsResponse and
     * onGetContentProductsResponse, which needs it to build the displayed season. It is not part
     * of SeriesDetailsState, so it is not written to the parcel.
     */
    private GetSeasonDetailsResponseModel seasonDetails;

    /**
     * @param seriesDetails the series details
     */
    public SeriesDetailsPresenter(ContentDetails seriesDetails) {
        super();

        this.seriesDetails = seriesDetails;
    }


    // The state this presenter keeps, typed.
    private SeriesDetailsState getViewState2() {
        return getViewState();
    }

    @Override
    public final SeriesDetailsState createViewState() {
        return new SeriesDetailsState();
    }

    @Override
    public final void onFirstAttach() {
        // A subscribed series needs no network: the first supplied season becomes current. Follow
        // status, related content and reviews are not requested on this path.
        if (seriesDetails.subscribed) {
            getViewState2().season = seriesDetails.seasons.get(0);
        } else {
            // Otherwise season 0 is requested and four tagged side requests run. Their tags must
            // match the cases in onErrorResponse, which ignores their failures.
            loadSeason(0);
            executeCall(ApiClient.instance.getChannelApi().getChannelFollowStatus(seriesDetails.channelId), GetChannelFollowStatusResponseModel.class, "TAG_GET_CHANNEL_FOLLOW_STATUS_REQUEST", false);
            executeCall(ApiClient.instance.getContentApi().getRelatedContent(seriesDetails.contentId), GetRelatedContentResponseModel.class, "TAG_GET_RELATED_CONTENT_REQUEST", false);
            executeCall(ApiClient.instance.getReviewApi().getReviews(seriesDetails.contentId), GetReviewsResponseModel.class, "TAG_GET_REVIEWS_REQUEST", false);
            executeCall(ApiClient.instance.getReviewApi().getUserReview(seriesDetails.contentId), GetUserReviewResponseModel.class, "TAG_GET_USER_REVIEW_REQUEST", false);
        }
    }

    @Override
    public final void onAttach() {
        // Redraws everything from stored state without new requests, so a view attached again
        // shows what was already loaded.
        getView().showSeriesDetails(seriesDetails);
        populateView();
        getView().showFollowState(getViewState2().following);
        getView().showRelatedList(getViewState2().relatedContents);
        updateReviews();
    }

    @Override
    public final void onDownloadServiceConnected(DownloadServiceBinder downloadServiceBinder) {
        // Builds one download status per episode, in episode order, from the bound service. With
        // no season or no episode list, downloadStates stays null and is passed to
        // ListUtils.toArrayList as is.
        SeasonDetails season = getViewState2().season;
        List<DownloadStatus> downloadStates;
        if (season != null && season.episodes != null) {
            downloadStates = new ArrayList<>();
            for (Episode it : season.episodes) {
                downloadStates.add(DownloadHelper.getDownloadState(downloadServiceBinder, it.playerItem));
            }
        } else {
            downloadStates = null;
        }

        getView().showItems(ListUtils.toArrayList(downloadStates));
    }

    public final void loadSeason(int position) {
        // A season already marked selected is not reloaded; only onGetContentProductsResponse sets
        // isSelected. position must be a valid index into seriesDetails.seasons.
        if (seriesDetails.seasons.get(position).isSelected) {
            return;
        }

        if (seriesDetails.subscribed) {
            // A subscribed series switches seasons from local data and redraws at once.
            getViewState2().season = seriesDetails.seasons.get(position);
            populateView();
        } else {
            // The reply arrives in onGetSeasonDetailsResponse, which chains the product request.
            BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getContentApi().getSeasonDetails(seriesDetails.seasons.get(position).seasonId), GetSeasonDetailsResponseModel.class, null, false, 12, null);
        }
    }

    public final void toggleEpisodeWatched(Episode episode) {
        // Finds the stored episode equal to the argument, so the flag changes on the object the
        // state holds. The episode list is redrawn even when nothing matches.
        Episode first;
        if (getViewState2().season == null) {
            first = null;
        }
        else if (getViewState2().season.episodes == null) {
            first = null;
        }
        else {
            first = null;
            for (Episode it : getViewState2().season.episodes) {
                if (Objects.equals(it, episode)) {
                    first = it;
                    break;
                }
            }
        }

        if (first != null) {
            first.isDownloaded = !first.isDownloaded;
        }

        getView().showEpisodes(getViewState2().season == null ? null : getViewState2().season.episodes);
    }

    public final void playEpisode(Episode episode) {
        ActionPresenter.playItemWithDefaults(getHomePresenter(), episode.playerItem, false, 2);
    }

    public final void onActionButtonClick() {
        // A guest gets the home presenter's error instead of any action.
        if (!UserPreferences.INSTANCE.isLoggedIn()) {
            getHomePresenter().showError();
            return;
        }

        SeasonDetails details = getViewState2().season;

        if (details == null) {
            return;
        }

        if (seriesDetails.subscribed) {
            // Plays the first episode; an empty episode list plays nothing.
            final Episode episode = CollectionsKt.firstOrNull(details.episodes);

            if (episode != null) {
                ActionPresenter.playItemWithDefaults(getHomePresenter(), episode.playerItem, false, 2);
            }

        } else {
            // Checks run in a fixed order: all episodes purchasable plays the first one, else all
            // available orders the season, else all favorite shows related content, else the
            // season goes on the wishlist. onCreateOrderResponse sets isPurchasable, so after a
            // season order completes this button plays. An empty list passes the first check, and
            // firstOrNull then finds nothing to play.
            boolean allPurchasable = true;
            for (Episode it : details.episodes) {
                if (!it.isPurchasable) {
                    allPurchasable = false;
                    break;
                }
            }

            if (allPurchasable) {
                final Episode episode2 = CollectionsKt.firstOrNull(details.episodes);
                if (episode2 != null) {
                    ActionPresenter.playItemWithDefaults(getHomePresenter(), episode2.playerItem, false, 2);
                }
            } else {
                boolean allAvailable = true;
                for (Episode it : details.episodes) {
                    if (!it.isAvailable) {
                        allAvailable = false;
                        break;
                    }
                }

                if (allAvailable) {
                    // Recording the season id makes onCreateOrderResponse mark every episode. The
                    // order uses the season's productId.
                    getViewState2().pendingOrderId = details.seasonId;
                    BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getOrderApi().createOrder(new CreateOrderRequestModel(details.productId)), CreateOrderResponseModel.class, null, false, 12, null);

                } else {
                    boolean allFavorite = true;
                    for (Episode it : details.episodes) {
                        if (!it.isFavorite) {
                            allFavorite = false;
                            break;
                        }
                    }
                    if (allFavorite) {
                        getHomePresenter().showRelated();
                    } else {
                        // A season id as the pending id makes onAddToWishlistResponse mark all
                        // episodes favorite and add the id to favoriteSeasonIds.
                        getViewState2().pendingWishlistId = details.seasonId;
                        BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getWishlistApi().addToWishlist(details.seasonId), AddToWishlistResponseModel.class, null, false, 12, null);

                        Analytics.logAddToWishlist(details.seasonId, ContentType.SEASON);
                    }
                }
            }
        }
    }

    public final void onDownloadClick() {
        SeasonDetails season = getViewState2().season;
        if (season != null) {
            List<OfflineContent> items = new ArrayList<>();
            // Puts every episode of the current season into one download request. Does nothing
            // until a season is loaded.
            for (Episode it : season.episodes) {
                items.add(it.playerItem);
            }
            getHomePresenter().saveSeriesDownload(seriesDetails, season, items);
        }
    }

    public final void downloadEpisode(Episode episode) {
        if (getViewState2().season != null) {
            // Same download call as onDownloadClick, with a one-item list holding only this
            // episode.
            getHomePresenter().saveSeriesDownload(seriesDetails, getViewState2().season, CollectionsKt.arrayListOf(new OfflineContent[]{episode.playerItem}));
        }
    }

    public final void buyEpisode(Episode episode) {
        if (UserPreferences.INSTANCE.isLoggedIn()) {
            // The episode id differs from the season id, so onCreateOrderResponse marks only this
            // episode.
            getViewState2().pendingOrderId = episode.id;
            BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getOrderApi().createOrder(new CreateOrderRequestModel(episode.productId)), CreateOrderResponseModel.class, null, false, 12, null);
        } else {
            getHomePresenter().showError();
        }
    }

    public final void addEpisodeToWishlist(Episode episode) {
        if (UserPreferences.INSTANCE.isLoggedIn()) {
            // The episode id lets the reply mark only this episode and add the id to
            // favoriteEpisodeIds.
            getViewState2().pendingWishlistId = episode.id;
            BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getWishlistApi().addToWishlist(episode.id), AddToWishlistResponseModel.class, null, false, 12, null);

            Analytics.logAddToWishlist(episode.id, ContentType.EPISODE);
        } else {
            getHomePresenter().showError();
        }
    }

    public final void onChannelClick() {
        getHomePresenter().openChannel(seriesDetails.channelId);
    }

    public final void onFollowClick() {
        // The stored flag chooses the call. Following sends unfollow; otherwise a logged-in user
        // sends follow and a guest sees an error. The flag changes only when the matching response
        // arrives.
        if (getViewState2().following) {
            BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getChannelApi().unfollowChannel(seriesDetails.channelId), UnfollowChannelResponseModel.class, null, false, 12, null);

            Analytics.logUnfollowChannel(seriesDetails.channelId);
        } else {
            if (UserPreferences.INSTANCE.isLoggedIn()) {
                BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getChannelApi().followChannel(seriesDetails.channelId), FollowChannelResponseModel.class, null, false, 12, null);

                Analytics.logFollowChannel(seriesDetails.channelId);
            } else {
                getHomePresenter().showError();
            }
        }
    }

    public final void onTrailerClick() {
        // The view is logged before the season check, so it is recorded even when nothing plays. A
        // non-null trailer list must hold at least one URL, since Kotlin's first() throws on an
        // empty list.
        Analytics.trackTrailerView(seriesDetails.contentId, ContentType.SERIES);

        if (getViewState2().season != null) {
            if (getViewState2().season.trailerUrlList != null) {
                getHomePresenter().playTrailer(CollectionsKt.first(getViewState2().season.trailerUrlList));
            }
        }
    }
    public final void onViewAllTrailersClick() {
        Analytics.trackTrailerView(seriesDetails.contentId, ContentType.SERIES);

        // Shows the whole trailer list under the localized trailers title. Nothing opens until a
        // season with a trailer list is loaded.
        if (getViewState2().season != null) {
            if (getViewState2().season.trailerUrlList != null) {
                getHomePresenter().showTrailers(ResourceHelper.INSTANCE.getString2(R.string.series_details_trailers_title), getViewState2().season.trailerUrlList);
            }
        }
    }

    public final void onRelatedContentClick(int position) {
        // position indexes relatedContents and must be in range. Nothing happens before related
        // content has loaded.
        if (getViewState2().relatedContents != null) {
            Analytics.trackRelatedContentOpen(getViewState2().relatedContents.get(position).id, getViewState2().relatedContents.get(position).type);
            getHomePresenter().openContent(getViewState2().relatedContents.get(position).id);
        }
    }

    public final void onViewAllRelatedContentClick() {
        if (getViewState2().relatedContents != null) {
            getHomePresenter().showRelatedContent(ContentType.SERIES.typeName, getViewState2().relatedContents);
        }
    }

    public final void onViewAllReviewsClick() {
        // Passes the series id, artwork, and the external rating links and scores on to the
        // content info screen.
        getHomePresenter().showContentInfo(seriesDetails.contentId, ContentType.SERIES.typeName, seriesDetails.artworkImageUrl, seriesDetails.imdbUrl, seriesDetails.imdbRating, seriesDetails.rottenTomatoesUrl, seriesDetails.rottenTomatoesRating, seriesDetails.audienceScore);
    }

    public final void onReviewActionClick() {
        // Passes the stored user review, which is null when none has loaded.
        getHomePresenter().openReviewDialog(seriesDetails.contentId, ContentType.SERIES.typeName, seriesDetails.artworkImageUrl, getViewState2().userReview);
    }

    public final void onReportClick() {
        getHomePresenter().openReportDialog(seriesDetails.contentId, ContentType.CONTENT.typeName);
    }

    public final void onImdbClick() {
        getHomePresenter().openImdbLink(seriesDetails.imdbUrl);
    }

    public final void onRottenTomatoesClick() {
        getHomePresenter().openRottenTomatoesLink(seriesDetails.rottenTomatoesUrl);
    }

    public final void onUserReviewChanged(ReviewSummary userReview) {
        // Replaces the stored review and redraws the review section at once.
        getViewState2().userReview = userReview;
        updateReviews();
    }

    @Subscribe
    public final void onGetSeasonDetailsResponse(GetSeasonDetailsResponseModel responseModel) {
        // Stores the raw season, then requests product data for the season and its episodes. The
        // id list holds the season id first, then each episode id in order, each passed through
        // NumberUtils.orZero. For season 10 with episodes 11 and 12, the request carries [10, 11,
        // 12].
        getView().setLoadingVisible(false);

        seasonDetails = responseModel;

        ContentApi contentApi = ApiClient.instance.getContentApi();

        ArrayList<Long> idsToLoad = new ArrayList<>();
        idsToLoad.add(NumberUtils.orZero(responseModel.id));
        List<Long> episodeIds;
        if (responseModel.episodes != null) {
            episodeIds = new ArrayList<>();
            for (EpisodeNetworkModel episodeNetworkModel : responseModel.episodes) {
                episodeIds.add(NumberUtils.orZero(episodeNetworkModel.episodeId));
            }
        } else {
            episodeIds = null;
        }
        idsToLoad.addAll(ListUtils.toArrayList(episodeIds));
        GetContentProductsRequestModel requestModel = new GetContentProductsRequestModel(idsToLoad);
        BasePresenter2.callWithDefaults$default(this, contentApi.listContentProducts(requestModel), GetContentProductsResponseModel.class, null, false, 12, null);
    }

    @Subscribe
    public final void onGetContentProductsResponse(GetContentProductsResponseModel responseModel) {
        getView().setLoadingVisible(false);

        // Builds the season only if a season response was stored earlier. It combines that
        // response with the favorites, buys and purchase data from seriesDetails and the products
        // just received.
        if (seasonDetails != null) {
            SeasonDetails newSeason = SeasonDetails.SeasonDetailsFactory.create(seasonDetails, seriesDetails.favoriteSeasonIds, seriesDetails.favoriteEpisodeIds, seriesDetails.buys, seriesDetails.contentId, seriesDetails.purchased, responseModel);

            // Clears every selection first, so only the first matching season is left selected.
            // The loop variables here shadow the seasonDetails field.
            for (SeasonDetails seasonDetails : seriesDetails.seasons) {
                seasonDetails.isSelected = false;
            }

            // Mark season from list to 'selected'
            for (SeasonDetails seasonDetails : seriesDetails.seasons) {
                if (seasonDetails.seasonId == newSeason.seasonId) {
                    seasonDetails.isSelected = true;
                    getViewState2().season = newSeason;
                    populateView();
                    return;
                }
            }

            // Reached only when no supplied season has the new season's id; by then every flag has
            // already been cleared.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
    }


    @Subscribe
    public final void onGetChannelFollowStatusResponse(GetChannelFollowStatusResponseModel responseModel) {
        // Stored before drawing so that onAttach can redraw it later.
        getViewState2().following = responseModel.isFollowing();
        getView().showFollowState(getViewState2().following);
    }

    @Subscribe
    public final void onGetRelatedContentResponse(GetRelatedContentResponseModel responseModel) {
        List<ContentSummary2> related = new ArrayList<>();
        // Converts each item in response order; the result replaces any earlier list.
        for (ContentNetworkModel contentNetworkModel : responseModel) {
            related.add(ContentSummary2.Companion.fromContent(contentNetworkModel));
        }
        getViewState2().relatedContents = ListUtils.toArrayList(related);
        getView().showRelatedList(getViewState2().relatedContents);
    }

    @Subscribe
    public final void onGetReviewsResponse(GetReviewsResponseModel responseModel) {
        // Rating counts and the review list are replaced together. Then the review section is
        // redrawn along with the stored user review.
        getViewState2().reviewSummary = RatingCounts.factory.fromReviewsResponse(responseModel);
        List<ReviewSummary> reviews;
        if (responseModel.reviews != null) {
            reviews = new ArrayList<>();
            for (ReviewNetworkModel reviewNetworkModel : responseModel.reviews) {
                reviews.add(ReviewSummary.Companion.fromReview(reviewNetworkModel));
            }
        } else {
            reviews = null;
        }
        getViewState2().userReviews = ListUtils.toArrayList(reviews);
        updateReviews();
    }

    @Subscribe
    public final void onGetUserReviewResponse(GetUserReviewResponseModel responseModel) {
        // The response is cast to ReviewNetworkModel so it goes through the same conversion as the
        // review list.
        getViewState2().userReview = ReviewSummary.Companion.fromReview((ReviewNetworkModel) responseModel);
        updateReviews();
    }

    @Subscribe
    public final void onFollowChannelResponse(FollowChannelResponseModel responseModel) {
        getViewState2().following = true;
        getView().setLoadingVisible(false);
        getView().showFollowState(getViewState2().following);
    }

    @Subscribe
    public final void onUnfollowChannelResponse(UnfollowChannelResponseModel responseModel) {
        getViewState2().following = false;
        getView().setLoadingVisible(false);
        getView().showFollowState(getViewState2().following);
    }

    @Subscribe
    public final void onCreateOrderResponse(CreateOrderResponseModel responseModel) {
        // pendingOrderId sets the scope. If it equals the season id, every episode is marked
        // purchasable; any other value marks only the episode with that id, and null marks
        // nothing. Example: season 42 with pending id 42 marks all episodes, while pending id 7
        // marks episode 7 only. The episode list is redrawn in every case.
        if (getViewState2().season != null) {
            final SeasonDetails details = getViewState2().season;
            final Long pendingOrderId = getViewState2().pendingOrderId;
            if (pendingOrderId == null || details.seasonId != pendingOrderId) {
                Episode first = null;
                for (Episode it : details.episodes) {
                    if (pendingOrderId != null && it.id == pendingOrderId) {
                        first = it;
                        break;
                    }
                }
                if (first != null) {
                    first.isPurchasable = true;
                }
            } else {
                for (Episode it : details.episodes) {
                    it.isPurchasable = true;
                }
            }
        }

        getView().setLoadingVisible(false);
        getView().showEpisodes(getViewState2().season == null ? null : getViewState2().season.episodes);
    }

    @Subscribe
    public final void onAddToWishlistResponse(AddToWishlistResponseModel responseModel) {
        // The home wishlist reloads on every success, whatever the local update below does.
        getHomePresenter().loadWishlist(null);
        // A pending id equal to the season id goes into favoriteSeasonIds and marks every episode
        // favorite. Otherwise it goes into favoriteEpisodeIds and only that episode is marked.
        // SeasonDetailsFactory.create reads these sets when a season is built again.
        if (getViewState2().pendingWishlistId != null) {
            final long wishlistId = getViewState2().pendingWishlistId;
            if (getViewState2().season != null) {
                SeasonDetails details = getViewState2().season;

                if (wishlistId != details.seasonId) {
                    seriesDetails.favoriteEpisodeIds.add(wishlistId);

                    Episode first = null;
                    for (Episode it : details.episodes) {
                        if (it.id == wishlistId) {
                            first = it;
                            break;
                        }
                    }
                    if (first != null) {
                        first.isFavorite = true;
                    }
                } else {
                    seriesDetails.favoriteSeasonIds.add(wishlistId);

                    for (Episode it : details.episodes) {
                        it.isFavorite = true;
                    }
                }
            }
        }

        getView().setLoadingVisible(false);
        getView().showEpisodes(getViewState2().season == null ? null : getViewState2().season.episodes);
    }

    @Override
    @Subscribe
    public final void onErrorResponse(NetworkError networkError) {
        final NetworkError networkError1 = networkError;

        // A null tag becomes an empty string, because switching on a null String throws. Failures
        // of the four side requests from onFirstAttach are ignored; every other error, including
        // season, product, order, wishlist and follow calls, goes to the base handler.
        switch (networkError1.tag == null ? "" : networkError1.tag) {
            case "TAG_GET_USER_REVIEW_REQUEST":
                break;
            case "TAG_GET_RELATED_CONTENT_REQUEST":
                break;
            case "TAG_GET_REVIEWS_REQUEST":
                break;
            case "TAG_GET_CHANNEL_FOLLOW_STATUS_REQUEST":
                break;
            default:

                super.onErrorResponse(networkError);
                break;
        }
    }

    private void populateView() {
        // Both branches show the seasons, the selected season and its episodes. Only a
        // non-subscribed series also registers this presenter through notifyDownloadListener.
        if (seriesDetails.subscribed) {
            getView().showSeasons(seriesDetails.seasons);
            getView().showSelectedSeason(getViewState2().season);

            getView().showEpisodes(getViewState2().season == null ? null : getViewState2().season.episodes);
        } else {
            getView().showSeasons(seriesDetails.seasons);
            getView().showSelectedSeason(getViewState2().season);

            getView().showEpisodes(getViewState2().season == null ? null : getViewState2().season.episodes);
            getHomePresenter().notifyDownloadListener(this);
        }
    }

    private void updateReviews() {
        // Draws only from stored state, so callers update the state first.
        getView().showReviews(seriesDetails, getViewState2().reviewSummary, getViewState2().userReviews, getViewState2().userReview);
    }

    /**
     * Static accessor that gives other classes in the package, such as SeriesUrlCallback, this
     * presenter's home presenter.
     */
    public static final ActionPresenter navigatorOf(SeriesDetailsPresenter presenter) {
        return presenter.getHomePresenter();
    }
}
