/*
 * Presenter for the app's main content screen that drives a ChannelContentView, loads content,
 * channels, playlists, categories and the wishlist through ApiClient, and handles the event-bus
 * replies marked @Subscribe. Opening content is a chain of requests: details are cached, then
 * products are fetched, then (when logged in) wishlist status, and only then is the detail screen
 * opened. When offline, content is rebuilt from downloaded records instead of the network. Local
 * audio playback goes through the PlaylistPlayerController and casting through the Google Cast
 * CastContext. The shared ContentListState holds the local queue, a pending skip count, the cast
 * queue and the wishlist count, and most methods read or reset it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.drarafen.core.network.model.channel.GetChannelDetailsResponseModel;
import com.drarafen.core.network.model.common.AudioNetworkModel;
import com.drarafen.core.network.model.common.CastMemberNetworkModel;
import com.drarafen.core.network.model.common.CategoryNetworkModel;
import com.drarafen.core.network.model.common.ContentNetworkModel;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.network.model.common.EpisodeNetworkModel;
import com.drarafen.core.network.model.common.FileNetworkModel;
import com.drarafen.core.network.model.common.PlaylistContentNetworkModel;
import com.drarafen.core.network.model.common.ReviewNetworkModel;
import com.drarafen.core.network.model.common.SeasonNetworkModel;
import com.drarafen.core.network.model.common.SectionContainerNetworkModel;
import com.drarafen.core.network.model.common.UserIndividualPlaylistNetworkModel;
import com.drarafen.core.network.model.content.GetContentDetailsResponseModel;
import com.drarafen.core.network.model.content.GetContentProductsRequestModel;
import com.drarafen.core.network.model.content.GetContentProductsResponseModel;
import com.drarafen.core.network.model.content.GetContentSectionResponseModel;
import com.drarafen.core.network.model.device.DeviceIfUUIDExistsResponseModel;
import com.drarafen.core.network.model.playlist.response.PlaylistContentResponseModel;
import com.drarafen.core.network.model.playlist.response.UserIndividualPlaylistResponseModel;
import com.drarafen.core.network.model.report.ReportEntityResponseModel;
import com.drarafen.core.network.model.review.AddReviewResponseModel;
import com.drarafen.core.network.model.review.UpdateReviewResponseModel;
import com.drarafen.core.network.model.search.GetCategoryResponse;
import com.drarafen.core.network.model.settings.RegisterDeviceForNotificationsRequestModel;
import com.drarafen.core.network.model.settings.RegisterDeviceForNotificationsResponseModel;
import com.drarafen.core.network.model.user.GetDrmTokenResponseModel;
import com.drarafen.core.network.model.wishlist.GetWishlistResponseModel;
import com.drarafen.core.network.model.wishlist.GetWishlistStatusResponseModel;
import com.pushwoosh.Pushwoosh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import kotlin.text.StringsKt;

/**
 * Implements the cast media and cast session callbacks and the player event callbacks, so this one
 * object receives network replies, player state changes and cast session changes and keeps the
 * shared view state consistent across all three.
 */
public final class ActionPresenter extends BasePresenter2<ChannelContentView, ContentListState> implements
        MediaCastListener, CastStateListener,
        PlayerEventListener {

    /**
     * Local audio player assigned from outside; each use is null-checked, so playback calls do
     * nothing until it is set.
     */
    public PlaylistPlayerController player;
    /**
     * Receives progress, item, playing-state and completion updates for local playback; set
     * through setAudioPlayerListener, which also pushes the current state to it.
     */
    public PlayerListener audioPlayerListener;
    /**
     * Cast framework context assigned from outside; a cast state of 4, the Cast framework's
     * connected state, is what routes playback to the cast device instead of the local player.
     */
    public CastContext castController;
    /**
     * Receives cast progress, item, playing-state and stop updates; set through
     * setCastPlayerListener.
     */
    public CastPlayerListener castPlayerListener;
    /**
     * Download service binding assigned from outside; the downloaded-item lookups, download-state
     * checks and local-file playback all read it, and listeners are told about it when it is
     * present.
     */
    public DownloadServiceBinder downloads;
    /**
     * Deep link given at construction; when non-null (and the tutorial branch is not taken) the
     * first attach opens the channel or content it names.
     */
    private final DeepLink arguments;
    /**
     * Details from the latest content details reply, kept so the products and wishlist-status
     * replies that follow can be combined with it; each new reply overwrites it and nothing here
     * clears it.
     */
    private GetContentDetailsResponseModel contentDetails;
    /**
     * Products from the latest products reply, needed by the wishlist-status reply before the
     * detail screen can be shown.
     */
    private GetContentProductsResponseModel contentProducts;
    /**
     * Download listeners registered through addDownloadListener and removed through
     * removeDownloadListener.
     */
    public final ArrayList<DownloadListener> listeners;

    public ActionPresenter(DeepLink arguments) {
        this.arguments = arguments;
        listeners = new ArrayList<>();
    }

    @Override
    public final ContentListState createViewState() {
        // The view state starts with no local queue, no pending skip count, no cast queue and a
        // wishlist count of zero, which onAttach shows until the wishlist reply arrives.
        ContentListState contentListState = new ContentListState(null, null, null, 0);
        return contentListState;
    }

    @Override
    public final void onFirstAttach() {
        super.onFirstAttach();
        if (UserPreferences.INSTANCE.isLoggedIn() && !PreferenceStore.getBooleanWithDefaults(TutorialPreferences.INSTANCE, "KEY_TUTORIAL_SHOWN", false, 2, null)) {
            getView().showMainTab();
            getView().showTutorial();
            // Marking the tutorial as shown right away means the next first attach will follow the
            // deep link branch instead.
            TutorialPreferences.INSTANCE.setTutorialShown(true);
        } else if (arguments != null) {
            getView().showMainTab();
            // A deep link flagged as a channel loads channel details; any other deep link is
            // treated as a content id.
            if (arguments.isChannel) {
                loadChannel(arguments.contentId);
            } else {
                loadContentById(arguments.contentId);
            }
        }
        // The wishlist is fetched with a null count, which makes loadWishlist issue the network
        // request rather than set a count directly.
        if (isOnline()) {
            loadWishlist(null);
        }
        if (UserPreferences.INSTANCE.isLoggedIn()) {
            // Registers this device for push notifications using the hardware id from the
            // Pushwoosh SDK; failures of this request carry their own tag and are dropped silently
            // in onErrorResponse.
            NotificationApi settingsApi = ApiClient.instance.getSettingsApi();
            Pushwoosh instance = Pushwoosh.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "Pushwoosh.getInstance()");
            String hwid = instance.getHwid();
            Intrinsics.checkNotNullExpressionValue(hwid, "Pushwoosh.getInstance().hwid");
            executeCall(settingsApi.registerDeviceForNotifications(new RegisterDeviceForNotificationsRequestModel(hwid, 0, 2)),
                    RegisterDeviceForNotificationsResponseModel.class, "TAG_REGISTER_DEVICE_FOR_NOTIFICATIONS_REQUEST", false);
        }
    }

    @Override
    public final void onAttach() {
        getView().setWishlistCount(getViewState().position);
        if (UserPreferences.INSTANCE.isLoggedIn() && isOnline()) {
            DeviceApi deviceApi = ApiClient.instance.getDeviceManagementApi();
            InstallIdentifier installIdentifier = InstallIdentifier.INSTANCE;
            // Checks whether this install's id is known to the server; a 404 answer for this tag
            // opens the notification settings in onErrorResponse, while a success reply is
            // received and ignored by onCheckIfUUIDExists.
            executeCall(deviceApi.checkDeviceUuid(InstallIdentifier.getOrCreateInstallId()), DeviceIfUUIDExistsResponseModel.class, "TAG_CHECK_IF_UUID_EXISTS_REQUEST", false);
        }
    }

    public final void showLoading() {
        // Switches the view to its main tab.
        getView().showMainTab();
    }

    public final void showTrailer() {
        // Switches the view to its series tab.
        getView().showSeriesTab();
    }

    public final void showSynopsis() {
        // Switches the view to its channel tab.
        getView().showChannelTab();
    }

    public final void showCast() {
        // Switches the view to its movie tab.
        getView().showMovieTab();
    }

    public final void showReviews() {
        // Switches the view to its album tab.
        getView().showAlbumTab();
    }

    public final void showRelated() {
        // Switches the view to its wishlist tab.
        getView().showWishlistTab();
    }

    public final void showFooter() {
        // Opens the view's notification settings.
        getView().openNotificationSettings();
    }

    public final void loadCategories() {
        // Requests the category list; the reply lands in onGetCategoryResponse, which opens search
        // with it.
        callWithDefaults$default(this, ApiClient.instance.getSearchApi().getCategories(), GetCategoryResponse.class, null, false, 12, null);
    }

    public final void showEmpty() {
        // Logged-in users go to settings, anyone else to sign-up.
        if (UserPreferences.INSTANCE.isLoggedIn()) {
            getView().openSettings();
        } else {
            getView().openSignUp();
        }
    }

    public final void showDetails() {
        getView().enableNavigation();
    }

    public final void openSectionItem(SectionItem sectionItem) {
        // Items whose type string equals the channel type name open as channels; every other type,
        // including an unknown one, opens as content by id.
        Intrinsics.checkNotNullParameter(sectionItem, "sectionItem");
        if (Intrinsics.areEqual(sectionItem.type, ContentType.CHANNEL.typeName)) {
            openChannel(sectionItem.id);
        } else {
            openContent(sectionItem.id);
        }
    }

    public final void showPlaylists() {
        // Starts the view's wishlist animation; the next two methods clear it and play the drop
        // animation.
        getView().startWishlistAnimation();
    }

    public final void showAlbums() {
        getView().clearWishlistAnimation();
    }

    public final void showSeriesList() {
        getView().playWishlistDropAnimation();
    }

    public final void openContent(long id) {
        // Converts the numeric id to the string form loadContentById and the API take.
        loadContentById(String.valueOf(id));
    }

    /**
     * Online, this only issues the details request and the rest of the flow continues in
     * onGetContentDetailsResponse. Offline, it searches downloaded movies, then series, then
     * albums for a matching id, rebuilds a network-shaped model from the saved record and opens
     * the matching detail screen with the last argument set to true, where the online path passes
     * false. If nothing matches, a no-connection error is shown. The id string is parsed with
     * Long.parseLong, so a non-numeric id throws NumberFormatException on the offline path.
     */
    private void loadContentById(String contentId) {
        if (isOnline()) {
            callWithDefaults$default(this, ApiClient.instance.getContentApi().getContentDetails(contentId), GetContentDetailsResponseModel.class, null, false, 12, null);
            return;
        }
        for (ContentSeries movie : getDownloadedMovies()) {
            if (movie.id == Long.parseLong(contentId)) {
                Long movieId = movie.id;
                String title = movie.title;
                String artworkUrl = movie.artworkUrl;
                String coverImageUrl = movie.coverImageUrl;
                String type = movie.type;
                // Only the first saved player item supplies the playable link for an offline
                // movie; an empty item list leaves the link null.
                OfflineContent firstItem = (OfflineContent) CollectionsKt.firstOrNull((List) movie.playerItems);
                String internalUrl = firstItem != null ? firstItem.internalLink : null;
                String badge = movie.badge;
                ArrayList emptyList = new ArrayList();
                ArrayList<CastMemberNetworkModel> castMembers = movie.castMembers;
                // The large constructor is filled positionally with only the fields a downloaded
                // movie keeps (id, type, title, badge, images, cast and link) plus an empty list;
                // every other field is null and the trailing int is passed as given.
                ContentNetworkModel model = new ContentNetworkModel(movieId, type, title, null, badge, coverImageUrl, artworkUrl,
                        null, null, null, null, null, null, null, castMembers, null, null,
                        internalUrl, null, null, null, null, emptyList, null, null, null, null, null,
                        null, 532529032);
                ChannelContentView view = getView();
                MovieDetails.Companion companion = MovieDetails.COMPANION;
                view.openMovieDetails(MovieDetails.Companion.fromNetwork(model, new ArrayList<>(), null, true));
                return;
            }
        }
        for (ContentSeries series : getDownloadedSeries()) {
            if (series.id == Long.parseLong(contentId)) {
                // Downloaded series episodes are stored flat, so seasons are rebuilt here by
                // grouping items on their season number.
                ArrayList seasons = new ArrayList();
                // The map is used only as a set of distinct season numbers; for items in seasons
                // 1, 1 and 2 it ends with keys 1 and 2, giving two seasons. HashMap iteration
                // order is not guaranteed, so seasons may come out in any order.
                HashMap<Integer, Object> seasonNumbers = new HashMap<>();
                for (OfflineContent item : series.playerItems) {
                    seasonNumbers.put(item.seasonNumber, null);
                }
                for (Map.Entry<Integer, Object> entry : seasonNumbers.entrySet()) {
                    ArrayList episodes = new ArrayList();
                    String description = null;
                    ArrayList<CastMemberNetworkModel> seasonCast = null;
                    // Each season scans all items again and keeps those with its season number, so
                    // the work grows with seasons times items.
                    for (OfflineContent item : series.playerItems) {
                        if (Intrinsics.areEqual(item.seasonNumber, entry.getKey())) {
                            // The code uses the item's fileSize field as the episode id, the same
                            // field playItem matches on and analytics logs as the content id.
                            Long episodeId = item.fileSize;
                            Integer episodeNumber = item.episodeNumber;
                            String title = item.title;
                            Integer duration = null;
                            String internalUrl = item.internalLink;
                            FileNetworkModel[] models = new FileNetworkModel[1];
                            String fileName = item.fileName;
                            String link = item.fileHash;
                            // The item's isDownloaded flag becomes the file's DRM flag;
                            // startCastPlayback also treats isDownloaded as the trigger for
                            // fetching a DRM token.
                            Boolean drm = item.isDownloaded;
                            String type = FileNetworkModel.Type.MEDIA.value;
                            String extension = FileNetworkModel.Extension.MP4.value;
                            models[0] = new FileNetworkModel(fileName, link, type, extension, drm);
                            ArrayList files = CollectionsKt.arrayListOf(models);
                            episodes.add(new EpisodeNetworkModel(episodeId, episodeNumber, title, null, null, duration, null, internalUrl, files, null, null, false, 3672));
                            // Cast and description are overwritten by each matching episode, so
                            // the season ends up with the values of its last matching item in list
                            // order.
                            seasonCast = item.castMembers;
                            description = item.description;
                        }
                    }
                    Integer seasonNumber = entry.getKey();
                    // A season whose items all have a null season number is still built, keyed by
                    // null, because HashMap accepts one null key.
                    seasons.add(new SeasonNetworkModel(null, seasonNumber, description, null, null, seasonCast, null, null, episodes, null, null, false, 3801));
                }
                Long seriesId = series.id;
                String title = series.title;
                String artworkUrl = series.artworkUrl;
                String coverImageUrl = series.coverImageUrl;
                String type = series.type;
                ArrayList<CastMemberNetworkModel> castMembers = series.castMembers;
                // Only the series id, type, title, images, cast and the rebuilt seasons are
                // filled; the rest of the positional fields stay null.
                ContentNetworkModel model = new ContentNetworkModel(seriesId, type, title, null, null, coverImageUrl, artworkUrl,
                        null, null, null, null, null, null, null, castMembers, null, null,
                        null, null, null, null, seasons, null, null, null, null, null, null,
                        null, 534757272);
                ChannelContentView view = getView();
                ContentDetails.ContentDetailsCompanion contentDetailsCompanion = ContentDetails.companion;
                view.openSeriesDetails(ContentDetails.ContentDetailsCompanion.fromNetworkModels(model, new ArrayList<>(), null, true));
                return;
            }
        }
        for (ContentSeries album : getDownloadedAlbums()) {
            if (album.id == Long.parseLong(contentId)) {
                Long albumId = album.id;
                String title = album.title;
                String artworkUrl = album.artworkUrl;
                String coverImageUrl = album.coverImageUrl;
                String type = album.type;
                String summary = album.summary;
                String badge = album.badge;
                Iterable<OfflineContent> items = album.playerItems;
                // Album tracks map one to one from saved items, each rebuilt as an audio entry
                // with a single MP3 file built from the item's file name, hash and isDownloaded
                // flag.
                Collection audios = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (OfflineContent item : items) {
                    Long audioId = item.fileSize;
                    String audioTitle = item.title;
                    String internalUrl = item.internalLink;
                    Integer duration = null;
                    FileNetworkModel[] models = new FileNetworkModel[1];
                    String fileName = item.fileName;
                    String link = item.fileHash;
                    Boolean drm = item.isDownloaded;
                    String fileType = FileNetworkModel.Type.MEDIA.value;
                    String extension = FileNetworkModel.Extension.MP3.value;
                    models[0] = new FileNetworkModel(fileName, link, fileType, extension, drm);
                    ArrayList files = CollectionsKt.arrayListOf(models);
                    audios.add(new AudioNetworkModel(audioId, audioTitle, internalUrl, duration, null, files, null, null, null, null, 976));
                }
                ArrayList audioList = ListUtils.toArrayList((List) audios);
                // The album model carries the summary and badge, the rebuilt audio list, and null
                // for the remaining positional fields.
                ContentNetworkModel model = new ContentNetworkModel(albumId, type, title, summary, badge, coverImageUrl, artworkUrl,
                        null, null, null, null, null, null, null, null, null, null,
                        null, audioList, null, null, null, null, null, null, null,
                        null, null, null, 536608640);
                ChannelContentView view = getView();
                ContentDetail.Companion companion = ContentDetail.companion;
                view.openAlbumDetails(ContentDetail.Companion.fromNetwork(model, new ArrayList(), null, true));
                return;
            }
        }
        // Reached only when the device is offline and no downloaded movie, series or album has
        // this id.
        getView().showNoConnectionError();
    }

    public final void openChannel(long id) {
        // Converts the numeric id to the string form loadChannel and the API take.
        loadChannel(String.valueOf(id));
    }

    private void loadChannel(String channelId) {
        // Requests channel details; the reply is handled by onGetChannelDetailsResponse.
        callWithDefaults$default(this, ApiClient.instance.getChannelApi().getChannelDetails(channelId), GetChannelDetailsResponseModel.class, null, false, 12, null);
    }

    public final void playTrailer(String trailerUrl) {
        Intrinsics.checkNotNullParameter(trailerUrl, "trailerUrl");
        // Local audio is paused, not released, before the trailer opens, so it can be resumed
        // afterwards.
        PlaylistPlayerController controller = player;
        if (controller != null) {
            controller.pause();
        }
        getView().openTrailerPlayer(trailerUrl);
    }

    public final void showTrailers(String title, ArrayList<String> trailerUrlList) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(trailerUrlList, "trailerUrlList");
        getView().openTrailers(title, trailerUrlList);
    }

    public final void showRelatedContent(String contentType, ArrayList<ContentSummary2> relatedContentList) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(relatedContentList, "relatedContentList");
        getView().openRelatedContent(contentType, relatedContentList);
    }

    public static void showContentInfoWithDefaults(ActionPresenter presenter, long id, String contentType, String artworkImageUrl,
                                                   String subtitle, Double rating, String ratingLabel, Double criticScore,
                                                   Double audienceScore, int mask) {
        // Every optional field is passed through as the caller supplied it, and mask is
        // ignored.
        presenter.showContentInfo(id, contentType, artworkImageUrl, subtitle, rating, ratingLabel, criticScore, audienceScore);
    }

    public final void showContentInfo(long id, String contentType, String artworkImageUrl,
                                      String subtitle, Double rating, String ratingLabel,
                                      Double criticScore, Double audienceScore) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(artworkImageUrl, "artworkImageUrl");
        // rating and the scores may be null and are forwarded unchanged; only the type and artwork
        // are required non-null.
        getView().openContentWithMetadata(id, contentType, artworkImageUrl, subtitle, rating, ratingLabel, criticScore, audienceScore);
    }

    public final void openReviewDialog(long id, String contentType, String artworkImageUrl,
                                       ReviewSummary userReview) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(artworkImageUrl, "artworkImageUrl");
        // Writing a review needs a signed-in user; otherwise showError sends the user to sign-up.
        if (UserPreferences.INSTANCE.isLoggedIn()) {
            getView().openReviewDialog(id, contentType, artworkImageUrl, userReview);
        } else {
            showError();
        }
    }

    public final void showUserReview(ReviewSummary userReview) {
        Intrinsics.checkNotNullParameter(userReview, "userReview");
        // Passes the user's own review to the view as a newly added review.
        getView().notifyReviewAdded(userReview);
    }

    public final void openImdbLink(String imdbUrl) {
        Intrinsics.checkNotNullParameter(imdbUrl, "imdbUrl");
        // Opens the given link in the view as is, with no check on the URL.
        getView().openUrl(imdbUrl);
    }

    public final void openRottenTomatoesLink(String rtUrl) {
        Intrinsics.checkNotNullParameter(rtUrl, "rtUrl");
        // Same handling as the other link: the view opens the URL directly.
        getView().openUrl(rtUrl);
    }

    public final void shareContent(String shareText) {
        Intrinsics.checkNotNullParameter(shareText, "shareText");
        // Hands the prepared text to the view's share action.
        getView().shareText(shareText);
    }

    public final void openReportDialog(long id, String entityType) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        // Opens the report dialog; its result arrives in onReportEntityResponse.
        getView().openReportDialog(id, entityType);
    }

    @Subscribe
    public final void onGetCategoryResponse(GetCategoryResponse categoryResponse) {
        Intrinsics.checkNotNullParameter(categoryResponse, "response");
        getView().setLoadingVisible(false);
        Iterable<CategoryNetworkModel> categories = (Iterable) categoryResponse;
        Collection uiModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10));
        for (CategoryNetworkModel category : categories) {
            Tag.Companion companion = Tag.companion;
            Intrinsics.checkNotNullParameter(category, "response");
            // A missing name or type becomes an empty string below, so every Tag gets non-null
            // text fields.
            long categoryId = NumberUtils.orZero(category.categoryId);
            String name = category.categoryName;
            if (name == null) {
                name = "";
            }
            String type = category.categoryType;
            if (type == null) {
                type = "";
            }
            uiModels.add(new Tag(categoryId, name, type));
        }
        // The collected list is wrapped into an ArrayList for the view call.
        ArrayList categoryList = ListUtils.toArrayList((List) uiModels);
        getView().openSearch(categoryList);
    }

    @Subscribe
    public final void onGetContentSectionResponse(GetContentSectionResponseModel getContentSectionResponseModel) {
        Intrinsics.checkNotNullParameter(getContentSectionResponseModel, "responseModel");
        getView().setLoadingVisible(false);
        ChannelContentView view = getView();
        Section.SectionCompanion companion = Section.companion;
        view.openSectionDiscovery(Section.SectionCompanion.fromNetworkModel((SectionContainerNetworkModel) getContentSectionResponseModel));
    }

    @Subscribe
    public final void onGetContentDetailsResponse(GetContentDetailsResponseModel getContentDetailsResponseModel) {
        Intrinsics.checkNotNullParameter(getContentDetailsResponseModel, "responseModel");
        getView().setLoadingVisible(false);
        contentDetails = getContentDetailsResponseModel;
        ContentApi contentApi = ApiClient.instance.getContentApi();
        ArrayList<Long> contentIds = new ArrayList<>();
        // The content's own id goes first; for content 42 with audio tracks 7 and 9 the request
        // carries 42, 7 and 9.
        contentIds.add(Long.valueOf(NumberUtils.orZero(getContentDetailsResponseModel.contentId)));
        ArrayList<AudioNetworkModel> audios = getContentDetailsResponseModel.audios;
        List audioIds = null;
        if (audios != null) {
            Iterable<AudioNetworkModel> audioIterable = audios;
            Collection collectedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(audioIterable, 10));
            for (AudioNetworkModel audio : audioIterable) {
                collectedIds.add(NumberUtils.orZero(audio.audioId));
            }
            audioIds = (List) collectedIds;
        }
        // When the reply has no audio list, audioIds stays null and is passed to
        // ListUtils.toArrayList as null.
        contentIds.addAll((Collection) ListUtils.toArrayList(audioIds));
        callWithDefaults$default(this, contentApi.listContentProducts(new GetContentProductsRequestModel(contentIds)), GetContentProductsResponseModel.class, null, false, 12, null);
    }

    @Subscribe
    public final void onGetContentProductsResponse(GetContentProductsResponseModel getContentProductsResponseModel) {
        Intrinsics.checkNotNullParameter(getContentProductsResponseModel, "responseModel");
        getView().setLoadingVisible(false);
        contentProducts = getContentProductsResponseModel;
        GetContentDetailsResponseModel getContentDetailsResponseModel = contentDetails;
        // A products reply with no cached details does nothing beyond caching the products.
        if (getContentDetailsResponseModel != null) {
            if (UserPreferences.INSTANCE.isLoggedIn()) {
                callWithDefaults$default(this, ApiClient.instance.getWishlistApi().getWishlistStatus(NumberUtils.orZero(getContentDetailsResponseModel.contentId)), GetWishlistStatusResponseModel.class, null, false, 12, null);
            } else {
                showContentByType(getContentDetailsResponseModel, getContentProductsResponseModel, null);
            }
        }
    }

    @Subscribe
    public final void onGetWishlistStatusResponse(GetWishlistStatusResponseModel getWishlistStatusResponseModel) {
        Intrinsics.checkNotNullParameter(getWishlistStatusResponseModel, "responseModel");
        getView().setLoadingVisible(false);
        GetContentDetailsResponseModel getContentDetailsResponseModel = contentDetails;
        if (getContentDetailsResponseModel != null) {
            GetContentProductsResponseModel getContentProductsResponseModel = contentProducts;
            if (getContentProductsResponseModel != null) {
                showContentByType(getContentDetailsResponseModel, getContentProductsResponseModel, getWishlistStatusResponseModel);
            }
        }
    }

    @Subscribe
    public final void onGetChannelDetailsResponse(GetChannelDetailsResponseModel getChannelDetailsResponseModel) {
        Intrinsics.checkNotNullParameter(getChannelDetailsResponseModel, "responseModel");
        getView().setLoadingVisible(false);
        Analytics analytics = Analytics.INSTANCE;
        long analyticsChannelId = NumberUtils.orZero(getChannelDetailsResponseModel.channelId);
        Bundle bundle = Analytics.createBundle();
        bundle.putLong("channel_id", analyticsChannelId);
        InstallIdentifier installIdentifier = InstallIdentifier.INSTANCE;
        bundle.putString("device_id", InstallIdentifier.getOrCreateInstallId());
        Analytics.logEvent((AnalyticsEvent) AnalyticsEvent.ChannelOpened.INSTANCE, bundle);
        ChannelContentView view = getView();
        ChannelInfo.Companion companion = ChannelInfo.companion;
        Intrinsics.checkNotNullParameter(getChannelDetailsResponseModel, "channelDetailResponse");
        long channelId = NumberUtils.orZero(getChannelDetailsResponseModel.channelId);
        String channelName = getChannelDetailsResponseModel.channelName;
        if (channelName == null) {
            channelName = "";
        }
        String logo = getChannelDetailsResponseModel.logo;
        if (logo == null) {
            logo = "";
        }
        String cover = getChannelDetailsResponseModel.cover;
        if (cover == null) {
            cover = "";
        }
        String artwork = getChannelDetailsResponseModel.artwork;
        if (artwork == null) {
            artwork = "";
        }
        String about = getChannelDetailsResponseModel.about;
        if (about == null) {
            about = "";
        }
        long followers = NumberUtils.orZero(getChannelDetailsResponseModel.followers);
        String uniqueLink = getChannelDetailsResponseModel.uniqueLink;
        if (uniqueLink == null) {
            uniqueLink = "";
        }
        // The channel's content id list is passed through ListUtils.toArrayList before it reaches
        // ChannelInfo.
        view.openChannelDetails(new ChannelInfo(channelId, channelName, logo, cover, artwork, about, followers, uniqueLink, ListUtils.toArrayList(getChannelDetailsResponseModel.contentIds)));
    }

    @Subscribe
    public final void onReportEntityResponse(ReportEntityResponseModel reportEntityResponseModel) {
        Intrinsics.checkNotNullParameter(reportEntityResponseModel, "responseModel");
        getView().setLoadingVisible(false);
        // Only reports success to the view; the reply's contents are not read.
        getView().showReportSuccess();
    }

    /**
     * Opens the detail screen that matches the content type and logs a content-opened event for
     * it; any type other than movie, series or album opens nothing and logs nothing. When a
     * wishlist status is given, its first entry, or null if it is empty, is passed as the wishlist
     * item; when it is null, null is passed.
     */
    private final void showContentByType(GetContentDetailsResponseModel getContentDetailsResponseModel,
                                         GetContentProductsResponseModel getContentProductsResponseModel,
                                         GetWishlistStatusResponseModel getWishlistStatusResponseModel) {
        // A null type from getContentType would make this switch throw a NullPointerException,
        // since Java switches on an enum dereference it.
        ContentType contentType = getContentDetailsResponseModel.getContentType();
        switch (contentType) {
            case MOVIE: {
                Analytics.INSTANCE.logContentOpened(NumberUtils.orZero(getContentDetailsResponseModel.contentId), ContentType.MOVIE);
                ChannelContentView view = getView();
                MovieDetails.Companion companion = MovieDetails.COMPANION;
                view.openMovieDetails(MovieDetails.Companion.fromNetwork(getContentDetailsResponseModel,
                        getContentProductsResponseModel, getWishlistStatusResponseModel != null ?
                                (ContentNetworkModel) CollectionsKt.firstOrNull((List) getWishlistStatusResponseModel) : null, false));
                return;
            }
            case SERIES: {
                Analytics.INSTANCE.logContentOpened(NumberUtils.orZero(getContentDetailsResponseModel.contentId), ContentType.SERIES);
                ChannelContentView view = getView();
                ContentDetails.ContentDetailsCompanion contentDetailsCompanion = ContentDetails.companion;
                view.openSeriesDetails(ContentDetails.ContentDetailsCompanion.fromNetworkModels(getContentDetailsResponseModel,
                        getContentProductsResponseModel, getWishlistStatusResponseModel != null ?
                                (ContentNetworkModel) CollectionsKt.firstOrNull((List) getWishlistStatusResponseModel) : null, false));
                return;
            }
            case ALBUM: {
                Analytics.INSTANCE.logContentOpened(NumberUtils.orZero(getContentDetailsResponseModel.contentId), ContentType.ALBUM);
                ChannelContentView view = getView();
                ContentDetail.Companion companion = ContentDetail.companion;
                view.openAlbumDetails(ContentDetail.Companion.fromNetwork(getContentDetailsResponseModel,
                        getContentProductsResponseModel, getWishlistStatusResponseModel != null ?
                                (ContentNetworkModel) CollectionsKt.firstOrNull((List) getWishlistStatusResponseModel) : null, false));
                break;
            }
            default:
                break;
        }
    }

    public final void openPlaylist(long playlistId) {
        // Playlists are only loaded online; offline shows the no-connection error and sends no
        // request.
        if (isOnline()) {
            callWithDefaults$default(this, ApiClient.instance.getPlaylistApi().getPlaylist(playlistId), UserIndividualPlaylistResponseModel.class, null, false, 12, null);
        } else {
            getView().showNoConnectionError();
        }
    }

    @Subscribe
    public final void onPlaylistResponse(UserIndividualPlaylistResponseModel userIndividualPlaylistResponseModel) {
        Intrinsics.checkNotNullParameter(userIndividualPlaylistResponseModel, "response");
        getView().setLoadingVisible(false);
        Playlist.PlaylistCompanion playlistFactory = Playlist.Companion;
        UserIndividualPlaylistNetworkModel playlistModel = (UserIndividualPlaylistNetworkModel) userIndividualPlaylistResponseModel;
        Intrinsics.checkNotNullParameter(playlistModel, "response");
        long playlistId = NumberUtils.orZero(playlistModel.id);
        String name = playlistModel.name;
        if (name == null) {
            name = "";
        }
        CharSequence sortByText = playlistModel.sortBy;
        // For a sort field of "   " isBlank is true, so sortBy becomes "NONE"; a non-blank value
        // is kept unchanged.
        String sortBy = (sortByText == null || StringsKt.isBlank(sortByText)) ? "NONE" : playlistModel.sortBy;
        String sortType = playlistModel.sortType;
        if (sortType == null) {
            sortType = "";
        }
        ArrayList<PlaylistContentResponseModel> contents = playlistModel.contents;
        List tracks = null;
        if (contents != null) {
            Iterable<PlaylistContentResponseModel> contentIterable = contents;
            Collection collectedTracks = new ArrayList(CollectionsKt.collectionSizeOrDefault(contentIterable, 10));
            for (PlaylistContentResponseModel content : contentIterable) {
                PlaylistTrack.PlaylistTrackFactory playlistTrackFactory = PlaylistTrack.Companion;
                // Each playlist entry is cast to the playlist content network model and converted
                // to a PlaylistTrack.
                collectedTracks.add(PlaylistTrack.PlaylistTrackFactory.fromPlaylistContent((PlaylistContentNetworkModel) content));
            }
            tracks = (List) collectedTracks;
        }
        // A playlist with no contents list passes a null track list to ListUtils.toArrayList.
        Playlist playlist = new Playlist(playlistId, name, sortBy, sortType, ListUtils.toArrayList(tracks));
        getView().openPlaylist(playlist);
    }

    public final void openReviewEditor(long id, ContentType contentType, String imageUrl, ReviewSummary userReview) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(userReview, "userReview");
        // All three arguments must be non-null; the view shows the review prompt used at the end
        // of a video.
        getView().showVideoEndReview(id, contentType, imageUrl, userReview);
    }

    @Subscribe
    public final void onAddReviewResponse(AddReviewResponseModel addReviewResponseModel) {
        Intrinsics.checkNotNullParameter(addReviewResponseModel, "responseModel");
        getView().setLoadingVisible(false);
        ReviewNetworkModel review = addReviewResponseModel.review;
        if (review != null) {
            ChannelContentView view = getView();
            ReviewSummary.ReviewSummaryFactory factory = ReviewSummary.Companion;
            view.notifyReviewEdited(ReviewSummary.ReviewSummaryFactory.fromReview(review));
        }
    }

    @Subscribe
    public final void onUpdateReviewResponse(UpdateReviewResponseModel updateReviewResponseModel) {
        Intrinsics.checkNotNullParameter(updateReviewResponseModel, "responseModel");
        getView().setLoadingVisible(false);
        ReviewNetworkModel review = updateReviewResponseModel.review;
        if (review != null) {
            ChannelContentView view = getView();
            ReviewSummary.ReviewSummaryFactory factory = ReviewSummary.Companion;
            view.notifyReviewEdited(ReviewSummary.ReviewSummaryFactory.fromReview(review));
        }
    }

    public final void showError() {
        // Any path that needs a signed-in user ends here, which sends the user to sign-up.
        getView().openSignUp();
    }

    /**
     * A null count means fetch the wishlist from the server; a non-null count is stored as the
     * cached wishlist count and shown at once without a request.
     */
    public final void loadWishlist(Integer count) {
        if (count == null) {
            executeCall(ApiClient.instance.getWishlistApi().getWishlist(), GetWishlistResponseModel.class, "TAG_GET_WISHLIST_REQUEST", false);
            return;
        }
        getViewState().position = count.intValue();
        getView().setWishlistCount(count.intValue());
    }

    @Subscribe
    public final void onGetWishlistResponse(GetWishlistResponseModel getWishlistResponseModel) {
        Intrinsics.checkNotNullParameter(getWishlistResponseModel, "responseModel");
        // The wishlist count is the sum of item counts across all entries, not the number of
        // entries; entries with 1, 1 and 4 items give 6, and an empty reply gives 0.
        ContentListState state = getViewState();
        int itemCount = 0;
        if (!getWishlistResponseModel.isEmpty()) {
            Iterable<ContentNetworkModel> models = (Iterable) getWishlistResponseModel;
            Collection contents = new ArrayList(CollectionsKt.collectionSizeOrDefault(models, 10));
            for (ContentNetworkModel model : models) {
                contents.add(MediaContent.Companion.fromNetwork(model));
            }
            for (MediaContent content : (List<MediaContent>) contents) {
                itemCount += content.getItemCount();
            }
        }
        // The position field of the view state holds the wishlist count that onAttach restores.
        state.position = itemCount;
        getView().setWishlistCount(getViewState().position);
    }

    public final boolean isOnline() {
        // Being online here means exactly what the view's isActive reports; every
        // network-or-offline branch in this class depends on it.
        return getView().isActive();
    }

    public static void playItemWithDefaults(ActionPresenter presenter, OfflineContent playerItem, boolean forceCast,
                                            int mask) {
        // mask is ignored, and forceCast is passed through as the caller supplied it.
        presenter.playItem(playerItem, forceCast);
    }

    /**
     * Plays one item either locally or on a cast device. The local path is taken only when
     * forceCast is false and no cast device is connected; otherwise the item becomes the cast
     * queue. Offline, the item is replaced by the saved copy with the same fileSize from
     * downloaded movies or series.
     */
    public final void playItem(OfflineContent playerItem, boolean forceCast) {
        Intrinsics.checkNotNullParameter(playerItem, "playerItem");
        // When the view is not refreshing and playback warnings are enabled in user preferences,
        // the view shows a warning dialog and nothing is played here; the dialog gets the item and
        // the forceCast flag so it can be retried.
        if (!getView().isRefreshing() && UserPreferences.INSTANCE.isPlaybackEnabled()) {
            getView().showDownloadWarning(WarningDialogFragment.WarningType.Playback, playerItem, forceCast);
            return;
        }
        if (!forceCast) {
            CastContext controller = castController;
            // Cast state 4 is the connected state; any other state, or no cast context, keeps
            // playback local.
            if (controller == null || controller.getCastState() != 4) {
                PlaylistPlayerController current = player;
                // Local audio is paused first so it does not play over the video.
                if (current != null) {
                    current.pause();
                }
                if (isOnline()) {
                    Analytics.INSTANCE.logPlay(playerItem.fileSize, playerItem.contentType);
                    getView().openVideoPlayer(playerItem);
                    return;
                }
                // Offline: look the item up among the downloaded movies, then the downloaded series
                for (ContentSeries movie : getDownloadedMovies()) {
                    OfflineContent match = null;
                    for (OfflineContent item : movie.playerItems) {
                        if (item.fileSize == playerItem.fileSize) {
                            match = item;
                            break;
                        }
                    }
                    if (match != null) {
                        getView().openVideoPlayer(match);
                        return;
                    }
                }
                for (ContentSeries series : getDownloadedSeries()) {
                    OfflineContent match = null;
                    for (OfflineContent item : series.playerItems) {
                        if (item.fileSize == playerItem.fileSize) {
                            match = item;
                            break;
                        }
                    }
                    if (match != null) {
                        getView().openVideoPlayer(match);
                        return;
                    }
                }
                getView().showNoConnectionError();
                return;
            }
        }
        // Reached when forcing cast or already connected: local audio is released and its UI reset
        // before the cast queue is replaced with this single item.
        stopPlayback();
        getViewState().extras = CollectionsKt.arrayListOf(new OfflineContent[]{playerItem});
        CastContext connectedController = castController;
        // When not yet connected, the queued item waits for onSessionStarted to begin casting it.
        if (connectedController != null && connectedController.getCastState() == 4) {
            startCastPlayback(null);
        }
    }

    /**
     * Gives a newly attached listener the current state: if the player has finished, the last
     * item's completion is logged and playback is torn down; otherwise the playing flag and
     * current progress are sent right away.
     */
    public final void setAudioPlayerListener(PlayerListener listener) {
        Intrinsics.checkNotNullParameter(listener, "audioPlayerListener");
        audioPlayerListener = listener;
        PlaylistPlayerController controller = player;
        if ((controller != null ? controller.getPlaybackState() : null) == PlayerContext.PlayerState.Finished) {
            // The last queued item is the one logged as completed, on the assumption that a
            // finished queue ended on it.
            ArrayList<OfflineContent> items = getViewState().items;
            if (items != null) {
                OfflineContent lastItem = (OfflineContent) CollectionsKt.lastOrNull((List) items);
                if (lastItem != null) {
                    Analytics.INSTANCE.logComplete(lastItem.fileSize, lastItem.contentType);
                }
            }
            releasePlayer();
            resetPlayerUi();
            return;
        }
        updatePlayerState();
        updatePlaybackProgress();
    }

    public final void togglePlayback() {
        // Pauses when playing; otherwise plays, which also covers the paused and stopped states;
        // with no player it does nothing.
        PlaylistPlayerController controller = player;
        if (controller != null && controller.isPlaying()) {
            PlaylistPlayerController current = player;
            if (current == null) {
                return;
            }
            current.pause();
            return;
        }
        PlaylistPlayerController current = player;
        if (current != null) {
            current.play();
        }
    }

    public final void stopPlayback() {
        // Releasing the player also clears the local queue in the view state before the mini
        // player is hidden.
        releasePlayer();
        resetPlayerUi();
    }

    public final void showMiniPlayer() {
        // Opens the full audio player screen.
        getView().openAudioPlayer();
    }

    @Override
    public final void onPositionChanged(long position) {
        // The position value is not used; progress is recomputed from the player's current window.
        updatePlaybackProgress();
    }

    /**
     * Shows the mini audio player and pushes the current playing flag and progress to it and to
     * the listener.
     */
    private void resumePlayback() {
        getView().showMiniAudioPlayer();
        updatePlayerState();
        updatePlaybackProgress();
    }

    /**
     * Hides the mini player and blanks its text and playing flag so nothing stale shows next time.
     */
    public final void resetPlayerUi() {
        getView().hideMiniAudioPlayer();
        getView().setMiniAudioInfo("", "");
        getView().setMiniAudioPlaying(false);
    }

    @Override
    public final void onPlayerStateChanged(PlayerContext.PlayerState eventPayload) {
        Intrinsics.checkNotNullParameter(eventPayload, "state");
        Integer index = null;
        // Playing applies any pending skip and refreshes the playing flag; Finished logs
        // completion of the last queued item and tears down; Pausing logs a pause for the item in
        // the current window; other states are ignored.
        switch (eventPayload) {
            case Playing: {
                // The pending skip count stored by startPlaybackWithDefaults is applied on the
                // first Playing event: a count of 2 calls getNextConfig twice, then the count is
                // cleared so later Playing events skip nothing.
                Integer total = getViewState().total;
                if (total != null) {
                    int skipCount = total.intValue();
                    for (int i = 0; i < skipCount; i++) {
                        PlaylistPlayerController controller = player;
                        if (controller != null) {
                            controller.getNextConfig();
                        }
                    }
                    getViewState().total = null;
                }
                updatePlayerState();
                return;
            }
            case Finished: {
                ArrayList<OfflineContent> items = getViewState().items;
                if (items != null) {
                    OfflineContent lastItem = (OfflineContent) CollectionsKt.lastOrNull((List) items);
                    if (lastItem != null) {
                        Analytics.INSTANCE.logComplete(lastItem.fileSize, lastItem.contentType);
                    }
                }
                releasePlayer();
                resetPlayerUi();
                break;
            }
            case Pausing: {
                PlaylistPlayerController controller = player;
                if (controller != null) {
                    PlaybackWindow currentWindow = controller.getCurrentWindow();
                    if (currentWindow != null) {
                        index = currentWindow.getIndex();
                    }
                }
                // The window index selects the queue item being paused; the list access uses it
                // directly, so an index outside the queue makes get throw.
                int position = NumberUtils.orZero(index);
                ArrayList<OfflineContent> items = getViewState().items;
                if (items != null) {
                    OfflineContent item = items.get(position);
                    if (item != null) {
                        Analytics.INSTANCE.logPause(item.fileSize, item.contentType);
                    }
                }
                updatePlayerState();
                return;
            }
            default:
                break;
        }
    }

    public final void completePlayback() {
        // With a queue present and a player that has not finished, including when the player is
        // null, the mini player is shown again; in every other case the last item's completion is
        // logged and playback is torn down.
        if (getViewState().items != null) {
            PlaylistPlayerController controller = player;
            if ((controller != null ? controller.getPlaybackState() : null) != PlayerContext.PlayerState.Finished) {
                resumePlayback();
                return;
            }
        }
        ArrayList<OfflineContent> items = getViewState().items;
        if (items != null) {
            OfflineContent lastItem = (OfflineContent) CollectionsKt.lastOrNull((List) items);
            if (lastItem != null) {
                Analytics.INSTANCE.logComplete(lastItem.fileSize, lastItem.contentType);
            }
        }
        releasePlayer();
        resetPlayerUi();
    }

    /**
     * Sends the current item and progress to the mini player and listener: the item is picked from
     * the queue by the current window's index, and the progress is that window's start and end
     * times.
     */
    private void updatePlaybackProgress() {
        PlaylistPlayerController controller = player;
        Long endTime = null;
        PlaybackWindow currentWindow;
        Integer index;
        if (controller != null && (currentWindow = controller.getCurrentWindow()) != null) {
            index = currentWindow.getIndex();
        } else {
            index = null;
        }
        int position = NumberUtils.orZero(index);
        ArrayList<OfflineContent> items = getViewState().items;
        if (items != null) {
            OfflineContent item = items.get(position);
            if (item != null) {
                // The mini player title is numbered from one; the item at index 2 titled "Song" is
                // shown as "3. Song" with its subtitle below.
                getView().setMiniAudioInfo((position + 1) + ". " + item.title, item.subtitle);
                PlayerListener listener = audioPlayerListener;
                if (listener != null) {
                    Intrinsics.checkNotNullExpressionValue(item, "it");
                    listener.onItemChanged(item);
                }
            }
        }
        // Progress is sent even when there is no queue, using the start and end of the current
        // window or the orZero result when there is no window.
        PlayerListener listener = audioPlayerListener;
        if (listener != null) {
            PlaylistPlayerController startController = player;
            PlaybackWindow startWindow;
            Long startTime;
            if (startController != null && (startWindow = startController.getCurrentWindow()) != null) {
                startTime = startWindow.getStartTime();
            } else {
                startTime = null;
            }
            long start = NumberUtils.orZero(startTime);
            PlaylistPlayerController endController = player;
            if (endController != null) {
                PlaybackWindow endWindow = endController.getCurrentWindow();
                if (endWindow != null) {
                    endTime = endWindow.getEndTime();
                }
            }
            listener.onProgress(start, NumberUtils.orZero(endTime));
        }
    }

    /**
     * Both the mini player and the listener get the player's isPlaying value; nothing is sent when
     * there is no player.
     */
    private void updatePlayerState() {
        PlaylistPlayerController controller = player;
        if (controller != null) {
            getView().setMiniAudioPlaying(controller.isPlaying());
            PlayerListener listener = audioPlayerListener;
            if (listener != null) {
                listener.onPlayingChanged(controller.isPlaying());
            }
        }
    }

    /**
     * Order matters: the listener hears onCompleted before the player is released, and the queue
     * is cleared last so later progress updates find nothing to show.
     */
    private void releasePlayer() {
        PlayerListener listener = audioPlayerListener;
        if (listener != null) {
            listener.onCompleted();
        }
        PlaylistPlayerController controller = player;
        if (controller != null) {
            controller.release();
        }
        getViewState().items = null;
    }

    /**
     * If a cast device is connected, the new listener gets the current cast progress and item;
     * otherwise refreshCastPlayer shows or hides the mini cast player depending on whether a cast
     * queue is pending.
     */
    public final void setCastPlayerListener(CastPlayerListener listener) {
        Intrinsics.checkNotNullParameter(listener, "castPlayerListener");
        castPlayerListener = listener;
        CastContext controller = castController;
        if (controller != null && controller.getCastState() == 4) {
            updateCastProgress();
            updateCastItem();
            return;
        }
        refreshCastPlayer();
    }

    @Override
    public final void onSessionStarting(Session session) {
    }

    @Override
    public final void onSessionStarted(Session session, String sessionId) {
        CastContext controller = castController;
        if (controller != null) {
            SessionManager connection = controller.getSessionManager();
            if (connection != null) {
                CastSession mediaChannel = connection.getCurrentCastSession();
                if (mediaChannel != null) {
                    RemoteMediaClient remoteClient = mediaChannel.getRemoteMediaClient();
                    if (remoteClient != null) {
                        remoteClient.addProgressListener(this, 100L);
                    }
                }
            }
        }
        startCastPlaybackUi();
        startCastPlayback(null);
    }

    @Override
    public final void onSessionStartFailed(Session session, int error) {
    }

    @Override
    public final void onSessionResuming(Session session, String sessionId) {
    }

    @Override
    public final void onSessionResumed(Session session, boolean wasSuspended) {
    }

    @Override
    public final void onSessionResumeFailed(Session session, int error) {
    }

    @Override
    public final void onSessionSuspended(Session session, int reason) {
    }

    @Override
    public final void onSessionEnding(Session session) {
    }

    @Override
    public final void onSessionEnded(Session session, int error) {
        CastContext controller = castController;
        if (controller != null) {
            SessionManager connection = controller.getSessionManager();
            if (connection != null) {
                CastSession mediaChannel = connection.getCurrentCastSession();
                if (mediaChannel != null) {
                    RemoteMediaClient remoteClient = mediaChannel.getRemoteMediaClient();
                    if (remoteClient != null) {
                        remoteClient.removeProgressListener(this);
                    }
                }
            }
        }
        getViewState().extras = null;
        CastPlayerListener listener = castPlayerListener;
        if (listener != null) {
            listener.onStopped();
        }
        endCastSession();
    }

    @Override
    public final void onProgressUpdated(long progress, long duration) {
        updateCastProgress();
        updateCastItem();
    }

    public final void showCastUi() {
        // Opens the full cast player screen.
        getView().openCastPlayer();
    }

    /**
     * Resumes the remote client when the cast context, session manager, current session and remote
     * client all exist; otherwise nothing happens.
     */
    public final void resumeCastPlayback() {
        CastContext controller = castController;
        if (controller != null) {
            SessionManager connection = controller.getSessionManager();
            if (connection != null) {
                CastSession mediaChannel = connection.getCurrentCastSession();
                if (mediaChannel != null) {
                    RemoteMediaClient remoteClient = mediaChannel.getRemoteMediaClient();
                    if (remoteClient != null) {
                        remoteClient.play();
                    }
                }
            }
        }
    }

    public final void refreshCastPlayer() {
        // A pending cast queue keeps the mini cast player visible; without one the cast UI is
        // blanked and hidden.
        if (getViewState().extras != null) {
            startCastPlaybackUi();
            return;
        }
        endCastSession();
    }

    /**
     * Shows the mini cast player and pushes the current cast playing flag, item and progress to
     * it.
     */
    private void startCastPlaybackUi() {
        getView().showMiniCastPlayer();
        updateCastProgress();
        updateCastItem();
    }

    /**
     * Only resets the cast UI; it does not end the cast framework's session.
     */
    public final void endCastSession() {
        getView().hideMiniCastPlayer();
        getView().setMiniCastInfo("", "");
        getView().setMiniCastPlaying(false);
    }

    /**
     * Despite the name, this sends the remote client's playing flag to the mini cast player and
     * listener; progress numbers are sent by updateCastItem.
     */
    private void updateCastProgress() {
        CastContext controller = castController;
        if (controller != null) {
            SessionManager connection = controller.getSessionManager();
            if (connection != null) {
                CastSession mediaChannel = connection.getCurrentCastSession();
                if (mediaChannel != null) {
                    RemoteMediaClient remoteClient = mediaChannel.getRemoteMediaClient();
                    if (remoteClient != null) {
                        getView().setMiniCastPlaying(remoteClient.isPlaying());
                        CastPlayerListener listener = castPlayerListener;
                        if (listener != null) {
                            listener.onPlayingChanged(remoteClient.isPlaying());
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the first queued cast item's title and subtitle and reports it to the listener, then
     * reports position and duration from the remote client, using the orZero result when any link
     * in the session chain is missing.
     */
    private void updateCastItem() {
        ArrayList<OfflineContent> extras = getViewState().extras;
        if (extras != null) {
            OfflineContent item = (OfflineContent) CollectionsKt.firstOrNull((List) extras);
            if (item != null) {
                getView().setMiniCastInfo(item.title, item.subtitle);
                CastPlayerListener listener = castPlayerListener;
                if (listener != null) {
                    listener.onItemChanged(item);
                }
            }
        }
        CastPlayerListener listener = castPlayerListener;
        if (listener != null) {
            CastContext controller = castController;
            Long duration = null;
            SessionManager connection;
            CastSession mediaChannel;
            RemoteMediaClient remoteClient;
            Long currentPosition;
            if (controller != null && (connection = controller.getSessionManager()) != null
                    && (mediaChannel = connection.getCurrentCastSession()) != null
                    && (remoteClient = mediaChannel.getRemoteMediaClient()) != null) {
                currentPosition = remoteClient.getApproximateStreamPosition();
            } else {
                currentPosition = null;
            }
            long position = NumberUtils.orZero(currentPosition);
            CastContext durationController = castController;
            if (durationController != null) {
                SessionManager durationConnection = durationController.getSessionManager();
                if (durationConnection != null) {
                    CastSession durationChannel = durationConnection.getCurrentCastSession();
                    if (durationChannel != null) {
                        RemoteMediaClient durationClient = durationChannel.getRemoteMediaClient();
                        if (durationClient != null) {
                            duration = durationClient.getStreamDuration();
                        }
                    }
                }
            }
            listener.onProgress(position, NumberUtils.orZero(duration));
        }
    }

    /**
     * Casts the first item of the cast queue. Items whose isDownloaded flag is set need a DRM
     * token: a null token sends a token request, and its reply calls back here with the token, so
     * the second call skips the request. The bundle passed to CastIntentHandler carries the
     * content URL and user id, plus a Widevine DRM configuration and content type 0 for such
     * items, or content type 3 for the rest.
     */
    private void startCastPlayback(String token) {
        ArrayList<OfflineContent> extras = getViewState().extras;
        if (extras != null) {
            OfflineContent item = (OfflineContent) CollectionsKt.firstOrNull((List) extras);
            if (item != null) {
                // DRM content needs a token before it can be sent to the cast device
                if (item.isDownloaded && token == null) {
                    // This request is tagged so that a failure ends the cast session and clears
                    // the queue in onErrorResponse.
                    callWithDefaults$default(this, ApiClient.instance.getUserApi().getDrmToken(item.internalLink, item.fileName), GetDrmTokenResponseModel.class, "TAG_GET_DRM_TOKEN_REQUEST", false, 8, null);
                    return;
                }
                CastContext controller = castController;
                if (controller != null) {
                    SessionManager connection = controller.getSessionManager();
                    if (connection != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("INTENT_URL", item.getContentUrl());
                        bundle.putString("INTENT_USER_ID", String.valueOf(UserPreferences.INSTANCE.getUserId()));
                        if (item.isDownloaded) {
                            DrmRequest.Builder builder = new DrmRequest.Builder(DrmRequest.LICENSE_SERVER_URL, String.valueOf(UserPreferences.INSTANCE.getUserId()), UserPreferences.INSTANCE.getAuthToken(), "YOUR_MERCHANT_ID", item.internalLink, DrmScheme.Widevine);
                            // The item's file name is set as the variant id and the fetched token
                            // as the auth token on the DRM request.
                            builder.setVariantId(item.fileName).setAuthToken(token);
                            bundle.putParcelable("INTENT_DRM_CONFIGURATION", (Parcelable) builder.build());
                            bundle.putInt("INTENT_CONTENT_TYPE", 0);
                        } else {
                            bundle.putInt("INTENT_CONTENT_TYPE", 3);
                        }
                        CastIntentHandler.start(bundle, controller, null);
                        // A cast-started analytics event is logged with the item's fileSize as
                        // content id and its content type, only after the bundle is handed to
                        // CastIntentHandler.
                        Analytics analytics = Analytics.INSTANCE;
                        long contentId = item.fileSize;
                        String contentType = item.contentType;
                        Intrinsics.checkNotNullParameter(contentType, "contentType");
                        Bundle eventBundle = Analytics.createBundle();
                        eventBundle.putLong("content_id", contentId);
                        eventBundle.putString("content_type", contentType);
                        Analytics.logEvent((AnalyticsEvent) AnalyticsEvent.CastStarted.INSTANCE, eventBundle);
                    }
                }
            }
        }
    }

    @Subscribe
    public final void onGetDrmTokenResponse(GetDrmTokenResponseModel getDrmTokenResponseModel) {
        Intrinsics.checkNotNullParameter(getDrmTokenResponseModel, "responseModel");
        getView().setLoadingVisible(false);
        startCastPlayback(getDrmTokenResponseModel.token);
    }

    /**
     * A listener added after the download service is bound is told about the service at once; one
     * added before that is only stored.
     */
    public final void addDownloadListener(DownloadListener downloadListener) {
        Intrinsics.checkNotNullParameter(downloadListener, "listener");
        listeners.add(downloadListener);
        DownloadServiceBinder service = downloads;
        if (service != null) {
            downloadListener.onDownloadServiceConnected(service);
        }
    }

    /**
     * Removes the first equal listener from the list if present.
     */
    public final void removeDownloadListener(DownloadListener downloadListener) {
        Intrinsics.checkNotNullParameter(downloadListener, "listener");
        listeners.remove(downloadListener);
    }

    /**
     * Tells one listener about the bound service without registering it; nothing happens when no
     * service is bound.
     */
    public final void notifyDownloadListener(DownloadListener downloadListener) {
        Intrinsics.checkNotNullParameter(downloadListener, "listener");
        DownloadServiceBinder service = downloads;
        if (service != null) {
            downloadListener.onDownloadServiceConnected(service);
        }
    }

    /**
     * Downloaded movies are stored under their own preference key and read together with the
     * current download binding.
     */
    public final ArrayList<ContentSeries> getDownloadedMovies() {
        return DownloadPreferences.INSTANCE.getDownloadedItems(downloads, "KEY_DOWNLOADED_MOVIES");
    }

    /**
     * Same lookup as for movies, keyed for downloaded albums.
     */
    public final ArrayList<ContentSeries> getDownloadedAlbums() {
        return DownloadPreferences.INSTANCE.getDownloadedItems(downloads, "KEY_DOWNLOADED_ALBUMS");
    }

    /**
     * Same lookup as for movies, keyed for downloaded series.
     */
    public final ArrayList<ContentSeries> getDownloadedSeries() {
        return DownloadPreferences.INSTANCE.getDownloadedItems(downloads, "KEY_DOWNLOADED_SERIES");
    }

    /**
     * Same lookup as for movies, keyed for downloaded playlists.
     */
    public final ArrayList<ContentSeries> getDownloadedPlaylists() {
        return DownloadPreferences.INSTANCE.getDownloadedItems(downloads, "KEY_DOWNLOADED_PLAYLISTS");
    }

    /**
     * Saves the movie record first, then asks the view to download its single player item if it is
     * not downloaded yet.
     */
    public final void saveMovieDownload(MovieDetails movieDetailsModel) {
        Intrinsics.checkNotNullParameter(movieDetailsModel, "movieDetails");
        DownloadPreferences.INSTANCE.saveMovie(movieDetailsModel);
        showDownloadOptions((List) CollectionsKt.arrayListOf(new OfflineContent[]{movieDetailsModel.playerItem}));
    }

    /**
     * Saves the album as one record under the album key, converting each song's player item into
     * an episode entry that keeps its track number, then requests downloads for the items in list
     * that are not downloaded yet.
     */
    public final void saveAlbumDownload(ContentDetail contentDetail, List<OfflineContent> list) {
        Intrinsics.checkNotNullParameter(contentDetail, "albumDetails");
        Intrinsics.checkNotNullParameter(list, "playerItemList");
        DownloadPreferences preferences = DownloadPreferences.INSTANCE;
        Intrinsics.checkNotNullParameter(contentDetail, "albumDetails");
        Long albumId = contentDetail.contentId;
        String typeName = ContentType.ALBUM.typeName;
        String title = contentDetail.title;
        String artworkImageUrl = contentDetail.artworkImageUrl;
        String coverImageUrl = contentDetail.coverImageUrl;
        Iterable<AudioTrack> songs = contentDetail.songList;
        Collection episodeItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(songs, 10));
        for (AudioTrack track : songs) {
            episodeItems.add(DownloadPreferences.toEpisodeItem(DownloadPreferences.INSTANCE, track.playerItem, null, null, track.trackNumber, null, null, 54));
        }
        ArrayList episodeList = ListUtils.toArrayList((List) episodeItems);
        String artist = contentDetail.artist;
        String description = contentDetail.description;
        // The record stores id, album type name, title, artist, artwork, cover and description,
        // with the converted tracks as its episode list.
        preferences.saveDownload("KEY_DOWNLOADED_ALBUMS", new ContentItem(albumId, typeName, title, artist, artworkImageUrl, coverImageUrl, description, null, episodeList, 128));
        showDownloadOptions(list);
    }

    /**
     * Saves the series together with the given season, then requests downloads for the items in
     * list that are not downloaded yet.
     */
    public final void saveSeriesDownload(ContentDetails seriesDetails,
                                         SeasonDetails season, List<OfflineContent> list) {
        Intrinsics.checkNotNullParameter(seriesDetails, "seriesDetails");
        Intrinsics.checkNotNullParameter(season, "seasonDetails");
        Intrinsics.checkNotNullParameter(list, "playerItemList");
        DownloadPreferences.INSTANCE.saveSeries(seriesDetails, season);
        showDownloadOptions(list);
    }

    /**
     * Saves the playlist as one record under the playlist key, using the first track's album image
     * as its artwork or an empty string when the playlist has no tracks.
     */
    public final void savePlaylistDownload(Playlist playlist, List<OfflineContent> list) {
        Intrinsics.checkNotNullParameter(playlist, "playlistDetails");
        Intrinsics.checkNotNullParameter(list, "playerItemList");
        DownloadPreferences preferences = DownloadPreferences.INSTANCE;
        Intrinsics.checkNotNullParameter(playlist, "playlistDetails");
        Long playlistId = playlist.id;
        String typeName = ContentType.PLAYLIST.typeName;
        String name = playlist.name;
        PlaylistTrack firstTrack = (PlaylistTrack) CollectionsKt.firstOrNull((List) playlist.items);
        String albumUrl = firstTrack != null ? firstTrack.albumUrl : null;
        if (albumUrl == null) {
            albumUrl = "";
        }
        Iterable<PlaylistTrack> tracks = playlist.items;
        Collection episodeItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(tracks, 10));
        for (PlaylistTrack track : tracks) {
            // Playlist tracks are converted without a track number, unlike album songs.
            episodeItems.add(DownloadPreferences.toEpisodeItem(DownloadPreferences.INSTANCE, track.playerItem, null, null, null, null, null, 62));
        }
        ArrayList episodeList = ListUtils.toArrayList((List) episodeItems);
        preferences.saveDownload("KEY_DOWNLOADED_PLAYLISTS", new ContentItem(playlistId, typeName, name, null, albumUrl, null, null, null, episodeList, 232));
        showDownloadOptions(list);
    }

    /**
     * Asks the view to download each item whose download state is NOT_DOWNLOADED; items in any
     * other state are skipped, and with no bound service nothing is requested.
     */
    private void showDownloadOptions(List<OfflineContent> list) {
        DownloadServiceBinder service = downloads;
        if (service != null) {
            for (OfflineContent item : list) {
                if (DownloadHelper.getDownloadState(service, item) == DownloadStatus.NOT_DOWNLOADED) {
                    getView().requestDownload(item);
                }
            }
        }
    }

    @Override
    @Subscribe
    public final void onErrorResponse(NetworkError networkError) {
        Intrinsics.checkNotNullParameter(networkError, "networkError");
        String tag = networkError.tag;
        if (tag != null) {
            switch (tag) {
                case "TAG_GET_DRM_TOKEN_REQUEST":
                    CastContext controller = castController;
                    if (controller != null) {
                        SessionManager connection = controller.getSessionManager();
                        if (connection != null) {
                            // Passing true asks the cast framework to stop the receiver
                            // application as well as end the session.
                            connection.endCurrentSession(true);
                        }
                    }
                    getViewState().extras = null;
                    getView().setLoadingVisible(false);
                    return;
                case "TAG_REGISTER_DEVICE_FOR_NOTIFICATIONS_REQUEST":
                    return;
                case "TAG_CHECK_IF_UUID_EXISTS_REQUEST":
                    // Only a 404 from the install id check opens notification settings; any other
                    // code from that request goes to the base handler.
                    if (NumberUtils.orZero(networkError.code) == 404) {
                        getView().openNotificationSettings();
                        return;
                    } else {
                        super.onErrorResponse(networkError);
                        return;
                    }
                case "TAG_GET_WISHLIST_REQUEST":
                    // Resetting the cached count keeps onAttach from later restoring a stale
                    // wishlist count.
                    getViewState().position = 0;
                    getView().setWishlistCount(0);
                    return;
                default:
                    break;
            }
        }
        super.onErrorResponse(networkError);
    }

    public final void showUnavailable() {
        // Shows the no-connection error.
        getView().showNoConnectionError();
    }

    /**
     * Starts playback of a list of items, locally or on a cast device. Bit 1 of mask drops
     * playerItems so the previous local queue is replayed, bit 2 sets the skip count to zero and
     * bit 4 sets forceCast to false; a mask of 6 keeps the given items, skips none and does not
     * force casting.
     */
    public static void startPlaybackWithDefaults(ActionPresenter presenter, ArrayList playerItems, int skipCount,
                                                 boolean forceCast, int mask) {
        List requests = null;
        if ((mask & 1) != 0) {
            playerItems = null;
        }
        if ((mask & 2) != 0) {
            skipCount = 0;
        }
        if ((mask & 4) != 0) {
            forceCast = false;
        }
        // The online check comes first, so offline nothing is played, either locally or on a cast
        // device, even for downloaded items.
        if (!presenter.isOnline()) {
            presenter.getView().showNoConnectionError();
            return;
        }
        ArrayList<OfflineContent> items = playerItems == null ? presenter.getViewState().items : playerItems;
        if (!forceCast) {
            CastContext controller = presenter.castController;
            if (controller == null || controller.getCastState() != 4) {
                // Play is logged for the first item only when a new list was given; replaying the
                // stored queue logs nothing.
                if (playerItems != null) {
                    OfflineContent firstItem = (OfflineContent) CollectionsKt.firstOrNull((List) playerItems);
                    if (firstItem != null) {
                        Analytics.INSTANCE.logPlay(firstItem.fileSize, firstItem.contentType);
                    }
                }
                presenter.getViewState().items = items;
                // The skip count is applied later, on the first Playing event, in
                // onPlayerStateChanged.
                presenter.getViewState().total = Integer.valueOf(skipCount);
                PlaylistPlayerController current = presenter.player;
                // The current player is released before it is reopened with the new list of
                // configs.
                if (current != null) {
                    current.release();
                }
                PlaylistPlayerController target = presenter.player;
                if (target != null) {
                    if (items != null) {
                        Iterable<OfflineContent> itemIterable = items;
                        Collection collectedRequests = new ArrayList(CollectionsKt.collectionSizeOrDefault(itemIterable, 10));
                        for (OfflineContent item : itemIterable) {
                            DownloadServiceBinder service = presenter.downloads;
                            Download download;
                            if (service != null) {
                                download = DownloadHelper.findDownload(service, item);
                            } else {
                                download = null;
                            }
                            PlayerConfig request;
                            // An item with no matching download is streamed from its content URL;
                            // one with a download plays from its local file with its download
                            // folder set; both get the user id and content type 3.
                            if (download == null) {
                                String contentUrl = item.getContentUrl();
                                request = new PlayerConfig.Builder(contentUrl).setUserId(String.valueOf(UserPreferences.INSTANCE.getUserId())).setContentType(3).build();
                            } else {
                                String localFileUri = download.getLocalFileUri();
                                // A download found without a local file URI makes
                                // Intrinsics.throwNpe throw a NullPointerException, stopping the
                                // whole start.
                                if (localFileUri == null) {
                                    Intrinsics.throwNpe();
                                }
                                request = new PlayerConfig.Builder(localFileUri).setDownloadFolder(DownloadHelper.getDownloadFolder(item).getAbsolutePath()).setUserId(String.valueOf(UserPreferences.INSTANCE.getUserId())).setContentType(3).build();
                            }
                            collectedRequests.add(request);
                        }
                        requests = (List) collectedRequests;
                    }
                    // When items is null, requests stays null and the null is passed to
                    // ListUtils.toArrayList before open.
                    target.open((List) ListUtils.toArrayList(requests));
                }
                presenter.resumePlayback();
                return;
            }
        }
        // Cast path: local audio is torn down and the whole list becomes the cast queue; casting
        // starts now only if a device is connected, otherwise when a session starts.
        presenter.stopPlayback();
        presenter.getViewState().extras = items;
        CastContext connectedController = presenter.castController;
        if (connectedController != null && connectedController.getCastState() == 4) {
            presenter.startCastPlayback(null);
        }
    }

    @Override
    public final void onVideoSizeChanged(int width, int height, float pixelRatio) {
    }

    @Override
    public final void onDurationChanged(long duration) {
    }

    @Override
    public final void onError(PlayerException playerException) {
        Intrinsics.checkNotNullParameter(playerException, "p0");
    }

    @Override
    public final void onRecoverableError(PlayerException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Subscribe
    public final void onCheckIfUUIDExists(DeviceIfUUIDExistsResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Subscribe
    public final void onRegisterDeviceForNotificationsResponse(RegisterDeviceForNotificationsResponseModel responseModel) {
        Intrinsics.checkNotNullParameter(responseModel, "responseModel");
    }

    /**
     * Callbacks for the local player UI; progress values are the current window's start and end
     * times, and onCompleted is called each time the player is released.
     */
    public interface PlayerListener {

        void onProgress(long position, long duration);

        void onItemChanged(OfflineContent playerItem);

        void onPlayingChanged(boolean playing);

        void onCompleted();
    }

    /**
     * Callbacks for the cast player UI; progress values are the remote stream position and
     * duration, and onStopped is called when the cast session ends.
     */
    public interface CastPlayerListener {
        void onProgress(long position, long duration);

        void onItemChanged(OfflineContent playerItem);

        void onPlayingChanged(boolean playing);

        void onStopped();
    }

    /**
     * Told about the download service binding when it is added while the service is bound, or when
     * notifyDownloadListener is called.
     */
    public interface DownloadListener {
        void onDownloadServiceConnected(DownloadServiceBinder downloadService);
    }

}
