/*
 * Recycler adapter that shows each ReviewSummary in the public reviews list as an item_review row,
 * with a small rating, title, description and a formatted name-and-date line. Both
 * onBindViewHolder and bindItem lead into bindReviewItem. That method first runs the base class's
 * bindItem and then fills the row through a per-holder view cache. The item count follows
 * reviews.size(), so after the list changes the adapter must be notified.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.feature.home.content.common.review.ReviewRatingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewListAdapter extends BaseRecyclerAdapter {
    /**
     * The adapter does not observe changes to this list, and each position passed to bind must be
     * below its size or get throws.
     */
    public ArrayList<ReviewSummary> reviews = new ArrayList<>();

    public static final class ReviewViewHolder extends BaseViewHolder {
        private HashMap viewCache;

        public ReviewViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_review);
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        }

        @Override
        public final View findCachedView(int i) {
            // Each holder caches lookups by id within its own container view, so rebinding a
            // recycled holder skips findViewById. Null results are stored but still searched
            // again, because get returns null for them.
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            if (view != null) {
                return view;
            }
            view = getContainerView();
            if (view == null) {
                return null;
            }
            View findViewById = view.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
    }

    private void bindReviewItem(ReviewViewHolder reviewViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(reviewViewHolder, "holder");
        // super.bindItem is called directly. this.bindItem is overridden below to call back into
        // bindReviewItem, so using it would recurse.
        super.bindItem(reviewViewHolder, i);
        ReviewSummary reviewSummary = (ReviewSummary) this.reviews.get(i);
        Intrinsics.checkParameterIsNotNull(reviewSummary, "review");
        ReviewViewHolder reviewViewHolder2 = reviewViewHolder;
        ((ReviewRatingLayout) reviewViewHolder2.findCachedView(R.id.reviewRatingLayout)).setSize(ReviewRatingLayout.Size.SMALL);
        ((ReviewRatingLayout) reviewViewHolder2.findCachedView(R.id.reviewRatingLayout)).setRating(reviewSummary.rating);
        BaseTextView baseTextView = (BaseTextView) reviewViewHolder2.findCachedView(R.id.textViewReviewTitle);
        Intrinsics.checkExpressionValueIsNotNull((Object) baseTextView, "textViewReviewTitle");
        baseTextView.setText((CharSequence) reviewSummary.title);
        baseTextView = (BaseTextView) reviewViewHolder2.findCachedView(R.id.textViewReviewDescription);
        Intrinsics.checkExpressionValueIsNotNull((Object) baseTextView, "textViewReviewDescription");
        baseTextView.setText((CharSequence) reviewSummary.description);
        baseTextView = (BaseTextView) reviewViewHolder2.findCachedView(R.id.textViewReviewUsernameDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) baseTextView, "textViewReviewUsernameDate");
        // ResourceHelper places the name and date into the review_description format string.
        baseTextView.setText((CharSequence) ResourceHelper.INSTANCE.getFormattedString((int) R.string.review_description, reviewSummary.name, reviewSummary.date));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindReviewItem((ReviewViewHolder) viewHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return new ReviewViewHolder(viewGroup);
    }

    @Override
    public final int getItemCount() {
        return this.reviews.size();
    }

    @Override
    public final void bindItem(ClickableViewHolder clickableViewHolder, int i) {
        bindReviewItem((ReviewViewHolder) clickableViewHolder, i);
    }
}
