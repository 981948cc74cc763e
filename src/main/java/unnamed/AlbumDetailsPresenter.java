/*
 * Runs an album's detail screen. On first attach it sends four tagged requests: follow status,
 * related content, reviews and the user's own review. Subscribed handlers copy each response into
 * the AlbumDetailsState and then push it to the AlbumDetailsView. User actions either hand
 * navigation and playback to the home presenter or start follow, order and wishlist calls. Order
 * and wishlist calls first store a pending id in the state, so the response handler can tell
 * whether to update the whole album or a single track.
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
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AlbumDetailsPresenter extends BaseHomePresenter {
    /**
     * The album that every request, action and response handler works on; the order and wishlist
     * handlers change its track flags in place.
     */
    final ContentDetail albumDetails;

    /**
     * Static accessor that lets UrlResultCallback reach the home presenter through this presenter.
     */
    public static final ActionPresenter getPresenter(AlbumDetailsPresenter albumDetailsPresenter) {
        return albumDetailsPresenter.getHomePresenter();
    }

    // The state this presenter keeps, typed.
    private AlbumDetailsState getViewState2() {
        return (AlbumDetailsState) getViewState();
    }

    @Override
    public final ViewState createViewState() {
        // Starts from the empty state: not following, with every list, review and pending id null.
        // The response handlers fill it in as replies arrive.
        return new AlbumDetailsState(false, null, null, null, null, null, null, 127);
    }

    public AlbumDetailsPresenter(ContentDetail albumDetails) {
        Intrinsics.checkParameterIsNotNull(albumDetails, "albumDetails");
        this.albumDetails = albumDetails;
    }

    @Override
    public final void onFirstAttach() {
        // Each tag sent here is also listed in onErrorResponse, which drops these failures instead
        // of passing them to the base handler. A new background request needs its tag listed there
        // too if its errors should be silent.
        executeCall(ApiClient.instance.getChannelApi().getChannelFollowStatus(this.albumDetails.channelId),
                GetChannelFollowStatusResponseModel.class, "TAG_GET_CHANNEL_FOLLOW_STATUS_REQUEST", false);
        executeCall(ApiClient.instance.getContentApi().getRelatedContent(this.albumDetails.contentId),
                GetRelatedContentResponseModel.class, "TAG_GET_RELATED_CONTENT_REQUEST", false);
        executeCall(ApiClient.instance.getReviewApi().getReviews(this.albumDetails.contentId),
                GetReviewsResponseModel.class, "TAG_GET_REVIEWS_REQUEST", false);
        executeCall(ApiClient.instance.getReviewApi().getUserReview(this.albumDetails.contentId), GetUserReviewResponseModel.class, "TAG_GET_USER_REVIEW_REQUEST", false);
    }

    /**
     * Replays what the state already holds, so a view attached again gets data loaded earlier
     * without new requests. Related content is still null here if its response has not arrived
     * yet.
     */
    @Override
    public final void onAttach() {
        ((AlbumDetailsView) getView()).showAlbum(this.albumDetails);
        ((AlbumDetailsView) getView()).setFollowing(((AlbumDetailsState) getViewState2()).isFollowing);
        ((AlbumDetailsView) getView()).showRelatedContent(((AlbumDetailsState) getViewState2()).relatedContent);
        renderState();
    }

    @Override
    public final void onDownloadServiceConnected(DownloadServiceBinder downloadServiceBinder) {
        Intrinsics.checkParameterIsNotNull(downloadServiceBinder, "downloadServiceBinder");
        AlbumDetailsView view = (AlbumDetailsView) getView();
        Iterable<AudioTrack> songs = this.albumDetails.songList;
        // Builds one status per track in songList order, so index n of the list the view gets
        // belongs to track n. collectionSizeOrDefault only sizes the list: the collection's size,
        // or 10 for other iterables.
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(songs, 10));
        for (AudioTrack track : songs) {
            collection.add(DownloadHelper.getDownloadState(downloadServiceBinder, track.playerItem));
        }
        view.showDownloadStatuses(ListUtils.toArrayList((List) collection));
    }

    /**
     * Chooses one action by checking, in this order: login, then whether every track is
     * downloaded, every track is explicit, every track is selected, and whether the album is
     * purchased. The first check that holds decides, and the later ones are not run. Example:
     * three tracks, two downloaded, all explicit; the order request is sent and the selected and
     * purchased checks are skipped.
     */
    public final void onPlayAlbum() {
        if (!UserPreferences.INSTANCE.isLoggedIn()) {
            getHomePresenter().showError();
            return;
        }
        Iterable<AudioTrack> songs = this.albumDetails.songList;
        boolean isCollection = songs instanceof Collection;
        // Starts at 1, so an empty album counts as all downloaded and takes the playback branch.
        int allDownloaded = 1;
        // The isEmpty shortcut applies only to collections. For other iterables the loop runs, and
        // an empty one also leaves the flag at 1.
        if (!isCollection || !((Collection) songs).isEmpty()) {
            Iterator<AudioTrack> iterator = songs.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().downloaded) {
                    allDownloaded = 0;
                    break;
                }
            }
        }
        if (allDownloaded != 0) {
            ActionPresenter contentPresenter = getHomePresenter();
            Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(songs, 10));
            for (AudioTrack track : songs) {
                collection.add(track.playerItem);
            }
            // Queues every track, in list order, starting from index 0.
            ActionPresenter.startPlaybackWithDefaults(contentPresenter, ListUtils.toArrayList((List) collection), 0, false, 6);
            return;
        }
        int allExplicit = 1;
        if (!isCollection || !((Collection) songs).isEmpty()) {
            Iterator<AudioTrack> iterator = songs.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().explicit) {
                    allExplicit = 0;
                    break;
                }
            }
        }
        // Before the order call, pendingOrderId is set to the album's contentId rather than a
        // track id, so onCreateOrderResponse marks every track. The order itself is built from the
        // album's productId.
        if (allExplicit != 0) {
            ((AlbumDetailsState) getViewState2()).pendingOrderId = this.albumDetails.contentId;
            BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getOrderApi().createOrder(new CreateOrderRequestModel(this.albumDetails.productId)), CreateOrderResponseModel.class, null, false, 12, null);
            return;
        }
        int allSelected = 1;
        if (!isCollection || !((Collection) songs).isEmpty()) {
            Iterator<AudioTrack> iterator = songs.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().selected) {
                    allSelected = 0;
                    break;
                }
            }
        }
        if (allSelected != 0) {
            getHomePresenter().showRelated();
            return;
        }
        // Reached only when at least one track is not downloaded, not explicit and not selected. A
        // purchased album then plays in full, like the all-downloaded case.
        if (this.albumDetails.purchased) {
            ActionPresenter contentPresenter = getHomePresenter();
            Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(songs, 10));
            for (AudioTrack track : songs) {
                collection.add(track.playerItem);
            }
            ActionPresenter.startPlaybackWithDefaults(contentPresenter, ListUtils.toArrayList((List) collection), 0, false, 6);
            return;
        }
        ((AlbumDetailsState) getViewState2()).pendingWishlistId = this.albumDetails.contentId;
        // pendingWishlistId was just set to the album id, so onAddToWishlistResponse marks every
        // track selected.
        BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getWishlistApi().addToWishlist(this.albumDetails.contentId), AddToWishlistResponseModel.class, null, false, 12, null);
        Analytics.logAddToWishlist(this.albumDetails.contentId, ContentType.ALBUM);
    }

    /**
     * Passes the album and every track's player item, in list order, to saveAlbumDownload.
     * playSong below passes a one-item list instead.
     */
    public final void showSongList() {
        ActionPresenter contentPresenter = getHomePresenter();
        ContentDetail albumDetails = this.albumDetails;
        Iterable<AudioTrack> songs = this.albumDetails.songList;
        Collection<OfflineContent> collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(songs, 10));
        for (AudioTrack track : songs) {
            collection.add(track.playerItem);
        }
        contentPresenter.saveAlbumDownload(albumDetails, (List) collection);
    }

    public final void playSong(AudioTrack song) {
        Intrinsics.checkParameterIsNotNull(song, "song");
        getHomePresenter().saveAlbumDownload(this.albumDetails, CollectionsKt.listOf(new OfflineContent[]{song.playerItem}));
    }

    public final void purchaseSong(AudioTrack song) {
        Intrinsics.checkParameterIsNotNull(song, "song");
        // Stores the track id so onCreateOrderResponse marks only this track. If that id equals
        // the album's contentId, the handler marks the whole album instead.
        if (UserPreferences.INSTANCE.isLoggedIn()) {
            ((AlbumDetailsState) getViewState2()).pendingOrderId = song.trackId;
            BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getOrderApi().createOrder(new CreateOrderRequestModel(song.albumId)), CreateOrderResponseModel.class, null, false, 12, null);
            return;
        }
        getHomePresenter().showError();
    }

    public final void addSongToWishlist(AudioTrack song) {
        Intrinsics.checkParameterIsNotNull(song, "song");
        if (UserPreferences.INSTANCE.isLoggedIn()) {
            ((AlbumDetailsState) getViewState2()).pendingWishlistId = song.trackId;
            // pendingWishlistId now holds the track id, so the response marks only the matching
            // track selected.
            BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getWishlistApi().addToWishlist(song.trackId), AddToWishlistResponseModel.class, null, false, 12, null);
            Analytics.logAddToWishlist(song.trackId, ContentType.AUDIO);
            return;
        }
        getHomePresenter().showError();
    }

    /**
     * A purchased album plays just this song. Otherwise the queue holds only downloaded tracks and
     * starts at this song's position among them; a song that is not downloaded queues nothing.
     * Example: tracks A, B, C with A and C downloaded; tapping C starts at index 1.
     */
    public final void playSongFromList(AudioTrack song) {
        Intrinsics.checkParameterIsNotNull(song, "song");
        if (this.albumDetails.purchased) {
            ActionPresenter.startPlaybackWithDefaults(getHomePresenter(), CollectionsKt.arrayListOf(new OfflineContent[]{song.playerItem}), 0, false, 6);
            return;
        }
        Iterable<AudioTrack> songs = this.albumDetails.songList;
        Collection collection = new ArrayList();
        for (AudioTrack t : songs) {
            if (t.downloaded) {
                collection.add(t);
            }
        }
        List downloadedSongs = (List) collection;
        Iterable iterable = downloadedSongs;
        Collection playerItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (AudioTrack track : (Iterable<AudioTrack>) iterable) {
            playerItems.add(track.playerItem);
        }
        ArrayList list2 = ListUtils.toArrayList((List) playerItems);
        int indexOf = downloadedSongs.indexOf(song);
        if (indexOf < 0) {
            return;
        }
        ActionPresenter.startPlaybackWithDefaults(getHomePresenter(), list2, indexOf, false, 4);
    }

    public final void openChannel() {
        getHomePresenter().openChannel(this.albumDetails.channelId);
    }

    /**
     * Unfollow is sent without a login check; only following requires login, and a logged-out user
     * gets the home presenter's error. The cached flag changes only when the follow or unfollow
     * response arrives.
     */
    public final void toggleFollow() {
        if (((AlbumDetailsState) getViewState2()).isFollowing) {
            BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getChannelApi().unfollowChannel(this.albumDetails.channelId), UnfollowChannelResponseModel.class, null, false, 12, null);
            Analytics.logUnfollowChannel(this.albumDetails.channelId);
        } else if (UserPreferences.INSTANCE.isLoggedIn()) {
            BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getChannelApi().followChannel(this.albumDetails.channelId), FollowChannelResponseModel.class, null, false, 12, null);
            Analytics.logFollowChannel(this.albumDetails.channelId);
        } else {
            getHomePresenter().showError();
        }
    }

    public final void playFirstTrailer() {
        Analytics.trackTrailerView(this.albumDetails.contentId, ContentType.ALBUM);
        // The analytics event is logged first. CollectionsKt.first then throws
        // NoSuchElementException if the trailer list is empty.
        getHomePresenter().playTrailer(CollectionsKt.first((List<? extends String>) this.albumDetails.trailerUrlList));
    }

    public final void showAllTrailers() {
        Analytics.trackTrailerView(this.albumDetails.contentId, ContentType.ALBUM);
        ActionPresenter contentPresenter = getHomePresenter();
        String title = ResourceHelper.INSTANCE.getString2(R.string.album_details_trailers_title);
        Intrinsics.checkExpressionValueIsNotNull(title, "SHResources.getString(R.\u2026m_details_trailers_title)");
        contentPresenter.showTrailers(title, this.albumDetails.trailerUrlList);
    }

    /**
     * i indexes relatedContent as last loaded. Nothing happens until the related-content response
     * has set the list, and an index outside it throws IndexOutOfBoundsException.
     */
    public final void openRelatedContent(int i) {
        ArrayList<ContentSummary2> relatedContent = ((AlbumDetailsState) getViewState2()).relatedContent;
        if (relatedContent != null) {
            Analytics.trackRelatedContentOpen(relatedContent.get(i).id, relatedContent.get(i).type);
            ActionPresenter contentPresenter = getHomePresenter();
            contentPresenter.openContent(relatedContent.get(i).id);
        }
    }

    public final void showRelatedList() {
        ArrayList<ContentSummary2> relatedContent = ((AlbumDetailsState) getViewState2()).relatedContent;
        if (relatedContent != null) {
            ActionPresenter contentPresenter = getHomePresenter();
            String typeName = ContentType.ALBUM.typeName;
            contentPresenter.showRelatedContent(typeName, relatedContent);
        }
    }

    public final void openReviews() {
        ActionPresenter contentPresenter = getHomePresenter();
        ActionPresenter.showContentInfoWithDefaults(contentPresenter, this.albumDetails.contentId, ContentType.ALBUM.typeName, this.albumDetails.artworkImageUrl, null, null, null, null, null, 248);
    }

    public final void writeReview() {
        ActionPresenter contentPresenter = getHomePresenter();
        contentPresenter.openReviewDialog(this.albumDetails.contentId, ContentType.ALBUM.typeName, this.albumDetails.artworkImageUrl, ((AlbumDetailsState) getViewState2()).userReview);
    }

    public final void openComments() {
        // Uses the CONTENT type name, unlike the ALBUM type name the review methods pass.
        getHomePresenter().openReportDialog(this.albumDetails.contentId, ContentType.CONTENT.typeName);
    }

    /**
     * Stores a review the user edited elsewhere and redraws the review section with it.
     */
    public final void onUserReviewChanged(ReviewSummary userReview) {
        Intrinsics.checkParameterIsNotNull(userReview, "userReview");
        ((AlbumDetailsState) getViewState2()).userReview = userReview;
        renderState();
    }

    /**
     * Updates the cached flag before the view, so a later onAttach replays the same value.
     */
    @Subscribe
    public final void onGetChannelFollowStatusResponse(GetChannelFollowStatusResponseModel responseModel) {
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        ((AlbumDetailsState) getViewState2()).isFollowing = responseModel.isFollowing();
        ((AlbumDetailsView) getView()).setFollowing(((AlbumDetailsState) getViewState2()).isFollowing);
    }

    /**
     * Converts each network item with ContentSummary2.fromContent, in response order. The new list
     * replaces any earlier one.
     */
    @Subscribe
    public final void onGetRelatedContentResponse(GetRelatedContentResponseModel responseModel) {
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        AlbumDetailsState albumDetailsStateViewState2 = (AlbumDetailsState) getViewState2();
        Iterable<ContentNetworkModel> iterable = responseModel;
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ContentNetworkModel model : iterable) {
            collection.add(ContentSummary2.Companion.fromContent(model));
        }
        albumDetailsStateViewState2.relatedContent = ListUtils.toArrayList((List) collection);
        ((AlbumDetailsView) getView()).showRelatedContent(((AlbumDetailsState) getViewState2()).relatedContent);
    }

    /**
     * Sets the rating counts and the converted review list, then redraws. A null reviews field
     * leaves list null when it is handed to ListUtils.toArrayList.
     */
    @Subscribe
    public final void onGetReviewsResponse(GetReviewsResponseModel responseModel) {
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        ((AlbumDetailsState) getViewState2()).reviewSummary = RatingCounts.factory.fromReviewsResponse(responseModel);
        AlbumDetailsState state = (AlbumDetailsState) getViewState2();
        List list = null;
        ArrayList<ReviewNetworkModel> reviewModels = responseModel.reviews;
        if (reviewModels != null) {
            Iterable<ReviewNetworkModel> iterable = reviewModels;
            Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (ReviewNetworkModel model : iterable) {
                collection.add(ReviewSummary.Companion.fromReview(model));
            }
            list = (List) collection;
        }
        state.reviews = ListUtils.toArrayList(list);
        renderState();
    }

    /**
     * Replaces the cached user review, which writeReview later passes to the review dialog.
     */
    @Subscribe
    public final void onGetUserReviewResponse(GetUserReviewResponseModel responseModel) {
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        AlbumDetailsState albumDetailsStateViewState2 = (AlbumDetailsState) getViewState2();
        albumDetailsStateViewState2.userReview = ReviewSummary.Companion.fromReview(responseModel);
        renderState();
    }

    /**
     * Sets the flag to true without reading the response body and hides the loading indicator. The
     * unfollow handler below mirrors this with false.
     */
    @Subscribe
    public final void onFollowChannelResponse(FollowChannelResponseModel responseModel) {
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        ((AlbumDetailsState) getViewState2()).isFollowing = true;
        ((AlbumDetailsView) getView()).setLoadingVisible(false);
        ((AlbumDetailsView) getView()).setFollowing(((AlbumDetailsState) getViewState2()).isFollowing);
    }

    @Subscribe
    public final void onUnfollowChannelResponse(UnfollowChannelResponseModel responseModel) {
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        ((AlbumDetailsState) getViewState2()).isFollowing = false;
        ((AlbumDetailsView) getView()).setLoadingVisible(false);
        ((AlbumDetailsView) getView()).setFollowing(((AlbumDetailsState) getViewState2()).isFollowing);
    }

    /**
     * Compares pendingOrderId with the album id to choose between marking every track or a single
     * one. Example: album contentId 7 and pendingOrderId 42; there is no album match, so the track
     * whose trackId is 42 becomes downloaded. A null id, or no matching track, marks nothing. The
     * pending id is left in the state afterwards.
     */
    @Subscribe
    public final void onCreateOrderResponse(CreateOrderResponseModel responseModel) {
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        long contentId = this.albumDetails.contentId;
        Long pendingOrderId = ((AlbumDetailsState) getViewState2()).pendingOrderId;
        if (pendingOrderId == null || contentId != pendingOrderId) {
            // A single song was ordered: mark only the matching track
            Iterator<AudioTrack> iterator = this.albumDetails.songList.iterator();
            AudioTrack audioTrack = null;
            while (iterator.hasNext()) {
                AudioTrack next = iterator.next();
                long trackId = next.trackId;
                Long pendingOrderId2 = ((AlbumDetailsState) getViewState2()).pendingOrderId;
                if (pendingOrderId2 != null && trackId == pendingOrderId2) {
                    audioTrack = next;
                    break;
                }
            }
            if (audioTrack != null) {
                audioTrack.downloaded = true;
            }
        } else {
            Iterator<AudioTrack> it = this.albumDetails.songList.iterator();
            while (it.hasNext()) {
                it.next().downloaded = true;
            }
        }
        ((AlbumDetailsView) getView()).setLoadingVisible(false);
        ((AlbumDetailsView) getView()).showAlbum(this.albumDetails);
    }

    /**
     * Follows the same matching rule as onCreateOrderResponse, but sets selected instead of
     * downloaded. It first asks the home presenter to reload the wishlist, passing a null
     * argument.
     */
    @Subscribe
    public final void onAddToWishlistResponse(AddToWishlistResponseModel responseModel) {
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        ActionPresenter contentPresenter = getHomePresenter();
        contentPresenter.loadWishlist((Integer) null);
        long contentId = this.albumDetails.contentId;
        Long pendingWishlistId = ((AlbumDetailsState) getViewState2()).pendingWishlistId;
        if (pendingWishlistId == null || contentId != pendingWishlistId) {
            // A single song was added: mark only the matching track
            Iterator<AudioTrack> iterator = this.albumDetails.songList.iterator();
            AudioTrack audioTrack = null;
            while (iterator.hasNext()) {
                AudioTrack next = iterator.next();
                long trackId = next.trackId;
                Long pendingWishlistId2 = ((AlbumDetailsState) getViewState2()).pendingWishlistId;
                if (pendingWishlistId2 != null && trackId == pendingWishlistId2) {
                    audioTrack = next;
                    break;
                }
            }
            if (audioTrack != null) {
                audioTrack.selected = true;
            }
        } else {
            Iterator<AudioTrack> it = this.albumDetails.songList.iterator();
            while (it.hasNext()) {
                it.next().selected = true;
            }
        }
        ((AlbumDetailsView) getView()).setLoadingVisible(false);
        ((AlbumDetailsView) getView()).showAlbum(this.albumDetails);
    }

    @Override
    @Subscribe
    public final void onErrorResponse(NetworkError networkError) {
        Intrinsics.checkParameterIsNotNull(networkError, "networkError");
        String str = networkError.tag;
        // Errors of the background requests started on first attach are ignored
        if (str != null) {
            switch (str) {
                case "TAG_GET_USER_REVIEW_REQUEST":
                    return;
                case "TAG_GET_RELATED_CONTENT_REQUEST":
                    return;
                case "TAG_GET_REVIEWS_REQUEST":
                    return;
                case "TAG_GET_CHANNEL_FOLLOW_STATUS_REQUEST":
                    return;
                default:
                    break;
            }
        }
        // Any other tag, including a null tag, goes to the base handler.
        super.onErrorResponse(networkError);
    }

    /**
     * Sends all three review fields together, so a change to any one of them redraws the whole
     * review section.
     */
    private final void renderState() {
        ((AlbumDetailsView) getView()).showReviews(((AlbumDetailsState) getViewState2()).reviewSummary, ((AlbumDetailsState) getViewState2()).reviews, ((AlbumDetailsState) getViewState2()).userReview);
    }
}
