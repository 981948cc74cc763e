/*
 * Drives a movie details screen by wiring view clicks to MovieDetailsPresenter and drawing
 * whatever the presenter pushes through the MovieDetailsView callbacks: details, download state,
 * following, related items and reviews. onViewCreated installs the listeners once per created
 * view. showMovieDetails then gives the action button one state, chosen from the movie's flags in
 * a fixed priority order, and fills in the header, description, trailers and cast. Every view
 * lookup goes through findViewCached, whose map is emptied in onDestroyView. The movieDetails
 * field must be set before createPresenter and onViewCreated run, because both read it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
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
import java.util.Date;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

/**
 * The class is its own ReviewLayout listener, so the review callbacks near the bottom of the class
 * each forward one review action to the presenter.
 */
public final class MovieDetailsFragment extends BaseDetailsFragment
        implements MovieDetailsView, ReviewLayout.ReviewListener {

    /**
     * Read by createPresenter, by onViewCreated and by the action button's click handler at click
     * time. showMovieDetails never writes it, so these reads see whatever was set on the field,
     * not the details that were last shown.
     */
    public MovieDetails movieDetails;
    /**
     * Created lazily by findViewCached and keyed by view id. A key can map to null when the id was
     * not found, and such an entry is treated as a miss and looked up again.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Built once per fragment instance, so it outlives a destroyed view. onViewCreated attaches it
     * to each new RecyclerView and gives it a fresh click listener.
     */
    private final RelatedContentAdapter relatedContentAdapter =
            new RelatedContentAdapter(RelatedContentAdapter.ImageAspect.RECTANGLE);

    /**
     * Passes the current movieDetails to the presenter, so the field must be non-null before the
     * presenter is created.
     */
    @Override public BasePresenter createPresenter() {
        return new MovieDetailsPresenter(movieDetails);
    }

    @Override public int getHeaderLayoutId() {
        return 2131558501;
    }

    @Override public int getContentLayoutId() {
        return 2131558500;
    }

    /**
     * Calls super first, then binds the listeners. Lookups that are null-checked below tolerate a
     * layout that lacks that view. The unchecked ones throw NullPointerException if the view is
     * absent.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DownloadIndicatorLayout downloadIndicatorLayout =
                (DownloadIndicatorLayout) findViewCached(R.id.downloadIndicatorLayout);
        // A tap on the download indicator goes to onInfoClicked. The lambda returns Unit.INSTANCE
        // because the listener is a Kotlin function type.
        downloadIndicatorLayout.setOnDownloadClickListener(() -> {
            ((MovieDetailsPresenter) getPresenter()).onInfoClicked();
            return Unit.INSTANCE;
        });

        BaseButton buttonAction =
                (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
        buttonAction.setOnClickListener((v) -> {
            // isFeatured is read from the field when the button is tapped. Featured movies start
            // their first episode; all others go through onWatchButtonClicked.
            if (movieDetails.isFeatured) {
                ((MovieDetailsPresenter) getPresenter()).playFirstEpisode();
            } else {
                ((MovieDetailsPresenter) getPresenter()).onWatchButtonClicked();
            }
        });

        ReviewRatingLayout reviewRatingLayout =
                (ReviewRatingLayout) findViewCached(R.id.reviewRatingLayout);
        reviewRatingLayout.setSize(ReviewRatingLayout.Size.SMALL);

        BaseTextView textViewChannel =
                (BaseTextView) findViewCached(R.id.textViewChannel);
        textViewChannel.setOnClickListener((view1) -> {
            ((MovieDetailsPresenter) getPresenter()).onChannelClicked();
        });

        BaseImageView imageViewChannel =
                (BaseImageView) findViewCached(R.id.imageViewChannel);
        // The channel image acts as the follow control. setFollowing later swaps its icon, but
        // this listener stays the same.
        imageViewChannel.setOnClickListener((view1) -> {
            ((MovieDetailsPresenter) getPresenter()).onFollowClicked();
        });

        TrailerLayout trailerLayout = ((TrailerLayout) findViewCached(R.id.trailerLayout));
        if (trailerLayout != null) {
            trailerLayout.setOnClickListener((view1) -> {
                ((MovieDetailsPresenter) getPresenter()).onWatchTrailerClicked();
            });
        }

        BaseTextView textViewTrailersViewAll =
                (BaseTextView) findViewCached(R.id.textViewTrailersViewAll);
        if (textViewTrailersViewAll != null) {
            textViewTrailersViewAll.setOnClickListener((view1) -> {
                ((MovieDetailsPresenter) getPresenter()).onAllTrailersClicked();
            });
        }

        // The adapter hands over the position boxed, so it is unboxed through Number before it
        // reaches onRelatedItemClicked.
        relatedContentAdapter.onItemClickListener = (position) -> {
            ((MovieDetailsPresenter) getPresenter()).onRelatedItemClicked(((Number) position).intValue());
            return Unit.INSTANCE;
        };
        RecyclerView recyclerViewRelatedContent =
                ((RecyclerView) findViewCached(R.id.recyclerViewRelatedContent));
        if (recyclerViewRelatedContent != null) {
            recyclerViewRelatedContent.setAdapter(relatedContentAdapter);
        }
        // Looks up the same id a second time. When the first lookup found the view, findViewCached
        // returns that cached instance, so setupHorizontalList configures the RecyclerView that
        // just received the adapter.
        RecyclerView recyclerViewRelatedContent2 =
                (RecyclerView) findViewCached(R.id.recyclerViewRelatedContent);
        if (recyclerViewRelatedContent2 != null) {
            ViewUtils.setupHorizontalList(recyclerViewRelatedContent2);
        }

        BaseTextView textViewRelatedContentViewAll =
                (BaseTextView) findViewCached(R.id.textViewRelatedContentViewAll);
        if (textViewRelatedContentViewAll != null) {
            textViewRelatedContentViewAll.setOnClickListener((view1) -> {
                ((MovieDetailsPresenter) getPresenter()).onViewAllRelatedClicked();
            });
        }

        BaseTextView textViewReviewsViewAll =
                (BaseTextView) findViewCached(R.id.textViewReviewsViewAll);
        if (textViewReviewsViewAll != null) {
            textViewReviewsViewAll.setOnClickListener((view1) -> {
                ((MovieDetailsPresenter) getPresenter()).onRateClicked();
            });
        }

        ReviewLayout reviewLayout =
                ((ReviewLayout) findViewCached(R.id.reviewLayout));
        if (reviewLayout != null) {
            // Routes the review layout's callbacks to the on...Click methods and bindData of this
            // fragment.
            reviewLayout.setListener(this);
        }

        // Featured movies have their review container hidden here, and no code in this class makes
        // it visible again.
        if (movieDetails.isFeatured) {
            LinearLayout layoutReviewContainer =
                    (LinearLayout) findViewCached(R.id.layoutReviewContainer);
            ViewKt.setVisible(layoutReviewContainer, false);
        }
    }

    /**
     * Uses the parameter, which shadows the field, and leaves the field unchanged. The action
     * button takes its state from the first flag that matches, in this order: buyable, rentable
     * with a non-null price, purchased, hasExtras, isFeatured, and otherwise the default. For
     * example, a movie that is both purchased and hasExtras gets the purchased state. A rentable
     * movie with a null price falls through to the later checks.
     */
    @Override public void showMovieDetails(MovieDetails movieDetails) {
        SmallToolbarLayout toolbarLayout =
                (SmallToolbarLayout) findViewCached(R.id.toolbarLayout);
        // the last argument is the default-parameter mask
        SmallToolbarLayout.setToolbarDefaults(toolbarLayout, movieDetails.title,
                Gravity.NO_GRAVITY, false, true, 6);

        BaseImageView imageViewCover =
                (BaseImageView) findViewCached(R.id.imageViewCover);
        ImageLoader.loadImage(imageViewCover, movieDetails.coverImageUrl,
                new CenterCrop());

        ReviewRatingLayout reviewRatingLayout =
                (ReviewRatingLayout) findViewCached(R.id.reviewRatingLayout);
        reviewRatingLayout.setRating(movieDetails.rottenTomatoesScore);

        DownloadIndicatorLayout downloadIndicatorLayout =
                (DownloadIndicatorLayout) findViewCached(R.id.downloadIndicatorLayout);
        // The indicator's invisible flag is the negation of buyable, so it is marked invisible for
        // every movie that is not buyable.
        ViewKt.setInvisible(downloadIndicatorLayout, !movieDetails.buyable);

        BaseTextView textViewTitle =
                (BaseTextView) findViewCached(R.id.textViewTitle);
        textViewTitle.setText(movieDetails.title);

        BaseTextView textViewChannel =
                (BaseTextView) findViewCached(R.id.textViewChannel);
        textViewChannel.setText(movieDetails.channelName);

        ExpandableTextLayout expandableTextLayoutDescription =
                (ExpandableTextLayout) findViewCached(R.id.expandableTextLayoutDescription);
        // Passes the description both as the spannable text and as the part to style, so the color
        // and typeface resources cover the whole description.
        expandableTextLayoutDescription.setText(
                TextSpanKt.addTextAppearanceSpan(new SpannableString(movieDetails.description),
                        movieDetails.description, ResourceHelper.INSTANCE.getColor(2131099927),
                        ResourceHelper.INSTANCE.getTypeface(2131296258)));

        // This branch is tested first, so a buyable movie gets the unavailable state no matter
        // which other flags are set.
        if (movieDetails.buyable) {
            showActionAsUnavailable();
        } else if (movieDetails.rentable && movieDetails.price != null) {
            // The price string is parsed as a network date and compared with the current time. A
            // moment strictly after now takes the first branch, which writes the formatted date
            // into the status line. A moment equal to or before now takes the second branch, which
            // shows a fixed status text.
            long releaseTime = DateUtilsKt.parseNetworkDate(movieDetails.price);
            if (new Date(releaseTime).after(new Date())) {
                BaseButton buttonAction =
                        (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
                buttonAction.setText(getString(2131820773));
                BaseButton buttonAction2 =
                        (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
                // the last argument is the default-parameter mask
                TextViewKt.setCompoundDrawablesCompat(buttonAction2,
                        2131231026, null, null, null, 14);

                BaseTextView textViewStatus =
                        (BaseTextView) findViewCached(R.id.textViewStatus);
                textViewStatus.setText(getString(2131820696,
                        DateUtilsKt.formatExpiredDate(movieDetails.price)));
            } else {
                BaseButton buttonAction =
                        (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
                buttonAction.setText(getString(2131820772));
                BaseButton buttonAction2 =
                        (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
                TextViewKt.setCompoundDrawablesCompat(buttonAction2,
                        2131231023, null, null, null, 14);
                BaseTextView textViewStatus =
                        (BaseTextView) findViewCached(R.id.textViewStatus);
                textViewStatus.setText(2131820694);
            }

            // Styling shared by both rental sub-branches. It runs after either of them and always
            // makes the status line visible.
            BaseButton buttonAction = (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
            buttonAction.setBackgroundResource(2131230824);
            buttonAction.setTextColor(ResourceHelper.INSTANCE.getColor(2131099927));
            BaseTextView textViewStatus =
                    (BaseTextView) findViewCached(R.id.textViewStatus);
            ViewKt.setVisible(textViewStatus, true);
        } else if (movieDetails.purchased) {
            // Purchased movies get their own label and status text, with the same icon, background
            // and text color as the default branch.
            BaseButton buttonAction =
                    (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
            buttonAction.setText(getString(2131820771));
            BaseButton buttonAction2 =
                    (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
            TextViewKt.setCompoundDrawablesCompat(buttonAction2,
                    2131231023, null, null, null, 14);
            BaseButton buttonAction3 =
                    (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
            buttonAction3.setBackgroundResource(2131230824);
            BaseButton buttonAction4 =
                    (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
            buttonAction4.setTextColor(ResourceHelper.INSTANCE.getColor(2131099927));
            BaseTextView textViewStatus =
                    (BaseTextView) findViewCached(R.id.textViewStatus);
            ViewKt.setVisible(textViewStatus, true);
            BaseTextView textViewStatus2 =
                    (BaseTextView) findViewCached(R.id.textViewStatus);
            textViewStatus2.setText(2131820695);
        } else if (movieDetails.hasExtras) {
            // Only this branch uses a different background and text color for the button.
            BaseButton buttonAction =
                    (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
            buttonAction.setText(getString(2131820774));
            BaseButton buttonAction2 =
                    (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
            TextViewKt.setCompoundDrawablesCompat(buttonAction2,
                    2131231027, null, null, null, 14);
            BaseButton buttonAction3 =
                    (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
            buttonAction3.setBackgroundResource(2131230827);
            BaseButton buttonAction4 =
                    (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
            buttonAction4.setTextColor(ResourceHelper.INSTANCE.getColor(2131099685));
            // Intrinsics.areEqual is null-safe, so a null isHd counts as not HD and the status
            // line is hidden.
            if (Intrinsics.areEqual(movieDetails.isHd, Boolean.TRUE)) {
                BaseTextView textViewStatus =
                        (BaseTextView) findViewCached(R.id.textViewStatus);
                textViewStatus.setText(2131820693);
                BaseTextView textViewStatus2 =
                        (BaseTextView) findViewCached(R.id.textViewStatus);
                ViewKt.setVisible(textViewStatus2, true);
            } else {
                BaseTextView textViewStatus3 =
                        (BaseTextView) findViewCached(R.id.textViewStatus);
                ViewKt.setVisible(textViewStatus3, false);
            }
        } else if (movieDetails.isFeatured) {
            // Featured movies show the unavailable state and also hide the channel image that
            // serves as the follow control.
            showActionAsUnavailable();
            BaseImageView imageViewChannel =
                    (BaseImageView) findViewCached(R.id.imageViewChannel);
            ViewKt.setVisible(imageViewChannel, false);
        } else {
            // Default state, used when none of the earlier flags match. The status line appears
            // only when isHd is exactly TRUE.
            BaseButton buttonAction =
                    (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
            buttonAction.setText(getString(2131820772));
            BaseButton buttonAction2 =
                    (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
            TextViewKt.setCompoundDrawablesCompat(buttonAction2,
                    2131231023, null, null, null, 14);
            BaseButton buttonAction3 =
                    (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
            buttonAction3.setBackgroundResource(2131230824);
            BaseButton buttonAction4 =
                    (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
            buttonAction4.setTextColor(ResourceHelper.INSTANCE.getColor(2131099927));
            if (Intrinsics.areEqual(movieDetails.isHd, Boolean.TRUE)) {
                BaseTextView textViewStatus =
                        (BaseTextView) findViewCached(R.id.textViewStatus);
                textViewStatus.setText(2131820693);
                BaseTextView textViewStatus2 =
                        (BaseTextView) findViewCached(R.id.textViewStatus);
                ViewKt.setVisible(textViewStatus2, true);
            } else {
                BaseTextView textViewStatus3 =
                        (BaseTextView) findViewCached(R.id.textViewStatus);
                ViewKt.setVisible(textViewStatus3, false);
            }
        }

        // For an empty list, the trailers container is hidden when the layout has one. For a
        // non-empty list, the first URL is loaded inline.
        if (movieDetails.trailerUrls.isEmpty()) {
            LinearLayout linearLayoutTrailersContainer =
                    (LinearLayout) findViewCached(R.id.linearLayoutTrailersContainer);
            if (linearLayoutTrailersContainer != null) {
                ViewKt.setVisible(linearLayoutTrailersContainer, false);
            }
        } else {
            LinearLayout linearLayoutTrailersContainer =
                    (LinearLayout) findViewCached(R.id.linearLayoutTrailersContainer);
            ViewKt.setVisible(linearLayoutTrailersContainer, true);
            BaseTextView textViewTrailersViewAll =
                    (BaseTextView) findViewCached(R.id.textViewTrailersViewAll);
            // The trailers "view all" link is invisible when the count is within the integer
            // resource. With a limit of 1, for example, a single trailer hides the link and two
            // trailers show it.
            ViewKt.setInvisible(textViewTrailersViewAll,
                    movieDetails.trailerUrls.size() <= ResourceHelper.INSTANCE.getInteger2(2131427337));

            TrailerLayout trailerLayout = (TrailerLayout) findViewCached(R.id.trailerLayout);
            // CollectionsKt.first throws on an empty list, so the isEmpty check above must stay
            // ahead of this call.
            trailerLayout.loadTrailer((String) CollectionsKt.first(movieDetails.trailerUrls));
        }

        ExpandableTextLayout castLayout =
                (ExpandableTextLayout) findViewCached(R.id.expandableTextLayoutCast);
        // Cast text is built from the director, producer, writer and starring values. A layout
        // without the cast view skips this step.
        if (castLayout != null) {
            castLayout.setText(buildCastCrewText(movieDetails.directedBy,
                    movieDetails.producedBy, movieDetails.writtenBy, movieDetails.starring));
        }
    }

    /**
     * Forwards the presenter's status straight to the indicator, without a null check on the view.
     */
    @Override public void showDownloadState(DownloadStatus downloadStatus) {
        ((DownloadIndicatorLayout) findViewCached(R.id.downloadIndicatorLayout))
                .updateDownloadStatus(downloadStatus);
    }

    /**
     * Shared by the buyable and featured cases. It sets the same label and icon as the rental
     * branch with a future date, applies the default background and text color, and hides the
     * status line.
     */
    private void showActionAsUnavailable() {
        BaseButton buttonAction =
                (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
        buttonAction.setText(getString(2131820773));
        BaseButton buttonAction2 =
                (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
        TextViewKt.setCompoundDrawablesCompat(buttonAction2,
                2131231026, null, null, null, 14);
        BaseButton buttonAction3 =
                (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
        buttonAction3.setBackgroundResource(2131230824);
        BaseButton buttonAction4 =
                (BaseButton) findViewCached(R.id.buttonMovieDetailsAction);
        buttonAction4.setTextColor(ResourceHelper.INSTANCE.getColor(2131099927));
        BaseTextView textViewStatus =
                (BaseTextView) findViewCached(R.id.textViewStatus);
        ViewKt.setVisible(textViewStatus, false);
    }

    /**
     * Swaps the channel image between two icons. The click listener set in onViewCreated keeps
     * calling onFollowClicked in both states.
     */
    @Override public void setFollowing(boolean following) {
        BaseImageView imageViewChannel =
                (BaseImageView) findViewCached(R.id.imageViewChannel);
        imageViewChannel.setImageResource(following ? 2131231006 : 2131231008);
    }

    @Override public void showRelated(ArrayList<ContentSummary2> relatedItems) {
        // Null and empty lists both hide the related section. A layout without the container
        // returns early, with no change.
        if (relatedItems == null || relatedItems.isEmpty()) {
            LinearLayout linearLayoutRelatedContentContainer =
                    (LinearLayout) findViewCached(R.id.linearLayoutRelatedContentContainer);
            if (linearLayoutRelatedContentContainer == null) return;
            ViewKt.setVisible(linearLayoutRelatedContentContainer, false);
        } else {
            LinearLayout linearLayoutRelatedContentContainer =
                    (LinearLayout) findViewCached(R.id.linearLayoutRelatedContentContainer);
            ViewKt.setVisible(linearLayoutRelatedContentContainer, true);
            int maxItems = ResourceHelper.INSTANCE.getInteger2(2131427335);
            // Only up to maxItems entries reach the adapter. For example, 10 items with a limit of
            // 6 show the "view all" link and pass items 0 to 5 as an ArrayList. Six or fewer items
            // hide the link and pass the list as it is.
            if (relatedItems.size() <= maxItems) {
                BaseTextView textViewRelatedContentViewAll =
                        (BaseTextView) findViewCached(R.id.textViewRelatedContentViewAll);
                ViewKt.setInvisible(textViewRelatedContentViewAll, true);
                relatedContentAdapter.setRelatedContentList(relatedItems);
            } else {
                BaseTextView textViewRelatedContentViewAll =
                        (BaseTextView) findViewCached(R.id.textViewRelatedContentViewAll);
                ViewKt.setInvisible(textViewRelatedContentViewAll, false);
                ArrayList<ContentSummary2> visibleItems =
                        ListUtils.toArrayList(relatedItems.subList(0, maxItems));
                relatedContentAdapter.setRelatedContentList(visibleItems);
            }
        }
    }

    @Override public void showDetailsWithReviews(
            MovieDetails movieDetails,
            RatingCounts ratings,
            ArrayList<ReviewSummary> reviews,
            ReviewSummary userReview) {

        // The movieDetails parameter shadows the field and only supplies the rating URLs and
        // scores.
        int maxReviews = ResourceHelper.INSTANCE.getInteger2(2131427336);

        ReviewLayout reviewLayout =
                ((ReviewLayout) findViewCached(R.id.reviewLayout));
        if (reviewLayout != null) {
            ArrayList<ReviewSummary> reviewList;
            // orZero turns a null list's size into 0, so a null reviews list passes the check and
            // is bound as null. A longer list is cut to its first maxReviews entries: for example,
            // 12 reviews with a limit of 5 bind indices 0 to 4.
            if (NumberUtils.orZero(reviews != null ? reviews.size() : null) <= maxReviews) {
                reviewList = reviews;
            } else {
                reviewList = ListUtils.toArrayList(reviews != null ? reviews.subList(0, maxReviews) : null);
            }
            // the last argument is the default-parameter mask
            ReviewLayout.bindReview(
                    reviewLayout,
                    movieDetails.imdbUrl,
                    movieDetails.imdbRating,
                    movieDetails.rottenTomatoesUrl,
                    movieDetails.metascore,
                    movieDetails.rottenTomatoesScore,
                    ratings,
                    reviewList,
                    userReview,
                    false,
                    256);
        }
    }

    /**
     * Receives the user's review from the review layout and passes it to the presenter's
     * setUserReview.
     */
    @Override public void bindData(ReviewSummary userReview) {
        ((MovieDetailsPresenter) getPresenter()).setUserReview(userReview);
    }

    /**
     * Records the share with the movie's content id, then describes the movie as a
     * BranchUniversalObject built from the presenter's copy of the details, not this fragment's
     * field. The canonical identifier is shareText. generateShortUrl then requests a short link,
     * and MovieDetailsUrlCallback receives the result along with the presenter. The application
     * instance is passed as the Context rather than the fragment's activity.
     */
    @Override public void onShareClick() {
        MovieDetailsPresenter presenter = (MovieDetailsPresenter) getPresenter();
        Analytics.trackShare(presenter.movieDetails.contentId, ContentType.MOVIE);
        BranchUniversalObject shareObject = new BranchUniversalObject()
                .setCanonicalIdentifier(presenter.movieDetails.shareText)
                .setTitle(presenter.movieDetails.title)
                .setContentDescription(presenter.movieDetails.description)
                .setContentImageUrl(presenter.movieDetails.artworkImageUrl)
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        LinkProperties linkProperties = new LinkProperties();
        shareObject.generateShortUrl((Context) App.Companion.getInstance(), linkProperties,
                new MovieDetailsUrlCallback(presenter));
    }

    /**
     * This and the next three review-layout callbacks each forward to exactly one presenter method
     * and keep no local state.
     */
    @Override public void onReportClick() {
        ((MovieDetailsPresenter) getPresenter()).onCastClicked();
    }

    @Override public void onImdbClick() {
        ((MovieDetailsPresenter) getPresenter()).onGenreClicked();
    }

    @Override public void onRottenTomatoesClick() {
        ((MovieDetailsPresenter) getPresenter()).onTagClicked();
    }

    @Override public void onReviewActionClick() {
        ((MovieDetailsPresenter) getPresenter()).onReviewsClicked();
    }

    /**
     * Empties the map but keeps it, and does nothing while the map is still null.
     */
    @Override public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null without caching when the fragment has no view, for example after onDestroyView,
     * so callers that skip the null check fail at that point. A view that is found is stored by
     * id. A missing id stores null, which reads as a miss, so the search is repeated on every
     * call.
     */
    @Override public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Clears the cache after the base teardown, so a recreated view is never served references
     * from the destroyed hierarchy.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
