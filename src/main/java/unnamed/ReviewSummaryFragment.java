/*
 * Screen summarising the reviews of one content item, all drawn by a single ReviewLayout. It shows
 * external ratings with links, the users' rating, the counts, a review list and the viewer's own
 * review. showReviewSummary passes the data straight to that layout. Taps in the layout come back
 * through ReviewLayout.ReviewListener and go to the ReviewListPresenter, which is built from the
 * public fields. Views are found through an id cache that is emptied when the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.drarafen.R;
import com.drarafen.core.ui.SmallToolbarLayout;
import com.drarafen.feature.home.content.common.review.ReviewLayout;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewSummaryFragment extends BaseHomeFragment implements ReviewSummaryView, ReviewLayout.ReviewListener {
    private HashMap viewCache;
    /**
     * contentType and artworkImageUrl must be set before createPresenter, or it throws. contentId
     * goes through NumberUtils.orZero, and the remaining fields go to the presenter as they are,
     * null included.
     */
    public Long contentId;
    public String contentType;
    public String artworkImageUrl;
    public String imdbUrl;
    public Double imdbRating;
    public String rtUrl;
    public Double rtRating;
    public Double userRating;
    private final int miniAudioPlayerSpaceId = R.id.spaceMiniAudioPlayer;
    private final int miniCastPlayerSpaceId = R.id.spaceMiniCastPlayer;

    @Override
    public final Integer getPrimaryViewId() {
        return Integer.valueOf(this.miniAudioPlayerSpaceId);
    }

    @Override
    public final Integer getSecondaryViewId() {
        return Integer.valueOf(this.miniCastPlayerSpaceId);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_review_summary;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        SmallToolbarLayout smallToolbarLayout = (SmallToolbarLayout) findViewCached(R.id.toolbarLayout);
        String title = getString((int) R.string.review);
        SmallToolbarLayout.setToolbarDefaults$default(smallToolbarLayout, title, 17, false, false, 12);
        ((ReviewLayout) findViewCached(R.id.reviewLayout)).setListener(this);
    }

    @Override
    public final void showReviewSummary(String str, Double d, String str2, Double d2, Double d3, RatingCounts ratingCounts, ArrayList<ReviewSummary> arrayList, ReviewSummary reviewSummary) {
        ((ReviewLayout) findViewCached(R.id.reviewLayout)).bindReview(str, d, str2, d2, d3, ratingCounts, arrayList, reviewSummary, true);
    }

    @Override
    public final void onImdbClick() {
        ((ReviewListPresenter) getPresenter()).onTitleClicked();
    }

    @Override
    public final void onRottenTomatoesClick() {
        ((ReviewListPresenter) getPresenter()).onTextClicked();
    }

    @Override
    public final void onReviewActionClick() {
        ((ReviewListPresenter) getPresenter()).submitReview();
    }

    /**
     * Forwards the review to the presenter without touching the layout itself. getPresenter is
     * cast to ReviewListPresenter, the type createPresenter returns.
     */
    public final void setUserReview(ReviewSummary reviewSummary) {
        Intrinsics.checkParameterIsNotNull(reviewSummary, "userReview");
        ((ReviewListPresenter) getPresenter()).setUserReview(reviewSummary);
    }

    @Override
    public final BasePresenter createPresenter() {
        ReviewSummaryFragment reviewSummaryFragment = this;
        long id = NumberUtils.orZero(reviewSummaryFragment.contentId);
        String str = reviewSummaryFragment.contentType;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentType");
        }
        str = reviewSummaryFragment.artworkImageUrl;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("artworkImageUrl");
        }
        return new ReviewListPresenter(id, reviewSummaryFragment.contentType, reviewSummaryFragment.artworkImageUrl, reviewSummaryFragment.imdbUrl, reviewSummaryFragment.imdbRating, reviewSummaryFragment.rtUrl, reviewSummaryFragment.rtRating, reviewSummaryFragment.userRating);
    }

    @Override
    public final View findViewCached(int i) {
        // A stored view is returned at once, and a miss searches getView() and stores the result,
        // even null. Before the view exists, null comes back and nothing is cached.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = getView();
        if (view == null) {
            return null;
        }
        View findViewById = view.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public final void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed stops a recreated view from getting references into
        // the old hierarchy.
        clearViewCache();
    }
}
