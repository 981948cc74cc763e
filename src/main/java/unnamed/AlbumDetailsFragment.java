/*
 * Shows an album's detail screen and sends user actions to an AlbumDetailsPresenter built from the
 * albumDetails field. onViewCreated wires the click listeners, the song and related-content lists
 * and the review layout. showAlbum, showDownloadStatuses, setFollowing, showRelatedContent and
 * showReviews then fill those views with data. Every view is reached through
 * _$_findCachedViewById, which keeps lookups in a map that onDestroyView empties. albumDetails
 * must be set before createPresenter and onViewCreated run, because both read it directly.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.DownloadIndicatorLayout;
import com.drarafen.core.ui.SmallToolbarLayout;
import com.drarafen.feature.home.content.common.review.ReviewLayout;
import com.drarafen.feature.home.content.common.trailer.TrailerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import io.branch.referral.util.LinkProperties;

/**
 * The fragment is its own review listener, presenter view and song-action listener, so the review
 * layout and song adapter call straight back into the methods below.
 */
public final class AlbumDetailsFragment extends BaseDetailsFragment implements ReviewLayout.ReviewListener, AlbumDetailsView, SongListAdapter.SongActionListener {
    /**
     * Read without a null check in createPresenter and onViewCreated, so it must be assigned
     * before either runs. onShareClick reads the presenter's albumDetails instead of this field.
     */
    public ContentDetail albumDetails;
    /**
     * Maps a view id to the View found for it. It is created lazily on the first lookup and
     * cleared when the view is destroyed.
     */
    private HashMap _$_findViewCache;
    /**
     * Created once per fragment instance. showAlbum replaces its song list and download statuses,
     * and showDownloadStatuses updates the statuses later.
     */
    private final SongListAdapter songAdapter = new SongListAdapter();
    /**
     * Uses square item images. showRelatedContent fills it with at most the number of items set by
     * an integer resource.
     */
    private final RelatedContentAdapter relatedAdapter = new RelatedContentAdapter(RelatedContentAdapter.ImageAspect.SQUARE);

    @Override
    public final BasePresenter createPresenter() {
        // Passes the current albumDetails reference, so the presenter works on whatever value was
        // assigned before this call.
        return new AlbumDetailsPresenter(albumDetails);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so the base class can finish its own setup before the views below are
        // looked up.
        super.onViewCreated(view, savedInstanceState);
        ((DownloadIndicatorLayout) _$_findCachedViewById(R.id.downloadIndicatorLayout))
                .setOnDownloadClickListener(() -> {
                    ((AlbumDetailsPresenter) getPresenter()).showSongList();
                    // The listener is a function that returns Unit, so the lambda must return
                    // Unit.INSTANCE after forwarding the tap.
                    return Unit.INSTANCE;
                });
        ((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction))
                .setOnClickListener(v -> ((AlbumDetailsPresenter) getPresenter()).onPlayAlbum());
        ((BaseTextView) _$_findCachedViewById(R.id.textViewChannel))
                .setOnClickListener(v -> ((AlbumDetailsPresenter) getPresenter()).openChannel());
        ((BaseImageView) _$_findCachedViewById(R.id.imageViewChannel))
                .setOnClickListener(v -> ((AlbumDetailsPresenter) getPresenter()).toggleFollow());

        // Setting the fragment as listener sends song-row taps to onResumePauseClick,
        // onDownloadClick, onActionClick and onOtherActionClick.
        songAdapter.listener = this;
        RecyclerView recyclerViewSongs = (RecyclerView) _$_findCachedViewById(R.id.recyclerViewSongs);
        if (recyclerViewSongs != null) {
            recyclerViewSongs.setAdapter(songAdapter);
        }
        // Looks up the same id a second time; the result now comes from the view cache and applies
        // the vertical list setup.
        RecyclerView recyclerViewSongsLayout = (RecyclerView) _$_findCachedViewById(R.id.recyclerViewSongs);
        if (recyclerViewSongsLayout != null) {
            ViewUtils.setupVerticalList(recyclerViewSongsLayout);
        }

        TrailerLayout trailerLayout = (TrailerLayout) _$_findCachedViewById(R.id.trailerLayout);
        if (trailerLayout != null) {
            // A tap anywhere on the trailer preview asks the presenter to play the first trailer.
            trailerLayout.setOnClickListener(v -> ((AlbumDetailsPresenter) getPresenter()).playFirstTrailer());
        }
        BaseTextView textViewTrailersViewAll = (BaseTextView) _$_findCachedViewById(R.id.textViewTrailersViewAll);
        if (textViewTrailersViewAll != null) {
            textViewTrailersViewAll.setOnClickListener(v -> ((AlbumDetailsPresenter) getPresenter()).showAllTrailers());
        }

        RelatedContentAdapter adapter = relatedAdapter;
        if (adapter != null) {
            adapter.onItemClickListener = itemIndex -> {
                ((AlbumDetailsPresenter) getPresenter()).openRelatedContent(((Number) itemIndex).intValue());
                return Unit.INSTANCE;
            };
        }
        RecyclerView recyclerViewRelatedContent = (RecyclerView) _$_findCachedViewById(R.id.recyclerViewRelatedContent);
        if (recyclerViewRelatedContent != null) {
            recyclerViewRelatedContent.setAdapter(relatedAdapter);
        }
        // The second lookup of this id is also served from the cache and gives the related list
        // its horizontal setup.
        RecyclerView recyclerViewRelatedContentLayout = (RecyclerView) _$_findCachedViewById(R.id.recyclerViewRelatedContent);
        if (recyclerViewRelatedContentLayout != null) {
            ViewUtils.setupHorizontalList(recyclerViewRelatedContentLayout);
        }

        BaseTextView textViewRelatedContentViewAll = (BaseTextView) _$_findCachedViewById(R.id.textViewRelatedContentViewAll);
        if (textViewRelatedContentViewAll != null) {
            textViewRelatedContentViewAll.setOnClickListener(v -> ((AlbumDetailsPresenter) getPresenter()).showRelatedList());
        }

        BaseTextView textViewReviewsViewAll = (BaseTextView) _$_findCachedViewById(R.id.textViewReviewsViewAll);
        if (textViewReviewsViewAll != null) {
            textViewReviewsViewAll.setOnClickListener(v -> ((AlbumDetailsPresenter) getPresenter()).openReviews());
        }
        ReviewLayout reviewLayout = (ReviewLayout) _$_findCachedViewById(R.id.reviewLayout);
        if (reviewLayout != null) {
            // Review-layout callbacks land in onReportClick, onReviewActionClick and bindData.
            reviewLayout.setListener(this);
        }

        // For a purchased album the review section and the channel container are both hidden.
        // Access to albumDetails here throws if the field was never set.
        if (albumDetails.purchased) {
            LinearLayout layoutReview = (LinearLayout) _$_findCachedViewById(R.id.layoutReview);
            ViewKt.setVisible(layoutReview, false);
            LinearLayout layoutChannelContainer = (LinearLayout) _$_findCachedViewById(R.id.layoutChannelContainer);
            ViewKt.setVisible(layoutChannelContainer, false);
        }
    }

    @Override
    public final void showAlbum(ContentDetail albumDetails) {
        // The album title becomes the toolbar title; the remaining arguments are passed to the
        // helper unchanged.
        SmallToolbarLayout.setToolbarDefaults((SmallToolbarLayout) _$_findCachedViewById(R.id.toolbarLayout), albumDetails.title, 0, false, true, 6);

        BaseImageView imageViewCover = (BaseImageView) _$_findCachedViewById(R.id.imageViewCover);
        // Cover and artwork are loaded with a center crop, so each image fills its view and is
        // trimmed rather than letterboxed.
        ImageLoader.loadImage(imageViewCover, albumDetails.coverImageUrl, new CenterCrop());
        BaseImageView imageViewArtwork = (BaseImageView) _$_findCachedViewById(R.id.imageViewArtwork);
        ImageLoader.loadImage(imageViewArtwork, albumDetails.artworkImageUrl, new CenterCrop());
        ((BaseTextView) _$_findCachedViewById(R.id.textViewArtist)).setText(albumDetails.artist);
        ((BaseTextView) _$_findCachedViewById(R.id.textViewTitle)).setText(albumDetails.title);
        ((BaseTextView) _$_findCachedViewById(R.id.textViewChannel)).setText(albumDetails.channelName);

        ((BaseTextView) _$_findCachedViewById(R.id.textViewDescription)).setText(albumDetails.description);

        // Stays true only if every song is explicit. With an empty song list the loop never runs,
        // so the status text is shown.
        boolean explicit = true;
        for (AudioTrack song : albumDetails.songList) {
            if (!song.explicit) {
                explicit = false;
                break;
            }
        }
        if (explicit) {
            BaseTextView textViewStatus = (BaseTextView) _$_findCachedViewById(R.id.textViewStatus);
            ViewKt.setVisible(textViewStatus, true);
            ((BaseTextView) _$_findCachedViewById(R.id.textViewStatus)).setText(2131820695);
        } else {
            BaseTextView textViewStatus = (BaseTextView) _$_findCachedViewById(R.id.textViewStatus);
            ViewKt.setVisible(textViewStatus, false);
        }

        // True only when every song is downloaded, and also true for an empty list. This choice
        // decides the first branch of the action-button styling below.
        boolean downloaded = true;
        for (AudioTrack song : albumDetails.songList) {
            if (!song.downloaded) {
                downloaded = false;
                break;
            }
        }
        // The button style is picked in a fixed order: all downloaded, then all explicit, then all
        // selected, then the fallback. With songs {downloaded, not downloaded}, the second check
        // runs next.
        if (downloaded) {
            ViewKt.setVisible(_$_findCachedViewById(R.id.downloadIndicatorLayout), true);
            BaseButton buttonAlbumDetailsAction = (BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction);
            buttonAlbumDetailsAction.setText(getString(2131820573));
            TextViewKt.setCompoundDrawablesCompat((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction), Integer.valueOf(2131231026), null, null, null, 14);
            ((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction)).setBackgroundResource(2131230824);
            ((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction)).setTextColor(ResourceHelper.INSTANCE.getColor(2131099927));
        } else {
            // Repeats the all-explicit test from the loop above, so it gives the same result as
            // the explicit flag.
            boolean explicitOnly = true;
            for (AudioTrack song : albumDetails.songList) {
                if (!song.explicit) {
                    explicitOnly = false;
                    break;
                }
            }
            if (explicitOnly) {
                BaseButton buttonAlbumDetailsAction = (BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction);
                buttonAlbumDetailsAction.setText(getString(2131820571));
                TextViewKt.setCompoundDrawablesCompat((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction), Integer.valueOf(2131231023), null, null, null, 14);
                ((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction)).setBackgroundResource(2131230824);
                ((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction)).setTextColor(ResourceHelper.INSTANCE.getColor(2131099927));
            } else {
                // Reached only when not every song is downloaded and at least one song is not
                // explicit. This branch and the fallback both hide the download indicator.
                boolean selected = true;
                for (AudioTrack song : albumDetails.songList) {
                    if (!song.selected) {
                        selected = false;
                        break;
                    }
                }
                if (selected) {
                    ViewKt.setVisible(_$_findCachedViewById(R.id.downloadIndicatorLayout), false);
                    BaseButton buttonAlbumDetailsAction = (BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction);
                    buttonAlbumDetailsAction.setText(getString(2131820574));
                    TextViewKt.setCompoundDrawablesCompat((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction), Integer.valueOf(2131231027), null, null, null, 14);
                    ((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction)).setBackgroundResource(2131230827);
                    ((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction)).setTextColor(ResourceHelper.INSTANCE.getColor(2131099685));
                } else {
                    ViewKt.setVisible(_$_findCachedViewById(R.id.downloadIndicatorLayout), false);
                    BaseButton buttonAlbumDetailsAction = (BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction);
                    buttonAlbumDetailsAction.setText(getString(2131820572));
                    TextViewKt.setCompoundDrawablesCompat((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction), Integer.valueOf(2131231023), null, null, null, 14);
                    ((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction)).setBackgroundResource(2131230824);
                    ((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction)).setTextColor(ResourceHelper.INSTANCE.getColor(2131099927));
                }
            }
        }

        // Set before the list is swapped, so the adapter uses the purchased flag when it next
        // binds rows.
        songAdapter.hideControls = albumDetails.purchased;
        songAdapter.songList = albumDetails.songList;
        // Every song starts out as not downloaded
        List<DownloadStatus> statuses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songAdapter.songList, 10));
        for (AudioTrack song : songAdapter.songList) {
            statuses.add(DownloadStatus.NOT_DOWNLOADED);
        }
        // The status list has one entry per song, in the same order as songList. For three songs
        // it holds NOT_DOWNLOADED three times until showDownloadStatuses replaces it.
        songAdapter.setDownloadStatusList(ListUtils.toArrayList(statuses));

        // For a purchased album the button gets the same look as the all-downloaded case,
        // whichever style was chosen above. The adapter is refreshed so rows pick up the new list
        // and flags.
        if (albumDetails.purchased) {
            ViewKt.setVisible(_$_findCachedViewById(R.id.downloadIndicatorLayout), true);
            BaseButton buttonAlbumDetailsAction = (BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction);
            buttonAlbumDetailsAction.setText(getString(2131820573));
            TextViewKt.setCompoundDrawablesCompat((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction), Integer.valueOf(2131231026), null, null, null, 14);
            ((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction)).setBackgroundResource(2131230824);
            ((BaseButton) _$_findCachedViewById(R.id.buttonAlbumDetailsAction)).setTextColor(ResourceHelper.INSTANCE.getColor(2131099927));
            songAdapter.notifyDataSetChanged();
            ViewKt.setInvisible(_$_findCachedViewById(R.id.downloadIndicatorLayout), true);
        }

        // With no trailers the container is hidden. The early return when the container is missing
        // only ends the method, because nothing follows.
        if (albumDetails.trailerUrlList.isEmpty()) {
            LinearLayout linearLayoutTrailersContainer = (LinearLayout) _$_findCachedViewById(R.id.linearLayoutTrailersContainer);
            if (linearLayoutTrailersContainer == null) {
                return;
            }
            ViewKt.setVisible(linearLayoutTrailersContainer, false);
        } else {
            LinearLayout linearLayoutTrailersContainer = (LinearLayout) _$_findCachedViewById(R.id.linearLayoutTrailersContainer);
            if (linearLayoutTrailersContainer != null) {
                ViewKt.setVisible(linearLayoutTrailersContainer, true);
            }
            BaseTextView textViewTrailersViewAll = (BaseTextView) _$_findCachedViewById(R.id.textViewTrailersViewAll);
            // The view-all link is passed true for setInvisible when the trailer count is no more
            // than an integer resource. With a limit of 1 and 3 trailers it gets false.
            ViewKt.setInvisible(textViewTrailersViewAll, albumDetails.trailerUrlList.size() <= ResourceHelper.INSTANCE.getInteger2(2131427337));
            ((TrailerLayout) _$_findCachedViewById(R.id.trailerLayout)).loadTrailer((String) CollectionsKt.firstOrNull(albumDetails.trailerUrlList));
        }
    }

    @Override
    public final void showDownloadStatuses(ArrayList<DownloadStatus> downloadStatusList) {
        // The adapter receives the full per-song list, and the indicator receives only one
        // combined state derived from it.
        songAdapter.setDownloadStatusList(downloadStatusList);
        DownloadIndicatorLayout downloadIndicatorLayout = (DownloadIndicatorLayout) _$_findCachedViewById(R.id.downloadIndicatorLayout);
        // Overall state: any pending song wins, then any song in progress, else all downloaded
        boolean anyNotDownloaded = false;
        for (DownloadStatus state : downloadStatusList) {
            if (state == DownloadStatus.NOT_DOWNLOADED) {
                anyNotDownloaded = true;
                break;
            }
        }
        // Example: [DOWNLOADED, DOWNLOADING] gives DOWNLOADING, and [DOWNLOADED, NOT_DOWNLOADED,
        // DOWNLOADING] gives NOT_DOWNLOADED. An empty list matches neither check and gives
        // DOWNLOADED.
        DownloadStatus overallState;
        if (anyNotDownloaded) {
            overallState = DownloadStatus.NOT_DOWNLOADED;
        } else {
            boolean anyDownloading = false;
            for (DownloadStatus state : downloadStatusList) {
                if (state == DownloadStatus.DOWNLOADING) {
                    anyDownloading = true;
                    break;
                }
            }
            overallState = anyDownloading ? DownloadStatus.DOWNLOADING : DownloadStatus.DOWNLOADED;
        }
        downloadIndicatorLayout.updateDownloadStatus(overallState);
    }

    /**
     * Picks one of two drawables for the channel image, which also acts as the follow toggle.
     */
    @Override
    public final void setFollowing(boolean following) {
        ((BaseImageView) _$_findCachedViewById(R.id.imageViewChannel)).setImageResource(following ? 2131231006 : 2131231008);
    }

    @Override
    public final void showRelatedContent(ArrayList<ContentSummary2> relatedContentList) {
        // A null or empty list hides the whole related-content container.
        if (relatedContentList == null || relatedContentList.isEmpty()) {
            LinearLayout container = (LinearLayout) _$_findCachedViewById(R.id.linearLayoutRelatedContentContainer);
            if (container == null) {
                return;
            }
            ViewKt.setVisible(container, false);
        } else {
            LinearLayout container = (LinearLayout) _$_findCachedViewById(R.id.linearLayoutRelatedContentContainer);
            if (container != null) {
                ViewKt.setVisible(container, true);
            }
            // Lists no longer than this limit are shown whole and the view-all link is passed true
            // for setInvisible. Longer lists are cut to the limit and the link is passed false.
            int maxItems = ResourceHelper.INSTANCE.getInteger2(2131427335);
            if (relatedContentList.size() <= maxItems) {
                BaseTextView textViewRelatedContentViewAll = (BaseTextView) _$_findCachedViewById(R.id.textViewRelatedContentViewAll);
                ViewKt.setInvisible(textViewRelatedContentViewAll, true);
                relatedAdapter.setRelatedContentList(relatedContentList);
                return;
            }
            BaseTextView textViewRelatedContentViewAll = (BaseTextView) _$_findCachedViewById(R.id.textViewRelatedContentViewAll);
            ViewKt.setInvisible(textViewRelatedContentViewAll, false);
            // subList(0, maxItems) keeps indices 0 to maxItems - 1, so with a limit of 5 and 8
            // items the adapter gets the first five.
            relatedAdapter.setRelatedContentList(ListUtils.toArrayList(relatedContentList.subList(0, maxItems)));
        }
    }

    @Override
    public final void showReviews(RatingCounts reviewSummary, ArrayList<ReviewSummary> reviewList, ReviewSummary userReview) {
        // Reviews are capped at this integer resource. A null list counts as zero through orZero,
        // so it is passed on as null without being cut.
        int maxReviews = ResourceHelper.INSTANCE.getInteger2(2131427336);
        ReviewLayout reviewLayout = (ReviewLayout) _$_findCachedViewById(R.id.reviewLayout);
        if (reviewLayout != null) {
            // Example: with a limit of 3 and 5 reviews, only the first three go to the layout;
            // with 2 reviews the original list goes through.
            ReviewLayout.bindReview(reviewLayout, null, null, null, null, null, reviewSummary,
                    NumberUtils.orZero(reviewList != null ? Integer.valueOf(reviewList.size()) : null) > maxReviews
                    ? ListUtils.toArrayList(reviewList != null ? reviewList.subList(0, maxReviews) : null) : reviewList,
                    userReview, false, 256);
        }
    }

    @Override
    public final void onShareClick() {
        AlbumDetailsPresenter presenter = (AlbumDetailsPresenter) getPresenter();
        // The share is recorded in analytics before the share content is built.
        Analytics.trackShare(presenter.albumDetails.contentId, ContentType.ALBUM);
        // Every field comes from the presenter's albumDetails. The shareText value is used as the
        // canonical identifier.
        ShareableContent content = new ShareableContent()
                .setCanonicalIdentifier(presenter.albumDetails.shareText)
                .setTitle(presenter.albumDetails.title)
                .setDescription(presenter.albumDetails.description)
                .setImageUrl(presenter.albumDetails.artworkImageUrl)
                .setIndexMode(ShareableContent.IndexMode.INDEXABLE)
                .setContentType(ShareableContent.IndexMode.INDEXABLE);
        LinkProperties linkOptions = new LinkProperties();
        // The result callback is given the presenter, so it can act on the generated URL. The
        // share runs with the application instance and default link properties.
        content.share(App.Companion.getInstance(), linkOptions, new UrlResultCallback(presenter));
    }

    /**
     * The report action from the review layout opens the comments screen.
     */
    @Override
    public final void onReportClick() {
        ((AlbumDetailsPresenter) getPresenter()).openComments();
    }

    @Override
    public final void onReviewActionClick() {
        ((AlbumDetailsPresenter) getPresenter()).writeReview();
    }

    /**
     * Runs when the review layout hands back the user's own review; the presenter decides what to
     * do with the change.
     */
    @Override
    public final void bindData(ReviewSummary userReview) {
        ((AlbumDetailsPresenter) getPresenter()).onUserReviewChanged(userReview);
    }

    /**
     * The song's resume/pause control starts playback of that song from the album list.
     */
    @Override
    public final void onResumePauseClick(AudioTrack song) {
        ((AlbumDetailsPresenter) getPresenter()).playSongFromList(song);
    }

    /**
     * A download tap on a song row is forwarded to the presenter's playSong.
     */
    @Override
    public final void onDownloadClick(AudioTrack song) {
        ((AlbumDetailsPresenter) getPresenter()).playSong(song);
    }

    /**
     * The main action on a song row starts a purchase of that song.
     */
    @Override
    public final void onActionClick(AudioTrack song) {
        ((AlbumDetailsPresenter) getPresenter()).purchaseSong(song);
    }

    /**
     * The secondary action on a song row adds the song to the wishlist.
     */
    @Override
    public final void onOtherActionClick(AudioTrack song) {
        ((AlbumDetailsPresenter) getPresenter()).addSongToWishlist(song);
    }

    /**
     * The base details fragment inflates these two layout resources for the header and the content
     * area.
     */
    @Override
    public final int getHeaderLayoutId() {
        return 2131558494;
    }

    @Override
    public final int getContentLayoutId() {
        return 2131558493;
    }

    /**
     * Both rating-source callbacks from the review layout are left empty on this screen.
     */
    @Override
    public final void onRottenTomatoesClick() {}

    @Override
    public final void onImdbClick() {}

    @Override
    public final void _$_clearFindViewByIdCache() {
        // Clearing leaves the map in place, so later lookups fill it again from the current view.
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks views up once and caches them by id
    @Override
    public final View _$_findCachedViewById(int id) {
        // Missing ids are looked up from the root view and stored. Before the view exists, or
        // after it is gone, this returns null and stores nothing.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result from findViewById is stored too, but the null check above treats it as
            // a miss, so that id is searched again on each call.
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views after the view is destroyed keeps the next view hierarchy from
        // reusing views of the old one.
        _$_clearFindViewByIdCache();
    }
}
