/*
 * Fragment for a series details screen: the presenter created in createPresenter pushes data in
 * through the SeriesDetailsView callbacks (header, seasons, selected season, episodes, download
 * statuses, follow state, related items, reviews), and each method here fills or hides views and
 * adapters. Clicks from views, the season, episode and related adapters and the review layout go
 * back to SeriesDetailsPresenter unchanged. seriesDetails must be assigned before onViewCreated
 * and createPresenter run, since both read it without a null check. Views are looked up through a
 * per-view cache that onDestroyView empties. showEpisodes resets every episode's download status,
 * so showItems has to come after it to show real statuses.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.DownloadIndicatorLayout;
import com.drarafen.core.ui.ExpandableTextLayout;
import com.drarafen.core.ui.SmallToolbarLayout;
import com.drarafen.feature.home.content.common.review.ReviewLayout;
import com.drarafen.feature.home.content.common.review.ReviewRatingLayout;
import com.drarafen.feature.home.content.common.trailer.TrailerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import io.branch.referral.util.LinkProperties;

/**
 * Acts as the episode adapter's action listener and the review layout's listener, and as the view
 * the presenter drives, so one object both receives data and passes user events back.
 */
public final class SeriesDetailsFragment extends BaseDetailsFragment implements EpisodeListAdapter.EpisodeActionListener, SeriesDetailsView, ReviewLayout.ReviewListener {
    /**
     * Seasons shown as a horizontal list; a tap asks the presenter to load the season at that
     * position.
     */
    private final SeasonListAdapter seasonsAdapter = new SeasonListAdapter();
    private final EpisodeListAdapter episodesAdapter = new EpisodeListAdapter();
    /**
     * Related items use the rectangle image aspect and are shown as a horizontal list;
     * showRelatedList caps how many items it gets.
     */
    private final RelatedContentAdapter relatedContentAdapter = new RelatedContentAdapter(RelatedContentAdapter.ImageAspect.RECTANGLE);
    /**
     * Series shown by this screen; read by onViewCreated, createPresenter and showEpisodes, so it
     * has to be set before any of them.
     */
    public ContentDetails seriesDetails;
    /**
     * Maps an Integer view id to the View found for it; created lazily by findViewCached and
     * emptied when the view is destroyed.
     */
    private HashMap viewCache;

    /**
     * Empties the cache but keeps the map, so later lookups refill it from the current view.
     */
    @Override
    public final void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns the view for the id, looking it up in the fragment's root only on the first request
     * and caching the result. Returns null while the fragment has no view, and in that case caches
     * nothing.
     */
    @Override
    public final View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The int id is boxed to an Integer key, so the get here and the put below use the same
        // key.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    /**
     * Wires every click and list once the view exists: adapters get their layouts, and each
     * listener forwards to the presenter. Subscription-specific layout is also applied here.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((DownloadIndicatorLayout) findViewCached(R.ViewId.downloadIndicatorLayout)).setOnDownloadClickListener(() -> {
            ((SeriesDetailsPresenter) getPresenter()).onDownloadClick();
            return Unit.INSTANCE;
        });
        // The adapter passes the position boxed, hence the Number cast; the lambda returns
        // Unit.INSTANCE because the listener is a Kotlin function type.
        this.seasonsAdapter.onItemClickListener = position -> {
            ((SeriesDetailsPresenter) getPresenter()).loadSeason(((Number) position).intValue());
            return Unit.INSTANCE;
        };
        // The adapter is attached first, then the shared helper sets the list up as horizontal;
        // the episodes list below uses the vertical helper instead.
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.ViewId.recyclerViewSeasons);
        recyclerView.setAdapter(this.seasonsAdapter);
        RecyclerView recyclerView2 = (RecyclerView) findViewCached(R.ViewId.recyclerViewSeasons);
        ViewUtils.setupHorizontalList(recyclerView2);
        // The fragment itself handles episode row actions, dispatched to the onEpisodeClicked
        // through onSecondaryActionClicked methods below.
        this.episodesAdapter.listener = this;
        RecyclerView recyclerView3 = (RecyclerView) findViewCached(R.ViewId.recyclerViewEpisodes);
        recyclerView3.setAdapter(this.episodesAdapter);
        RecyclerView recyclerView4 = (RecyclerView) findViewCached(R.ViewId.recyclerViewEpisodes);
        ViewUtils.setupVerticalList(recyclerView4);
        ((BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction)).setOnClickListener(v -> ((SeriesDetailsPresenter) getPresenter()).onActionButtonClick());
        ((ReviewRatingLayout) findViewCached(R.ViewId.reviewRatingLayout)).setSize(ReviewRatingLayout.Size.SMALL);
        ((BaseTextView) findViewCached(R.ViewId.textViewChannel)).setOnClickListener(v -> ((SeriesDetailsPresenter) getPresenter()).onChannelClick());
        ((BaseImageView) findViewCached(R.ViewId.imageViewChannel)).setOnClickListener(v -> ((SeriesDetailsPresenter) getPresenter()).onFollowClick());
        ((TrailerLayout) findViewCached(R.ViewId.trailerLayout)).setOnClickListener(v -> ((SeriesDetailsPresenter) getPresenter()).onTrailerClick());
        ((BaseTextView) findViewCached(R.ViewId.textViewTrailersViewAll)).setOnClickListener(v -> ((SeriesDetailsPresenter) getPresenter()).onViewAllTrailersClick());
        // Same position-to-presenter pattern as the seasons list, here for opening a related item.
        this.relatedContentAdapter.onItemClickListener = position -> {
            ((SeriesDetailsPresenter) getPresenter()).onRelatedContentClick(((Number) position).intValue());
            return Unit.INSTANCE;
        };
        RecyclerView recyclerView5 = (RecyclerView) findViewCached(R.ViewId.recyclerViewRelatedContent);
        recyclerView5.setAdapter(this.relatedContentAdapter);
        RecyclerView recyclerView6 = (RecyclerView) findViewCached(R.ViewId.recyclerViewRelatedContent);
        ViewUtils.setupHorizontalList(recyclerView6);
        ((BaseTextView) findViewCached(R.ViewId.textViewRelatedContentViewAll)).setOnClickListener(v -> ((SeriesDetailsPresenter) getPresenter()).onViewAllRelatedContentClick());
        ((BaseTextView) findViewCached(R.ViewId.textViewReviewsViewAll)).setOnClickListener(v -> ((SeriesDetailsPresenter) getPresenter()).onViewAllReviewsClick());
        ((ReviewLayout) findViewCached(R.ViewId.reviewLayout)).setListener(this);
        // For a subscribed series the reviews and channel sections are hidden and the episode rows
        // switch to download mode. An unsubscribed series keeps both sections and the adapter's
        // own default mode.
        ContentDetails contentDetails = this.seriesDetails;
        if (contentDetails.subscribed) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.ViewId.linearLayoutReviewsContainer);
            ViewKt.setVisible(linearLayout, false);
            LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.ViewId.layoutChannelContainer);
            ViewKt.setVisible(linearLayout2, false);
            EpisodeListAdapter episodeListAdapter = this.episodesAdapter;
            ContentDetails contentDetails2 = this.seriesDetails;
            // Inside this branch subscribed is true, so download mode is always switched on here.
            episodeListAdapter.downloadMode = contentDetails2.subscribed;
        }
    }

    /**
     * Layout resource used for the header part of the base details screen.
     */
    @Override
    public final int getHeaderLayoutId() {
        return 2131558515;
    }

    /**
     * Layout resource used for the content part of the base details screen.
     */
    @Override
    public final int getContentLayoutId() {
        return 2131558514;
    }

    /**
     * The presenter is built from seriesDetails, so that field must be set before the base class
     * asks for the presenter.
     */
    @Override
    public final BasePresenter createPresenter() {
        ContentDetails contentDetails = this.seriesDetails;
        return new SeriesDetailsPresenter(contentDetails);
    }

    /**
     * Fills the header: toolbar title, cover image (center-cropped), audience score, title and
     * channel name.
     */
    @Override
    public final void showSeriesDetails(ContentDetails contentDetails) {
        SmallToolbarLayout smallToolbarLayout = (SmallToolbarLayout) findViewCached(R.ViewId.toolbarLayout);
        String str = contentDetails.title;
        // Uses the generated default-argument helper; the final 6 is the bit mask telling it which
        // of the listed arguments fall back to their defaults.
        SmallToolbarLayout.setToolbarDefaults$default(smallToolbarLayout, str, 0, false, true, 6);
        BaseImageView baseImageView = (BaseImageView) findViewCached(R.ViewId.imageViewCover);
        ImageLoader.loadImage(baseImageView, contentDetails.coverImageUrl, new CenterCrop());
        ((ReviewRatingLayout) findViewCached(R.ViewId.reviewRatingLayout)).setRating(contentDetails.audienceScore);
        BaseTextView baseTextView = (BaseTextView) findViewCached(R.ViewId.textViewTitle);
        baseTextView.setText(contentDetails.title);
        BaseTextView baseTextView2 = (BaseTextView) findViewCached(R.ViewId.textViewChannel);
        baseTextView2.setText(contentDetails.channelName);
    }

    /**
     * Swaps in the whole season list and redraws every row; no diff is computed.
     */
    @Override
    public final void showSeasons(ArrayList<SeasonDetails> arrayList) {
        SeasonListAdapter seasonListAdapter = this.seasonsAdapter;
        seasonListAdapter.seasonList = arrayList;
        seasonListAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the description, trailer and cast sections for one season, or hides all three when the
     * season is null.
     */
    @Override
    public final void showSelectedSeason(SeasonDetails seasonDetails) {
        if (seasonDetails == null) {
            ExpandableTextLayout expandableTextLayout = (ExpandableTextLayout) findViewCached(R.ViewId.expandableTextLayoutDescription);
            ViewKt.setVisible(expandableTextLayout, false);
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.ViewId.linearLayoutTrailersContainer);
            ViewKt.setVisible(linearLayout, false);
            ExpandableTextLayout expandableTextLayout2 = (ExpandableTextLayout) findViewCached(R.ViewId.expandableTextLayoutCast);
            ViewKt.setVisible(expandableTextLayout2, false);
            return;
        }
        // Builds the description text as description, a blank line, then the genre and rating
        // lines, each prefixed by its label string. For example description "Pilot", genre "Drama"
        // and rating "8" give "Pilot\n\n<genre label> Drama\n<rating label> 8".
        String str2 = seasonDetails.description;
        StringBuilder sb = new StringBuilder();
        sb.append(str2);
        sb.append("\n\n");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(2131820932));
        stringBuilder.append(' ');
        stringBuilder.append(seasonDetails.genre);
        stringBuilder.append('\n');
        stringBuilder.append(getString(2131820935));
        stringBuilder.append(' ');
        stringBuilder.append(seasonDetails.rating);
        sb.append(stringBuilder.toString());
        String text = sb.toString();
        ExpandableTextLayout expandableTextLayout3 = (ExpandableTextLayout) findViewCached(R.ViewId.expandableTextLayoutDescription);
        ViewKt.setVisible(expandableTextLayout3, true);
        ExpandableTextLayout expandableTextLayout4 = (ExpandableTextLayout) findViewCached(R.ViewId.expandableTextLayoutDescription);
        // Whole text in the regular font, then the genre and rating labels in the label font
        SpannableString spannable = TextSpanKt.addTextAppearanceSpan(new SpannableString(text), text, Integer.valueOf(ResourceHelper.INSTANCE.getColor(2131099927)), ResourceHelper.INSTANCE.getTypeface(2131296258));
        // The same label strings are looked up again so addTextAppearanceSpan can find them inside
        // the text and restyle just those parts over the base span.
        String genreLabel = getString(2131820932);
        spannable = TextSpanKt.addTextAppearanceSpan(spannable, genreLabel, Integer.valueOf(ResourceHelper.INSTANCE.getColor(2131099927)), ResourceHelper.INSTANCE.getTypeface(2131296256));
        String ratingLabel = getString(2131820935);
        expandableTextLayout4.setText(TextSpanKt.addTextAppearanceSpan(spannable, ratingLabel, Integer.valueOf(ResourceHelper.INSTANCE.getColor(2131099927)), ResourceHelper.INSTANCE.getTypeface(2131296256)));
        // An empty trailer list hides the whole trailers section; otherwise only the first trailer
        // is loaded into the inline player.
        if (seasonDetails.trailerUrlList.isEmpty()) {
            LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.ViewId.linearLayoutTrailersContainer);
            ViewKt.setVisible(linearLayout2, false);
        } else {
            LinearLayout linearLayout3 = (LinearLayout) findViewCached(R.ViewId.linearLayoutTrailersContainer);
            ViewKt.setVisible(linearLayout3, true);
            BaseTextView baseTextView = (BaseTextView) findViewCached(R.ViewId.textViewTrailersViewAll);
            // The view-all link is hidden when the trailer count does not exceed the configured
            // preview count; with a limit of, say, 3, two trailers hide it and four show it.
            ViewKt.setInvisible(baseTextView, seasonDetails.trailerUrlList.size() <= ResourceHelper.INSTANCE.getInteger2(2131427337));
            ((TrailerLayout) findViewCached(R.ViewId.trailerLayout)).loadTrailer((String) CollectionsKt.first(seasonDetails.trailerUrlList));
        }
        // The cast section is always shown for a non-null season, with its text built from the
        // four credit lists.
        ExpandableTextLayout expandableTextLayout5 = (ExpandableTextLayout) findViewCached(R.ViewId.expandableTextLayoutCast);
        ViewKt.setVisible(expandableTextLayout5, true);
        ((ExpandableTextLayout) findViewCached(R.ViewId.expandableTextLayoutCast)).setText(buildCastCrewText(seasonDetails.directedBy, seasonDetails.producedBy, seasonDetails.writtenBy, seasonDetails.starring));
    }

    /**
     * Shows the episode list and sets the status text, the download indicator and the main action
     * button from flags shared by the episodes.
     */
    @Override
    public final void showEpisodes(ArrayList<Episode> arrayList) {
        // Null and empty lists are treated alike: indicator, status text, action button and list
        // are all hidden, and the adapter keeps its previous data.
        if (arrayList == null || arrayList.isEmpty()) {
            DownloadIndicatorLayout downloadIndicatorLayout = (DownloadIndicatorLayout) findViewCached(R.ViewId.downloadIndicatorLayout);
            ViewKt.setInvisible(downloadIndicatorLayout, true);
            BaseTextView baseTextView = (BaseTextView) findViewCached(R.ViewId.textViewStatus);
            ViewKt.setVisible(baseTextView, false);
            BaseButton baseButton = (BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction);
            ViewKt.setVisible(baseButton, false);
            RecyclerView recyclerView = (RecyclerView) findViewCached(R.ViewId.recyclerViewEpisodes);
            ViewKt.setVisible(recyclerView, false);
            return;
        }
        // The status text shows only when every episode has isLocked set; one episode without it
        // is enough to hide it.
        boolean allComingSoon = true;
        for (Episode episode : arrayList) {
            if (!episode.isLocked) {
                allComingSoon = false;
                break;
            }
        }
        if (allComingSoon) {
            BaseTextView baseTextView2 = (BaseTextView) findViewCached(R.ViewId.textViewStatus);
            ViewKt.setVisible(baseTextView2, true);
            ((BaseTextView) findViewCached(R.ViewId.textViewStatus)).setText(2131820695);
        } else {
            BaseTextView baseTextView3 = (BaseTextView) findViewCached(R.ViewId.textViewStatus);
            ViewKt.setVisible(baseTextView3, false);
        }
        // From here on the action button is always visible; only its text, icon, background and
        // text color change per branch.
        BaseButton baseButton2 = (BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction);
        ViewKt.setVisible(baseButton2, true);
        ContentDetails contentDetails = this.seriesDetails;
        // The action button depends on the subscription and on the state shared by all episodes
        if (contentDetails.subscribed) {
            DownloadIndicatorLayout downloadIndicatorLayout2 = (DownloadIndicatorLayout) findViewCached(R.ViewId.downloadIndicatorLayout);
            ViewKt.setInvisible(downloadIndicatorLayout2, false);
            BaseButton baseButton3 = (BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction);
            baseButton3.setText(getString(2131820933));
            BaseButton baseButton4 = (BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction);
            TextViewKt.setCompoundDrawablesCompat(baseButton4, Integer.valueOf(2131231026), null, null, null, 14);
            ((BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction)).setBackgroundResource(2131230824);
            ((BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction)).setTextColor(ResourceHelper.INSTANCE.getColor(2131099927));
        } else {
            // For an unsubscribed series the checks run in order: every episode purchasable, then
            // every episode locked, then every episode favorite, then the fallback. The first that
            // holds picks the button style, so for example a list where every episode is both
            // locked and favorite takes the locked style.
            boolean allOwned = true;
            for (Episode episode : arrayList) {
                if (!episode.isPurchasable) {
                    allOwned = false;
                    break;
                }
            }
            // This style matches the subscribed branch exactly, including a visible download
            // indicator.
            if (allOwned) {
                DownloadIndicatorLayout downloadIndicatorLayout3 = (DownloadIndicatorLayout) findViewCached(R.ViewId.downloadIndicatorLayout);
                ViewKt.setInvisible(downloadIndicatorLayout3, false);
                BaseButton baseButton5 = (BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction);
                baseButton5.setText(getString(2131820933));
                BaseButton baseButton6 = (BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction);
                TextViewKt.setCompoundDrawablesCompat(baseButton6, Integer.valueOf(2131231026), null, null, null, 14);
                ((BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction)).setBackgroundResource(2131230824);
                ((BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction)).setTextColor(ResourceHelper.INSTANCE.getColor(2131099927));
            } else {
                // Same all-locked test as at the top of the method, now choosing the button style
                // and hiding the download indicator.
                boolean allComingSoon2 = true;
                for (Episode episode : arrayList) {
                    if (!episode.isLocked) {
                        allComingSoon2 = false;
                        break;
                    }
                }
                if (allComingSoon2) {
                    DownloadIndicatorLayout downloadIndicatorLayout4 = (DownloadIndicatorLayout) findViewCached(R.ViewId.downloadIndicatorLayout);
                    ViewKt.setInvisible(downloadIndicatorLayout4, true);
                    BaseButton baseButton7 = (BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction);
                    baseButton7.setText(getString(2131820930));
                    BaseButton baseButton8 = (BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction);
                    TextViewKt.setCompoundDrawablesCompat(baseButton8, Integer.valueOf(2131231023), null, null, null, 14);
                    ((BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction)).setBackgroundResource(2131230824);
                    ((BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction)).setTextColor(ResourceHelper.INSTANCE.getColor(2131099927));
                } else {
                    // Only this all-favorite case uses the other background and text color.
                    boolean allInWishlist = true;
                    for (Episode episode : arrayList) {
                        if (!episode.isFavorite) {
                            allInWishlist = false;
                            break;
                        }
                    }
                    if (allInWishlist) {
                        DownloadIndicatorLayout downloadIndicatorLayout5 = (DownloadIndicatorLayout) findViewCached(R.ViewId.downloadIndicatorLayout);
                        ViewKt.setInvisible(downloadIndicatorLayout5, true);
                        BaseButton baseButton9 = (BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction);
                        baseButton9.setText(getString(2131820934));
                        BaseButton baseButton10 = (BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction);
                        TextViewKt.setCompoundDrawablesCompat(baseButton10, Integer.valueOf(2131231027), null, null, null, 14);
                        ((BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction)).setBackgroundResource(2131230827);
                        ((BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction)).setTextColor(ResourceHelper.INSTANCE.getColor(2131099685));
                    } else {
                        // Fallback when no shared flag holds: indicator hidden, and the same icon
                        // as the all-locked case with a different label.
                        DownloadIndicatorLayout downloadIndicatorLayout6 = (DownloadIndicatorLayout) findViewCached(R.ViewId.downloadIndicatorLayout);
                        ViewKt.setInvisible(downloadIndicatorLayout6, true);
                        BaseButton baseButton11 = (BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction);
                        baseButton11.setText(getString(2131820931));
                        BaseButton baseButton12 = (BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction);
                        TextViewKt.setCompoundDrawablesCompat(baseButton12, Integer.valueOf(2131231023), null, null, null, 14);
                        ((BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction)).setBackgroundResource(2131230824);
                        ((BaseButton) findViewCached(R.ViewId.buttonSeriesDetailsAction)).setTextColor(ResourceHelper.INSTANCE.getColor(2131099927));
                    }
                }
            }
        }
        RecyclerView recyclerView2 = (RecyclerView) findViewCached(R.ViewId.recyclerViewEpisodes);
        ViewKt.setVisible(recyclerView2, true);
        EpisodeListAdapter episodeListAdapter = this.episodesAdapter;
        // The adapter keeps the same list instance the presenter passed in.
        episodeListAdapter.episodeList = arrayList;
        // Every episode starts as not downloaded until real statuses arrive
        Iterable<Episode> episodes = episodeListAdapter.episodeList;
        // The status list is sized from the episode list, so both lists stay index-aligned; for
        // three episodes it holds three NOT_DOWNLOADED entries.
        ArrayList<DownloadStatus> downloadStates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(episodes, 10));
        for (Episode episode : episodes) {
            downloadStates.add(DownloadStatus.NOT_DOWNLOADED);
        }
        episodeListAdapter.setDownloadStatusList(ListUtils.toArrayList(downloadStates));
    }

    /**
     * Hands per-episode statuses to the adapter and reduces them to one status for the series-wide
     * indicator.
     */
    @Override
    public final void showItems(ArrayList<DownloadStatus> arrayList) {
        // The list is expected to be index-aligned with the episodes set in showEpisodes.
        this.episodesAdapter.setDownloadStatusList(arrayList);
        DownloadIndicatorLayout downloadIndicatorLayout = (DownloadIndicatorLayout) findViewCached(R.ViewId.downloadIndicatorLayout);
        // Reduction order: any NOT_DOWNLOADED wins, otherwise any DOWNLOADING, otherwise
        // DOWNLOADED. For example [DOWNLOADED, DOWNLOADING] gives DOWNLOADING, and [DOWNLOADING,
        // NOT_DOWNLOADED] gives NOT_DOWNLOADED.
        boolean anyNotDownloaded = false;
        for (DownloadStatus state : arrayList) {
            if (state == DownloadStatus.NOT_DOWNLOADED) {
                anyNotDownloaded = true;
                break;
            }
        }
        DownloadStatus downloadState;
        if (anyNotDownloaded) {
            downloadState = DownloadStatus.NOT_DOWNLOADED;
        } else {
            boolean anyDownloading = false;
            for (DownloadStatus state : arrayList) {
                if (state == DownloadStatus.DOWNLOADING) {
                    anyDownloading = true;
                    break;
                }
            }
            // An empty list has neither state, so it ends up DOWNLOADED.
            downloadState = anyDownloading ? DownloadStatus.DOWNLOADING : DownloadStatus.DOWNLOADED;
        }
        downloadIndicatorLayout.updateDownloadStatus(downloadState);
    }

    /**
     * Only swaps the channel icon between the followed and not-followed drawables; the click still
     * goes to onFollowClick.
     */
    @Override
    public final void showFollowState(boolean z) {
        ((BaseImageView) findViewCached(R.ViewId.imageViewChannel)).setImageResource(z ? 2131231006 : 2131231008);
    }

    /**
     * Shows related items up to the configured preview count and shows the view-all link only when
     * there are more.
     */
    @Override
    public final void showRelatedList(ArrayList<ContentSummary2> arrayList) {
        // Null or empty hides the whole related section and leaves the adapter unchanged.
        if (arrayList == null || arrayList.isEmpty()) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.ViewId.linearLayoutRelatedContentContainer);
            ViewKt.setVisible(linearLayout, false);
            return;
        }
        LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.ViewId.linearLayoutRelatedContentContainer);
        ViewKt.setVisible(linearLayout2, true);
        int previewItemCount = ResourceHelper.INSTANCE.getInteger2(2131427335);
        BaseTextView baseTextView;
        // For example, with a preview count of 4, four items are shown in full with the link
        // hidden, while six items show only the first four with the link visible.
        if (arrayList.size() <= previewItemCount) {
            baseTextView = (BaseTextView) findViewCached(R.ViewId.textViewRelatedContentViewAll);
            ViewKt.setInvisible(baseTextView, true);
            RelatedContentAdapter relatedContentAdapter = this.relatedContentAdapter;
            relatedContentAdapter.setRelatedContentList(arrayList);
            return;
        }
        // The subList view is copied into a new list before it is handed to the adapter.
        baseTextView = (BaseTextView) findViewCached(R.ViewId.textViewRelatedContentViewAll);
        ViewKt.setInvisible(baseTextView, false);
        RelatedContentAdapter relatedContentAdapter2 = this.relatedContentAdapter;
        relatedContentAdapter2.setRelatedContentList(ListUtils.toArrayList(arrayList.subList(0, previewItemCount)));
    }

    /**
     * Passes external and audience ratings, rating counts, the preview of reviews and the user's
     * own review to the review layout in one bind call.
     */
    @Override
    public final void showReviews(ContentDetails contentDetails, RatingCounts ratingCounts, ArrayList<ReviewSummary> arrayList, ReviewSummary reviewSummary) {
        int previewItemCount = ResourceHelper.INSTANCE.getInteger2(2131427336);
        String str = contentDetails.imdbUrl;
        Double valueOf = Double.valueOf(contentDetails.imdbRating);
        String str2 = contentDetails.rottenTomatoesUrl;
        Double valueOf2 = Double.valueOf(contentDetails.rottenTomatoesRating);
        Double valueOf3 = Double.valueOf(contentDetails.audienceScore);
        // The count is null when there are no reviews; orZero turns it into 0, so a null list
        // passes the size test and is handed on as null.
        Integer valueOf4 = arrayList != null ? Integer.valueOf(arrayList.size()) : null;
        // Reviews are capped at the preview count by the same rule as related items; 256 is the
        // default-argument mask for the generated helper, and false is passed explicitly.
        ReviewLayout.bindReview((ReviewLayout) findViewCached(R.ViewId.reviewLayout), str, valueOf, str2, valueOf2, valueOf3, ratingCounts, NumberUtils.orZero(valueOf4) <= previewItemCount ? arrayList : ListUtils.toArrayList(arrayList != null ? arrayList.subList(0, previewItemCount) : null), reviewSummary, false, 256);
    }

    /**
     * Records a share for this series, then builds shareable content from the presenter's copy of
     * the series and shares it through the application instance.
     */
    @Override
    public final void onShareClick() {
        SeriesDetailsPresenter seriesDetailsPresenter = (SeriesDetailsPresenter) getPresenter();
        // Analytics uses the content id and the SERIES type, not the share text.
        Analytics.INSTANCE.trackShare(seriesDetailsPresenter.seriesDetails.contentId, ContentType.SERIES);
        // The share text is used as the canonical identifier and the artwork image as the preview
        // image; SeriesUrlCallback receives the presenter so the generated link is handled there.
        new ShareableContent().setCanonicalIdentifier(seriesDetailsPresenter.seriesDetails.shareText).setTitle(seriesDetailsPresenter.seriesDetails.title).setDescription(ResourceHelper.INSTANCE.getString2(2131820937)).setImageUrl(seriesDetailsPresenter.seriesDetails.artworkImageUrl).setIndexMode(ShareableContent.IndexMode.INDEXABLE).setContentType(ShareableContent.IndexMode.INDEXABLE).share(App.Companion.getInstance(), new LinkProperties(), new SeriesUrlCallback(seriesDetailsPresenter));
    }

    /**
     * Review layout callbacks such as this one and the three after it forward straight to the
     * presenter methods of the same meaning.
     */
    @Override
    public final void onReportClick() {
        ((SeriesDetailsPresenter) getPresenter()).onReportClick();
    }

    @Override
    public final void onImdbClick() {
        ((SeriesDetailsPresenter) getPresenter()).onImdbClick();
    }

    @Override
    public final void onRottenTomatoesClick() {
        ((SeriesDetailsPresenter) getPresenter()).onRottenTomatoesClick();
    }

    @Override
    public final void onReviewActionClick() {
        ((SeriesDetailsPresenter) getPresenter()).onReviewActionClick();
    }

    /**
     * Called by the review layout with the user's changed review, which the presenter then
     * handles.
     */
    @Override
    public final void bindData(ReviewSummary reviewSummary) {
        ((SeriesDetailsPresenter) getPresenter()).onUserReviewChanged(reviewSummary);
    }

    /**
     * A tap on an episode row toggles its watched state instead of starting playback; playback
     * comes from the resume/pause control below.
     */
    @Override
    public final void onEpisodeClicked(Episode episode) {
        ((SeriesDetailsPresenter) getPresenter()).toggleEpisodeWatched(episode);
    }

    @Override
    public final void onResumePauseClicked(Episode episode) {
        ((SeriesDetailsPresenter) getPresenter()).playEpisode(episode);
    }

    /**
     * Download and the buy and wishlist actions below are per-episode and forward the episode
     * object as it is.
     */
    @Override
    public final void onDownloadClicked(Episode episode) {
        ((SeriesDetailsPresenter) getPresenter()).downloadEpisode(episode);
    }

    @Override
    public final void onActionClicked(Episode episode) {
        ((SeriesDetailsPresenter) getPresenter()).buyEpisode(episode);
    }

    @Override
    public final void onSecondaryActionClicked(Episode episode) {
        ((SeriesDetailsPresenter) getPresenter()).addEpisodeToWishlist(episode);
    }

    /**
     * The view cache must be emptied here, or after the view is recreated lookups would return
     * views of the destroyed hierarchy.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has torn down its view, so no cached view is used past this
        // point.
        clearViewCache();
    }
}
