/*
 * Displays a title's review section: IMDb and Rotten Tomatoes scores, a star rating summary with
 * optional per-star bars, an action button and a list of reviews. The constructor inflates the
 * layout once, sends every click to the optional ReviewListener and attaches the shared
 * ReviewListAdapter. After that, bindReview can be called any number of times to set each part's
 * visibility and content from the values given. Every child view is reached through
 * findCachedViewById, which fills a lazily created map from id to view, so repeated lookups during
 * binding reuse the first result.
 */
package com.drarafen.feature.home.content.common.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.RatingCounts;
import unnamed.ResourceHelper;
import unnamed.ReviewListAdapter;
import unnamed.ReviewSummary;
import unnamed.ViewKt;
import unnamed.ViewUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * ReviewLayout
 *
 * Shows the external ratings, the star rating summary and the list of reviews.
 */
public final class ReviewLayout extends FrameLayout {

    /**
     * Callbacks for user taps; each one is invoked only while a listener is set, and otherwise the
     * tap is ignored.
     */
    public interface ReviewListener {

        void onRottenTomatoesClick();

        void onImdbClick();

        void onReviewActionClick();
    }

    /**
     * May stay null. Every click handler reads it at click time, so a listener set after
     * construction still takes effect.
     */
    private ReviewListener listener;

    public final ReviewListener getListener() {
        return this.listener;
    }

    public final void setListener(ReviewListener listener) {
        this.listener = listener;
    }

    /**
     * Maps a view id to the view found for it and is created on the first lookup, not at
     * declaration. A null result is stored too, but because get then returns null, the search is
     * simply repeated.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Formats the user rating with at most one decimal digit, using the default locale's symbols:
     * 4.0 becomes "4" and 3.46 becomes "3.5".
     */
    private final DecimalFormat starsFormat = new DecimalFormat("#.#");
    /**
     * Field initializers run after the superclass constructor but before the rest of the
     * three-argument constructor body, so the adapter already exists when it is attached to the
     * list.
     */
    private final ReviewListAdapter adapter = new ReviewListAdapter();

    public ReviewLayout(Context context) {
        // Mask 6 sets bits 2 and 4, so the bridge passes a null attribute set and style attribute
        // 0.
        this(context, null, 0, 6, null);
    }

    public ReviewLayout(Context context, AttributeSet set) {
        // Mask 4 keeps the given attribute set and only forces the style attribute to 0.
        this(context, set, 0, 4, null);
    }

    public ReviewLayout(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);

        // The layout must be inflated into this view before any child lookup; otherwise
        // findCachedViewById would find nothing for each id.
        inflate(context, 2131558531, this);

        ((BaseImageView) this.findCachedViewById(R.id.imageViewImdb)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The listener is read on each tap, so the IMDb logo and the IMDb text both reach
                // onImdbClick through the same null check.
                ReviewListener listener = ReviewLayout.this.getListener();
                if (listener != null) {
                    listener.onImdbClick();
                }

            }
        }));
        ((BaseTextView) this.findCachedViewById(R.id.textViewImdb)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                ReviewListener listener = ReviewLayout.this.getListener();
                if (listener != null) {
                    listener.onImdbClick();
                }

            }
        }));
        ((BaseImageView) this.findCachedViewById(R.id.imageViewRottenTomatoes)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                ReviewListener listener = ReviewLayout.this.getListener();
                if (listener != null) {
                    listener.onRottenTomatoesClick();
                }

            }
        }));
        ((BaseTextView) this.findCachedViewById(R.id.textViewRottenTomatoes)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                ReviewListener listener = ReviewLayout.this.getListener();
                if (listener != null) {
                    listener.onRottenTomatoesClick();
                }

            }
        }));
        ((ReviewRatingLayout) this.findCachedViewById(R.id.reviewRatingLayout)).setSize(ReviewRatingLayout.Size.MEDIUM);
        ((BaseButton) this.findCachedViewById(R.id.buttonReviewAction)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                ReviewListener listener = ReviewLayout.this.getListener();
                if (listener != null) {
                    listener.onReviewActionClick();
                }
            }
        }));
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(R.id.recyclerViewReviews);
        // Attaching the adapter once here means bindReview only has to swap its data.
        recyclerView.setAdapter(this.adapter);
        // The list is fetched again from the cache, so both calls act on the same RecyclerView.
        recyclerView = (RecyclerView) this.findCachedViewById(R.id.recyclerViewReviews);
        ViewUtils.setupVerticalList(recyclerView);

    }

    // Default-argument bridge: bit 2 drops the attribute set, bit 4 the style attribute.
    public ReviewLayout(Context context, AttributeSet set, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For mask 2 the given set is replaced by null while defStyleAttr passes through; for mask
        // 6 both are replaced.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Default-argument bridge; always binds without the star bars.
    public static void bindReview(ReviewLayout layout, String imdbRating, Double imdbDecimalScore, String rtRating, Double rtDecimalScore, Double userRating, RatingCounts ratingCounts, ArrayList reviewSummaries, ReviewSummary reviewSummary, boolean showStarBars, int mask) {
        layout.bindReview(imdbRating, imdbDecimalScore, rtRating, rtDecimalScore, userRating, ratingCounts, reviewSummaries, reviewSummary, false);
    }

    public final void bindReview(String imdbRating, Double imdbDecimalScore, String rtRating, Double rtDecimalScore, Double userRating, RatingCounts ratingCounts, ArrayList<ReviewSummary> reviewSummaries, ReviewSummary reviewSummary, boolean showStarBars) {
        // A missing or empty rating string hides both the logo and the score text; the numeric
        // score only decides the text when the string is present.
        if (imdbRating == null || imdbRating.length() == 0) {
            BaseImageView imdbImage = (BaseImageView) this.findCachedViewById(R.id.imageViewImdb);
            ViewKt.setVisible(imdbImage, false);
            BaseTextView imdbText = (BaseTextView) this.findCachedViewById(R.id.textViewImdb);
            ViewKt.setVisible(imdbText, false);
        } else {
            BaseImageView imdbImage = (BaseImageView) this.findCachedViewById(R.id.imageViewImdb);
            ViewKt.setVisible(imdbImage, true);
            BaseTextView imdbText = (BaseTextView) this.findCachedViewById(R.id.textViewImdb);
            ViewKt.setVisible(imdbText, true);
            imdbText = (BaseTextView) this.findCachedViewById(R.id.textViewImdb);
            // A null or zero score leaves the text empty while the logo stays visible. A score of
            // 7.5 shows as "7.5", and 8.0 shows as "8.0" because String.valueOf keeps the trailing
            // zero.
            imdbText.setText((CharSequence) (imdbDecimalScore != null && imdbDecimalScore.doubleValue() != 0.0 ? String.valueOf(imdbDecimalScore.doubleValue()) : ""));
        }

        if (rtRating == null || rtRating.length() == 0) {
            BaseImageView rtImage = (BaseImageView) this.findCachedViewById(R.id.imageViewRottenTomatoes);
            ViewKt.setVisible(rtImage, false);
            BaseTextView rtText = (BaseTextView) this.findCachedViewById(R.id.textViewRottenTomatoes);
            ViewKt.setVisible(rtText, false);
        } else {
            BaseImageView rtImage = (BaseImageView) this.findCachedViewById(R.id.imageViewRottenTomatoes);
            ViewKt.setVisible(rtImage, true);
            BaseTextView rtText = (BaseTextView) this.findCachedViewById(R.id.textViewRottenTomatoes);
            ViewKt.setVisible(rtText, true);
            rtText = (BaseTextView) this.findCachedViewById(R.id.textViewRottenTomatoes);
            // Same rule as for the IMDb score: null or 0.0 gives an empty label next to a visible
            // logo.
            rtText.setText((CharSequence) (rtDecimalScore != null && rtDecimalScore.doubleValue() != 0.0 ? String.valueOf(rtDecimalScore.doubleValue()) : ""));
        }

        // The external ratings container is shown when at least one rating source is visible.
        LinearLayout externalRatings = (LinearLayout) this.findCachedViewById(R.id.linearLayoutExternalRatingsContainer);
        // This reads back the visibility set just above, so it must run after both rating blocks.
        // With IMDb hidden and Rotten Tomatoes shown, the container stays visible; with both
        // hidden, it is hidden.
        BaseImageView imdbImage = (BaseImageView) this.findCachedViewById(R.id.imageViewImdb);
        boolean showExternalRatings;
        if (!ViewKt.isVisible(imdbImage)) {
            BaseImageView rtImage = (BaseImageView) this.findCachedViewById(R.id.imageViewRottenTomatoes);
            showExternalRatings = ViewKt.isVisible(rtImage);
        } else {
            showExternalRatings = true;
        }
        ViewKt.setVisible(externalRatings, showExternalRatings);

        // A null or zero user rating hides the whole stars block, so a rating of exactly zero is
        // treated the same as no rating.
        if (userRating != null && userRating.doubleValue() != 0.0) {
            LinearLayout starsContainer = (LinearLayout) this.findCachedViewById(R.id.linearLayoutStarsContainer);
            ViewKt.setVisible(starsContainer, true);
            ((ReviewRatingLayout) this.findCachedViewById(R.id.reviewRatingLayout)).setRating(userRating.doubleValue());
            BaseTextView starsText = (BaseTextView) this.findCachedViewById(R.id.textViewReviewStars);
            ResourceHelper resourceHelper = ResourceHelper.INSTANCE;
            String formattedStars = this.starsFormat.format(userRating.doubleValue());
            // The formatted text, not the raw double, goes into the string resource, so the shown
            // rating never has more than one decimal.
            starsText.setText((CharSequence) resourceHelper.getFormattedString(2131820915, new Object[]{formattedStars}));
        } else {
            LinearLayout starsContainer = (LinearLayout) this.findCachedViewById(R.id.linearLayoutStarsContainer);
            ViewKt.setVisible(starsContainer, false);
        }

        // Without counts, both the review info line and the star bars are hidden, whatever
        // showStarBars says.
        if (ratingCounts == null) {
            BaseTextView reviewInfo = (BaseTextView) this.findCachedViewById(R.id.textViewReviewInfo);
            ViewKt.setVisible(reviewInfo, false);
            LinearLayout starBars = (LinearLayout) this.findCachedViewById(R.id.linearLayoutStarBarsContainer);
            ViewKt.setVisible(starBars, false);
        } else {
            BaseTextView reviewInfo = (BaseTextView) this.findCachedViewById(R.id.textViewReviewInfo);
            ViewKt.setVisible(reviewInfo, true);
            reviewInfo = (BaseTextView) this.findCachedViewById(R.id.textViewReviewInfo);
            // The info text takes reviewCount and maxRating, in that order, as its two format
            // arguments.
            reviewInfo.setText((CharSequence) ResourceHelper.INSTANCE.getFormattedString(2131820913, new Object[]{String.valueOf(ratingCounts.reviewCount), String.valueOf(ratingCounts.maxRating)}));

            if (showStarBars) {
                LinearLayout starBars = (LinearLayout) this.findCachedViewById(R.id.linearLayoutStarBarsContainer);
                ViewKt.setVisible(starBars, true);
                AppCompatSeekBar seekBar = (AppCompatSeekBar) this.findCachedViewById(R.id.seekBarFiveStar);
                // Every bar uses maxRating as its scale. With maxRating 10 and fiveStar 4, the
                // five-star bar is 40 percent full; a count above maxRating is clamped to the
                // maximum by the progress bar.
                seekBar.setMax(ratingCounts.maxRating);
                seekBar = (AppCompatSeekBar) this.findCachedViewById(R.id.seekBarFiveStar);
                seekBar.setProgress(ratingCounts.fiveStar);
                seekBar = (AppCompatSeekBar) this.findCachedViewById(R.id.seekBarFiveStar);
                // Disabling each bar keeps it display-only, so a drag cannot change the shown
                // count.
                seekBar.setEnabled(false);
                seekBar = (AppCompatSeekBar) this.findCachedViewById(R.id.seekBarFourStar);
                seekBar.setMax(ratingCounts.maxRating);
                seekBar = (AppCompatSeekBar) this.findCachedViewById(R.id.seekBarFourStar);
                seekBar.setProgress(ratingCounts.fourStar);
                seekBar = (AppCompatSeekBar) this.findCachedViewById(R.id.seekBarFourStar);
                seekBar.setEnabled(false);
                seekBar = (AppCompatSeekBar) this.findCachedViewById(R.id.seekBarThreeStar);
                seekBar.setMax(ratingCounts.maxRating);
                seekBar = (AppCompatSeekBar) this.findCachedViewById(R.id.seekBarThreeStar);
                seekBar.setProgress(ratingCounts.threeStar);
                seekBar = (AppCompatSeekBar) this.findCachedViewById(R.id.seekBarThreeStar);
                seekBar.setEnabled(false);
                seekBar = (AppCompatSeekBar) this.findCachedViewById(R.id.seekBarTwoStar);
                seekBar.setMax(ratingCounts.maxRating);
                seekBar = (AppCompatSeekBar) this.findCachedViewById(R.id.seekBarTwoStar);
                seekBar.setProgress(ratingCounts.twoStar);
                seekBar = (AppCompatSeekBar) this.findCachedViewById(R.id.seekBarTwoStar);
                seekBar.setEnabled(false);
                seekBar = (AppCompatSeekBar) this.findCachedViewById(R.id.seekBarOneStar);
                seekBar.setMax(ratingCounts.maxRating);
                seekBar = (AppCompatSeekBar) this.findCachedViewById(R.id.seekBarOneStar);
                seekBar.setProgress(ratingCounts.oneStar);
                seekBar = (AppCompatSeekBar) this.findCachedViewById(R.id.seekBarOneStar);
                seekBar.setEnabled(false);
            } else {
                LinearLayout starBars = (LinearLayout) this.findCachedViewById(R.id.linearLayoutStarBarsContainer);
                ViewKt.setVisible(starBars, false);
            }
        }

        if (reviewSummary == null) {
            BaseButton actionButton = (BaseButton) this.findCachedViewById(R.id.buttonReviewAction);
            ViewKt.setVisible(actionButton, false);
        } else {
            BaseButton actionButton = (BaseButton) this.findCachedViewById(R.id.buttonReviewAction);
            ViewKt.setVisible(actionButton, true);
            actionButton = (BaseButton) this.findCachedViewById(R.id.buttonReviewAction);
            // The button is shown whenever a summary is given. A summary with id 0 selects one
            // label resource, and any other id selects the other.
            actionButton.setText((CharSequence) ResourceHelper.INSTANCE.getString2(reviewSummary.id == 0L ? 2131820920 : 2131820910));
        }

        // Returning here leaves the adapter's earlier data untouched; only the list's visibility
        // changes.
        if (reviewSummaries == null || reviewSummaries.isEmpty()) {
            RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(R.id.recyclerViewReviews);
            ViewKt.setVisible(recyclerView, false);
            return;
        }

        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(R.id.recyclerViewReviews);
        ViewKt.setVisible(recyclerView, true);
        ReviewListAdapter reviewAdapter = this.adapter;
        // The adapter keeps the caller's list itself rather than a copy, and notifyDataSetChanged
        // then redraws all rows.
        reviewAdapter.reviews = reviewSummaries;
        reviewAdapter.notifyDataSetChanged();

    }

    /**
     * Lookups only search this view's own hierarchy, which is fixed after inflation, so cached
     * entries stay valid for the lifetime of the view.
     */
    private View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

}
