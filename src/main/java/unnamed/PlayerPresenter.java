/*
 * Drives a video player screen around a PlayerContext: it gathers what playback needs through
 * network calls, loads the media and turns player callbacks into view updates. loadMedia is the
 * join point. Each run checks local download, DRM token, subtitle list and stream in that order,
 * and then either loads, issues one request, or does nothing. The @Subscribe handlers store each
 * response in PlayerState and call loadMedia again, so loading advances one response at a time. A
 * Finished state starts the review check, which ends in showReviewDialog or closePlayer.
 */
package unnamed;

import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.network.model.common.ReviewNetworkModel;
import com.drarafen.core.network.model.common.SubtitleNetworkModel;
import com.drarafen.core.network.model.content.GetSubtitlesResponseModel;
import com.drarafen.core.network.model.review.GetUserReviewResponseModel;
import com.drarafen.core.network.model.user.GetDrmTokenResponseModel;
import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PlayerPresenter extends BasePresenter2<VideoPlayerView, PlayerState> implements PlayerListener {
    /**
     * Null until attachPlayerContext and again after detachPlayerContext; every use null-checks
     * it, so controls pressed while detached leave the player alone but still call startUpdates.
     */
    private PlayerContext playerContext;
    /**
     * Not assigned in this class; while it is null loadMedia does nothing, and it is what
     * findDownload searches for a local copy.
     */
    public DownloadServiceBinder mediaSource;
    /**
     * The item being played; its fileSize is the id passed to the review and subtitle requests and
     * to the review dialog, and isDownloaded selects the DRM path in loadMedia.
     */
    private final OfflineContent playerItem;

    // The state this presenter keeps, typed.
    private PlayerState getViewState2() {
        return getViewState();
    }

    @Override
    public final PlayerState createViewState() {
        // The six-argument PlayerState constructor ignores its values, so this is the all-default
        // state: not loading, no token, subtitles null (not yet fetched), none selected, no review
        // pending.
        return new PlayerState(false, null, null, null, false, 31);
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        getView().setTitle(this.playerItem.title);
        // A null list (not fetched) and an empty list both hide the subtitles button.
        Collection<Subtitle> subtitles = ((PlayerState) getViewState2()).availableSubtitles;
        getView().setSubtitlesButtonVisible(!(subtitles == null || subtitles.isEmpty()));
    }

    public final void attachPlayerContext(PlayerContext playerController) {
        Intrinsics.checkParameterIsNotNull(playerController, "playerController");
        this.playerContext = playerController;
        if (playerController != null) {
            playerController.addListener((PlayerEventListener) this);
        }
        // Updates start before loadMedia, which returns without effect if mediaSource is still
        // null or a load has already begun.
        getView().startUpdates();
        loadMedia();
    }

    public final void detachPlayerContext() {
        getView().stopUpdates();
        // The listener is removed from the current player before the field is nulled; after that,
        // every player call in this class skips.
        PlayerContext player = this.playerContext;
        if (player != null) {
            player.removeListener((PlayerEventListener) this);
        }
        this.playerContext = null;
    }

    @Subscribe
    public final void onGetDrmResponse(GetDrmTokenResponseModel responseModel) {
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        getView().setLoadingVisible(false);
        ((PlayerState) getViewState2()).drmToken = responseModel.token;
        // With the token stored, this call passes the token check and moves on to subtitles or
        // loading.
        loadMedia();
    }

    @Subscribe
    public final void onGetSubtitlesResponse(GetSubtitlesResponseModel responseModel) {
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        PlayerState playerState = (PlayerState) getViewState2();
        // The response object itself is iterated as the list of subtitle models.
        Iterable<SubtitleNetworkModel> models = (Iterable) responseModel;
        // collectionSizeOrDefault gives the real size when the response is a Collection and 10
        // otherwise; it only sets the initial capacity.
        List<Subtitle> subtitles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
        for (SubtitleNetworkModel model : models) {
            subtitles.add(Subtitle.SubtitleCompanion.fromNetworkModel(model));
        }
        // Any non-null list, even an empty one, marks subtitles as fetched, so loadMedia will not
        // request them again.
        playerState.availableSubtitles = ListUtils.toArrayList(subtitles);
        loadMedia();
    }

    public final void onCastDevicesChanged(List<? extends CastDevice> castDeviceList) {
        Intrinsics.checkParameterIsNotNull(castDeviceList, "castDeviceList");
        // The cast button shows only when at least one device is present; an empty list hides it.
        getView().setCastButtonVisible(!castDeviceList.isEmpty());
    }

    public final void onShowControls() {
        getView().showControls();
    }

    public final void onCastClick() {
        getView().showCastDialog(this.playerItem);
    }

    public final void showSubtitleSelection() {
        ArrayList<Subtitle> subtitles = ((PlayerState) getViewState2()).availableSubtitles;
        // The picker opens only once subtitles have been fetched, even if the list is empty;
        // before that the call does nothing.
        if (subtitles != null) {
            getView().showSubtitlePicker(subtitles, ((PlayerState) getViewState2()).selectedSubtitle);
        }
    }

    /**
     * The choice is stored first, even with no player attached. A null subtitle turns text tracks
     * off. A subtitle whose language matches no track also ends in selectTextTrack(null), the same
     * call.
     */
    public final void selectSubtitle(Subtitle subtitle) {
        TrackLanguage trackLanguage = null;
        ((PlayerState) getViewState2()).selectedSubtitle = subtitle;
        if (subtitle != null) {
            PlayerContext player = this.playerContext;
            if (player == null) {
                return;
            }
            List<TrackLanguage> tracks = player.getTextTracks();
            if (tracks != null) {
                // Pick the text track whose language matches the chosen subtitle
                for (TrackLanguage track : tracks) {
                    Intrinsics.checkExpressionValueIsNotNull(track, "it");
                    // areEqual treats two nulls as equal, so a track with no languageCode matches
                    // a subtitle with no language.
                    if (Intrinsics.areEqual((Object) track.languageCode, (Object) subtitle.language)) {
                        trackLanguage = track;
                        break;
                    }
                }
            }
            player.selectTextTrack(trackLanguage);
        } else {
            PlayerContext player = this.playerContext;
            if (player != null) {
                player.selectTextTrack((TrackLanguage) null);
            }
        }
    }

    public final void onResume() {
        getView().startUpdates();
    }

    public final void onPause() {
        getView().stopUpdates();
    }

    public final void checkUserReview() {
        // The server is asked only for HD items whose playback has finished; otherwise the player
        // closes at once.
        if (this.playerItem.isHd && ((PlayerState) getViewState2()).waitingForUserReview) {
            // The tag routes a failure to the first branch of onErrorResponse, which also closes
            // the player.
            BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getReviewApi().getUserReview(this.playerItem.fileSize), GetUserReviewResponseModel.class, "TAG_GET_USER_REVIEW_REQUEST", false, 8, null);
            return;
        }
        getView().closePlayer();
    }

    @Subscribe
    public final void onGetUserReviewResponse(GetUserReviewResponseModel responseModel) {
        Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
        getView().setLoadingVisible(false);
        // An id of zero opens the review dialog; any other id closes the player.
        if (NumberUtils.orZero(responseModel.id) == 0L) {
            // An unrecognised contentType name yields null, which falls back to ContentType.EMPTY.
            ContentType type = ContentType.Companion.fromTypeName(this.playerItem.contentType);
            getView().showReviewDialog(this.playerItem.fileSize, this.playerItem.title, type == null ? ContentType.EMPTY : type, ReviewSummary.Companion.fromReview((ReviewNetworkModel) responseModel));
            return;
        }
        getView().closePlayer();
    }

    public final void rewind() {
        PlayerContext player = this.playerContext;
        if (player != null) {
            // Steps back by 10000000 position units, clamped at zero. From 4000000 the difference
            // is negative, so it seeks to 0; from 25000000 it seeks to 15000000.
            player.seekTo(player.getPosition() - 10000000L > 0L ? player.getPosition() - 10000000L : 0L);
        }
        getView().startUpdates();
    }

    public final void fastForward() {
        PlayerContext player = this.playerContext;
        if (player != null) {
            // Steps forward by the same amount, clamped at the duration. With duration 30000000
            // and position 25000000, the sum 35000000 is not below the duration, so it seeks to
            // 30000000.
            player.seekTo(player.getPosition() + 10000000L < player.getDuration() ? player.getPosition() + 10000000L : player.getDuration());
        }
        getView().startUpdates();
    }

    public final void togglePlayPause() {
        PlayerContext player = this.playerContext;
        if (player != null) {
            // Toggles based on the player's own isPlaying, not on any state held here.
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        }
        getView().startUpdates();
    }

    public final void restart() {
        PlayerContext player = this.playerContext;
        if (player != null) {
            player.seekTo(0L);
        }
        getView().startUpdates();
    }

    public final void refreshControls() {
        getView().startUpdates();
    }

    public final void seekToSeconds(int mediaTimeSecs) {
        PlayerContext player = this.playerContext;
        if (player != null) {
            // Seconds become microseconds, the unit onDurationChanged reads: 90 gives 90000000.
            player.seekTo(TimeUnit.SECONDS.toMicros((long) mediaTimeSecs));
        }
        getView().startUpdates();
    }

    @Override
    public final void onVideoSizeChanged(int width, int height, float pixelRatio) {
    }

    @Override
    public final void onRecoverableError(PlayerException p0) {
        Intrinsics.checkParameterIsNotNull(p0, "p0");
    }

    @Override
    public final void onError(PlayerException p0) {
        Intrinsics.checkParameterIsNotNull(p0, "error");
    }

    @Override
    public final void onDurationChanged(long duration) {
        // The duration arrives in microseconds and is truncated to whole seconds: 5400500000 gives
        // 5400.
        getView().setDuration((int) TimeUnit.MICROSECONDS.toSeconds(duration));
    }

    @Override
    public final void onPositionChanged(long position) {
        // The position is converted as milliseconds: 90500 gives 90, which sets both the position
        // and its formatted text.
        int mediaTimeSecs = (int) TimeUnit.MILLISECONDS.toSeconds(position);
        getView().setPosition(mediaTimeSecs);
        getView().setPositionText(DateUtilsKt.formatDuration(mediaTimeSecs));
    }

    @Override
    public final void onPlayerStateChanged(PlayerContext.PlayerState state) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        switch (state) {
            case Pausing:
                // Only Pausing and Finished log to analytics; Playing just updates the view.
                Analytics.INSTANCE.logPause(this.playerItem.fileSize, this.playerItem.contentType);
                getView().setPlaying(false);
                return;
            case Playing:
                getView().setPlaying(true);
                return;
            case Finished:
                Analytics.INSTANCE.logComplete(this.playerItem.fileSize, this.playerItem.contentType);
                ((PlayerState) getViewState2()).waitingForUserReview = true;
                // waitingForUserReview, set just above, is what lets checkUserReview query the
                // server; without it a finished HD item would close at once.
                checkUserReview();
                break;
            // Other states change nothing.
            default:
                break;
        }
    }

    public final void loadMedia() {
        // Nothing happens without a player and a download binder, or once loading is true; no code
        // here sets it back to false.
        if (this.playerContext != null && this.mediaSource != null && !((PlayerState) getViewState2()).loading) {
            Download download;
            DownloadServiceBinder binder = this.mediaSource;
            if (binder != null) {
                // A non-null result supplies the local file URI and DRM configuration used below,
                // and no token or subtitle request is made.
                download = DownloadHelper.findDownload(binder, this.playerItem);
            } else {
                download = null;
            }
            // A downloaded copy is played from local storage
            if (download != null) {
                ((PlayerState) getViewState2()).loading = true;
                // loading was set just above, before player.load, so a callback that re-enters
                // loadMedia cannot start a second load.
                String localFileUri = download.getLocalFileUri();
                if (localFileUri == null) {
                    // A download without a local URI throws a NullPointerException here instead of
                    // loading.
                    Intrinsics.throwNpe();
                }
                PlayerConfig.Builder builder = new PlayerConfig.Builder(localFileUri).setUserId(String.valueOf(UserPreferences.INSTANCE.getUserId())).setDownloadFolder(DownloadHelper.getDownloadFolder(this.playerItem).getAbsolutePath());
                // isDownloaded items take their DRM configuration from the download with content
                // type 0; others load with content type 3 and no DRM.
                if (this.playerItem.isDownloaded) {
                    builder.setDrmConfiguration(download.getDrmConfiguration()).setContentType(0);
                } else {
                    builder.setContentType(3);
                }
                PlayerContext player = this.playerContext;
                if (player != null) {
                    player.load(builder.build());
                }
                return;
            }
            // Only isDownloaded items need a DRM token; the response handler stores it and calls
            // loadMedia again.
            if (this.playerItem.isDownloaded && ((PlayerState) getViewState2()).drmToken == null) {
                BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getUserApi().getDrmToken(this.playerItem.internalLink, this.playerItem.fileName), GetDrmTokenResponseModel.class, null, false, 12, null);
                return;
            }
            // If this fetch fails, onErrorResponse stores an empty list instead, so playback still
            // proceeds.
            if (((PlayerState) getViewState2()).availableSubtitles == null) {
                executeCall(ApiClient.instance.getContentApi().getContentSubtitles(this.playerItem.fileSize), GetSubtitlesResponseModel.class, "TAG_GET_SUBTITLES_REQUEST", false);
                return;
            }
            ((PlayerState) getViewState2()).loading = true;
            // As in the download branch, loading is set just above, before the stream is handed to
            // the player.
            PlayerConfig.Builder streamBuilder = new PlayerConfig.Builder(this.playerItem.getContentUrl()).setUserId(String.valueOf(UserPreferences.INSTANCE.getUserId()));
            if (this.playerItem.isDownloaded) {
                // The license request carries the stored DRM token and the item's fileName as
                // variant; the branch above guarantees the token is non-null here.
                DrmRequest.Builder drmBuilder = new DrmRequest.Builder(DrmRequest.LICENSE_SERVER_URL, String.valueOf(UserPreferences.INSTANCE.getUserId()), UserPreferences.INSTANCE.getAuthToken(), "MERCHANT_ID", this.playerItem.internalLink, DrmScheme.Widevine);
                drmBuilder.setVariantId(this.playerItem.fileName).setAuthToken(((PlayerState) getViewState2()).drmToken);
                streamBuilder.setDrmConfiguration((DrmConfig) drmBuilder.build());
                streamBuilder.setContentType(0);
            } else {
                streamBuilder.setContentType(3);
            }
            ArrayList<Subtitle> subtitles = ((PlayerState) getViewState2()).availableSubtitles;
            if (subtitles != null) {
                // Each fetched subtitle is handed to the player before the stream is loaded.
                for (Subtitle subtitle : subtitles) {
                    PlayerContext player = this.playerContext;
                    if (player != null) {
                        player.addSubtitle(subtitle.language, subtitle.url, subtitle.language, subtitle.getMimeType());
                    }
                }
            }
            VideoPlayerView view = getView();
            Collection collection = (Collection) ((PlayerState) getViewState2()).availableSubtitles;
            boolean noSubtitles = true;
            if (!(collection == null || collection.isEmpty())) {
                noSubtitles = false;
            }
            // The subtitles button is shown only when the list has at least one entry.
            view.setSubtitlesButtonVisible(!noSubtitles);
            PlayerContext player = this.playerContext;
            if (player != null) {
                player.load(streamBuilder.build());
            }
        }
    }

    @Override
    @Subscribe
    public final void onErrorResponse(NetworkError networkError) {
        Intrinsics.checkParameterIsNotNull(networkError, "networkError");
        // A failed review check still closes the player. A failed subtitle fetch records an empty
        // list and retries loadMedia, so playback goes ahead without subtitles. Any other error,
        // including the untagged DRM token request, goes to the base handler.
        if (Intrinsics.areEqual((Object) networkError.tag, (Object) "TAG_GET_USER_REVIEW_REQUEST")) {
            getView().setLoadingVisible(false);
            getView().closePlayer();
            return;
        } else if (Intrinsics.areEqual((Object) networkError.tag, (Object) "TAG_GET_SUBTITLES_REQUEST")) {
            ((PlayerState) getViewState2()).availableSubtitles = new ArrayList<>();
            loadMedia();
            return;
        } else {
            super.onErrorResponse(networkError);
            return;
        }
    }

    /**
     * Requires a non-null item; playerContext and mediaSource start null.
     */
    public PlayerPresenter(OfflineContent playerItem) {
        Intrinsics.checkParameterIsNotNull(playerItem, "playerItem");
        this.playerItem = playerItem;
    }
}
