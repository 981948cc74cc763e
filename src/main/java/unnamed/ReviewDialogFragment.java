/*
 * Shows an end-of-video dialog where the user picks a star rating for one piece of content and
 * reports it to the host. onViewCreated loads the image, seeds the rating layout from userReview
 * and wires two click handlers. After setup, each onRatingSelected call sends the current rating
 * through submitRating, while tapping the close text sends the full review through submitReview
 * and dismisses. isInitializing keeps rating callbacks that arrive during setup from reaching the
 * host. Views are looked up through a per-fragment cache that is dropped when the view is
 * destroyed.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.feature.home.content.common.review.ReviewRatingLayout;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * A [CenterDialogFragment] class which lets the user rate content at the end of a video
 */
public final class ReviewDialogFragment extends CenterDialogFragment implements ReviewRatingLayout.RatingListener {
    /**
     * imageUrl: url of the image that we should display
     * contentType: type of the reviewed content
     * contentId: an ID of the reviewed content
     * userReview: user review of current content
     */
    public String imageUrl = "";
    /**
     * Defaults to EMPTY so the field is never null when unassigned; it is passed unchanged to
     * submitReview.
     */
    public ContentType contentType = ContentType.EMPTY;
    /**
     * Zero until assigned; forwarded as is to both listener methods.
     */
    public long contentId;
    /**
     * May stay null; every read then falls back to empty strings, and a null review makes the
     * dialog start with no stars.
     */
    public ReviewSummary userReview;

    /**
     * An interface which receives the review entered in the dialog
     */
    public interface OnReviewSubmitListener {
        /**
         * Receives the full rebuilt review when the close text is tapped, together with the image
         * url and content type.
         */
        public void submitReview(long contentId, String imageUrl, ContentType contentType, ReviewSummary userReview);

        /**
         * Receives only the content id and rebuilt review each time the rating changes after
         * setup; the dialog stays open.
         */
        public void submitRating(long contentId, ReviewSummary userReview);
    }

    /**
     * TAG of the review dialog shown at the end of a video
     */
    private static String TAG = "VIDEO_END_REVIEW_DIALOG";

    /**
     * Holds the single Companion instance created in the static block; Companion has no members of
     * its own.
     */
    public static final ReviewDialogFragment.Companion Companion;

    /**
     * Call sites cast this result to OnReviewSubmitListener, so a non-null host that does not
     * implement it fails with ClassCastException.
     */
    public static final Object getListener(ReviewDialogFragment fragment) {
        return fragment.findHost();
    }

    /**
     * Returns the fixed tag string that identifies this dialog.
     */
    public static final String getDialogTag() {
        return TAG;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Super runs first so the view exists before findViewCached reads getView(); the rating
        // layout then gets this fragment as its listener, a fixed active icon resource and
        // clickable stars.
        super.onViewCreated(view, savedInstanceState);

        ((ReviewRatingLayout) this.findViewCached(R.ViewId.reviewRatingForDialogVideoEnd)).setRatingListener((ReviewRatingLayout.RatingListener) this);

        ((ReviewRatingLayout) this.findViewCached(R.ViewId.reviewRatingForDialogVideoEnd)).activeIconRes = 2131231256;
        // imageUrl defaults to an empty string and is passed to ImageLoader without a check.
        BaseImageView imageViewVideoEnd = (BaseImageView) this.findViewCached(R.ViewId.imageViewVideoEnd);
        Intrinsics.checkExpressionValueIsNotNull(imageViewVideoEnd, "imageViewVideoEnd");
        ImageView imageView = (ImageView) imageViewVideoEnd;
        ImageLoader.loadImage(imageView, imageUrl);
        ((ReviewRatingLayout) this.findViewCached(R.ViewId.reviewRatingForDialogVideoEnd)).setChildrenClickable(true);
        // Only an existing review whose id, after NumberUtils.orZero, is non-zero pre-fills the
        // stars and shows the close text with its alternate label; a review with a rating of 3
        // shows 3.0 stars. A null review or a zero id starts at 0.0 stars and leaves the close
        // text as the layout defines it.
        if (userReview != null) {
            if (NumberUtils.orZero(userReview != null ? userReview.id : null) != 0) {
                ((ReviewRatingLayout) this.findViewCached(R.ViewId.reviewRatingForDialogVideoEnd)).setRating((double) NumberUtils.orZero(userReview != null ? userReview.rating : null));
                BaseTextView closeText = (BaseTextView) this.findViewCached(R.ViewId.textViewReviewRatingDialogClose);
                Intrinsics.checkExpressionValueIsNotNull(closeText, "textViewReviewRatingDialogClose");
                String closeLabel;
                // getContext() is null when the fragment is not attached; the label is then set to
                // null instead of throwing.
                Context context = this.getContext();
                if (context != null) {
                    closeLabel = context.getString(2131820708);
                } else {
                    closeLabel = null;
                }
                closeText.setText((CharSequence) closeLabel);
                closeText = (BaseTextView) this.findViewCached(R.ViewId.textViewReviewRatingDialogClose);
                Intrinsics.checkExpressionValueIsNotNull(closeText, "textViewReviewRatingDialogClose");
                // 0 is View.VISIBLE, so the close text shows once an existing review has been
                // loaded.
                closeText.setVisibility(0);
            } else {
                ((ReviewRatingLayout) this.findViewCached(R.ViewId.reviewRatingForDialogVideoEnd)).setRating(0.0D);
            }
        } else {
            ((ReviewRatingLayout) this.findViewCached(R.ViewId.reviewRatingForDialogVideoEnd)).setRating(0.0D);
        }

        // This close text acts as the submit control. Tapping it sends the whole review, not only
        // a dismiss.
        BaseTextView closeTextView = (BaseTextView) this.findViewCached(R.ViewId.textViewReviewRatingDialogClose);

        // Builds a fresh ReviewSummary from userReview's id, name, title, description and date,
        // with empty strings for missing text, plus the rating the layout shows now. For example,
        // with no prior review and 4 stars chosen, it sends orZero(null) as the id, empty name,
        // title, comment and date, and rating 4.
        class SubmitClickListener extends Object implements View.OnClickListener {
            public SubmitClickListener() {
            }

            @Override
            public final void onClick(View clickedView) {
                ReviewDialogFragment.OnReviewSubmitListener listener = (ReviewDialogFragment.OnReviewSubmitListener) getListener(ReviewDialogFragment.this);
                if (listener != null) {
                    long reviewedContentId = contentId;

                    String reviewedImageUrl = imageUrl;
                    ContentType reviewedContentType = contentType;

                    long reviewId = NumberUtils.orZero(userReview != null ? userReview.id : null);
                    ReviewSummary review = userReview;
                    String date;
                    String userName;
                    if (review != null) {
                        userName = review.name;
                    } else {
                        userName = null;
                    }

                    userName = userName != null ? userName : "";

                    review = userReview;
                    String titleValue;
                    if (review != null) {
                        titleValue = review.title;
                    } else {
                        titleValue = null;
                    }
                    String title;
                    if (titleValue != null) {
                        title = titleValue;
                    } else {
                        title = "";
                    }

                    review = userReview;
                    String commentValue;
                    if (review != null) {
                        commentValue = review.description;
                    } else {
                        commentValue = null;
                    }
                    String comment = commentValue != null ? commentValue : "";

                    // The rating is read from the layout, not from userReview, so it reflects what
                    // the user picked in this dialog.
                    int rating = ((ReviewRatingLayout) ReviewDialogFragment.this.findViewCached(R.ViewId.reviewRatingForDialogVideoEnd)).getCurrentRating();

                    review = userReview;
                    String dateValue;
                    if (review != null) {
                        dateValue = review.date;
                    } else {
                        dateValue = null;
                    }
                    if (dateValue == null) {
                        date = "";
                    } else {
                        date = dateValue;
                    }
                    // Arguments follow the constructor order id, name, title, comment, rating,
                    // date; userReview itself is left unchanged.
                    ReviewSummary newReview = new ReviewSummary(reviewId, userName, title, comment, rating, date);

                    listener.submitReview(reviewedContentId, reviewedImageUrl, reviewedContentType, newReview);
                }

                // Dismisses whether or not a listener was found, so without a listener the tap
                // only closes the dialog.
                ReviewDialogFragment.this.dismiss();

            }
        }

        View.OnClickListener submitListener = new SubmitClickListener();
        closeTextView.setOnClickListener(submitListener);

        BaseImageView closeImageView = (BaseImageView) this.findViewCached(R.ViewId.imageViewReviewRatingDialogClose);

        // The close icon only dismisses and reports nothing, so ratings already sent through
        // submitRating stay sent.
        class DismissClickListener extends Object implements View.OnClickListener {
            public DismissClickListener() {
            }

            @Override
            public final void onClick(View clickedView) {
                ReviewDialogFragment.this.dismiss();
            }
        }

        View.OnClickListener dismissListener = (View.OnClickListener) (new DismissClickListener());
        closeImageView.setOnClickListener(dismissListener);
        // Cleared last, so onRatingSelected calls made while the stars were seeded above do not
        // call submitRating.
        isInitializing = false;
    }

    /**
     * Always shows the close text, even during setup, but reports to the host only once
     * isInitializing is false. It rebuilds the review the same way the submit click does and sends
     * it through submitRating without dismissing.
     */
    @Override
    public void onRatingSelected() {
        BaseTextView closeText = (BaseTextView) this.findViewCached(R.ViewId.textViewReviewRatingDialogClose);
        Intrinsics.checkExpressionValueIsNotNull(closeText, "textViewReviewRatingDialogClose");
        closeText.setVisibility(0);
        if (!isInitializing) {
            ReviewDialogFragment.OnReviewSubmitListener listener = (ReviewDialogFragment.OnReviewSubmitListener) getListener(this);
            if (listener != null) {

                long reviewedContentId = contentId;

                long reviewId = NumberUtils.orZero(userReview != null ? userReview.id : null);
                String userName;
                if (userReview != null) {
                    userName = userReview.name;
                } else {
                    userName = null;
                }
                if (userName == null) {
                    userName = "";
                }

                String title;
                if (userReview != null) {
                    title = userReview.title;
                } else {
                    title = null;
                }
                if (title == null) {
                    title = "";
                }
                String comment;
                if (userReview != null) {
                    comment = userReview.description;
                } else {
                    comment = null;
                }
                if (comment == null) {
                    comment = "";
                }

                // Taken from the layout, so it is the star the user just chose rather than the
                // stored rating.
                int i = ((ReviewRatingLayout) this.findViewCached(R.ViewId.reviewRatingForDialogVideoEnd)).getCurrentRating();

                String date;
                if (userReview != null) {
                    date = userReview.date;
                } else {
                    date = null;
                }
                if (date == null) {
                    date = "";
                }
                ReviewSummary newReview = new ReviewSummary(reviewId, userName, title, comment, i, date);

                listener.submitRating(reviewedContentId, newReview);
            }
        }

    }

    /**
     * Has no state; the byte constructor exists only to call the private one.
     */
    public final static class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    static {
        Companion = new Companion((byte) 0);
    }

    /**
     * True from construction until the end of onViewCreated; read by onRatingSelected to suppress
     * setup callbacks.
     */
    private boolean isInitializing = true;

    /**
     * Returns a fixed layout resource id for the dialog content.
     */
    @Override
    public int getLayoutResId() {
        return 2131558485;

    }

    /**
     * Empties the cache so views from a destroyed hierarchy are not handed out later.
     */
    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Maps view ids to views found under getView(); created lazily on first lookup.
     */
    private HashMap viewCache;

    /**
     * Returns the cached view for the id, or finds it under getView() and stores it. Returns null
     * without caching when the fragment has no view. A null lookup result is stored, but since get
     * then returns null again, it is searched for on the next call.
     */
    @Override
    public View findViewCached(final int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            View found = root.findViewById(id);
            this.viewCache.put(id, found);
            cached = found;
        }

        return cached;
    }

    /**
     * Clearing after super ties the cache's lifetime to the view, so a recreated view gets fresh
     * lookups.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

}
