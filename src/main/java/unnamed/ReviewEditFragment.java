/*
 * Screen for writing or editing a review of one content item, with a star rating, a title that
 * must not be empty and a description capped at 300 characters. onViewCreated wires up the
 * widgets, a live character counter and the validators that drive the submit button. A click reads
 * the three inputs and hands them to the ReviewSubmitPresenter, which adds a new review or updates
 * the existing one. The presenter is built from the public fields, while setArtwork and
 * setUserReview fill the form from outside. Views are found through a per-fragment id cache that
 * is emptied when the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.drarafen.R;
import com.drarafen.core.network.model.review.AddReviewRequestModel;
import com.drarafen.core.network.model.review.AddReviewResponseModel;
import com.drarafen.core.network.model.review.UpdateReviewRequestModel;
import com.drarafen.core.network.model.review.UpdateReviewResponseModel;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseEditText;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.SmallToolbarLayout;
import com.drarafen.feature.home.content.common.review.ReviewRatingLayout;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class ReviewEditFragment extends BaseHomeFragment implements ReviewEditView {
    private HashMap viewCache;
    /**
     * contentType and artworkImageUrl must be assigned before createPresenter runs, or it throws.
     * contentId goes through NumberUtils.orZero, and userReview is passed along even if null.
     */
    public Long contentId;
    public String contentType;
    public String artworkImageUrl;
    public ReviewSummary userReview;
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
        return R.layout.fragment_review_edit;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        SmallToolbarLayout smallToolbarLayout = (SmallToolbarLayout) findViewCached(R.id.toolbarLayout);
        String title = getString((int) R.string.btn_submit);
        SmallToolbarLayout.setToolbarDefaults$default(smallToolbarLayout, title, 17, false, false, 12);
        ((ReviewRatingLayout) findViewCached(R.id.reviewRatingLayout)).setSize(ReviewRatingLayout.Size.LARGE);
        ((ReviewRatingLayout) findViewCached(R.id.reviewRatingLayout)).setChildrenClickable(true);
        BaseEditText baseEditText = (BaseEditText) findViewCached(R.id.editTextDescription);
        Intrinsics.checkExpressionValueIsNotNull((Object) baseEditText, "editTextDescription");
        // LengthFilter(300) blocks input past 300 characters. The counter below uses the same 300
        // as its limit, so both must change together.
        InputUtils.addFilter((EditText) baseEditText, new InputFilter.LengthFilter(300));
        ((BaseEditText) findViewCached(R.id.editTextDescription)).addTextChangedListener(new EditTextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                BaseTextView baseTextView = (BaseTextView) ReviewEditFragment.this.findViewCached(R.id.textViewDescriptionCount);
                Intrinsics.checkExpressionValueIsNotNull((Object) baseTextView, "textViewDescriptionCount");
                // Example: after 42 characters are typed, the counter reads "42 / 300". A null
                // Editable passes null to NumberUtils.orZero instead of calling length().
                baseTextView.setText((CharSequence) new StringBuilder()
                        .append(NumberUtils.orZero(editable != null ? Integer.valueOf(editable.length()) : null))
                        .append(" / 300")
                        .toString());
            }

            @Override
            public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        ((ReviewRatingLayout) findViewCached(R.id.reviewRatingLayout)).setViewValidator(new RatingValidator((ReviewRatingLayout) findViewCached(R.id.reviewRatingLayout)));
        BaseEditText baseEditText2 = (BaseEditText) findViewCached(R.id.editTextTitle);
        BaseEditText baseEditText3 = (BaseEditText) findViewCached(R.id.editTextTitle);
        Intrinsics.checkExpressionValueIsNotNull((Object) baseEditText3, "editTextTitle");
        // The validator is attached to the same field it checks, since both lookups hit the same
        // cache entry.
        baseEditText2.setViewValidator(new NotEmptyValidator((EditText) baseEditText3));
        BaseButton baseButton = (BaseButton) findViewCached(R.id.buttonSubmit);
        Intrinsics.checkExpressionValueIsNotNull((Object) baseButton, "buttonSubmit");
        // Only the rating and the title feed the submit button's validity; the description does
        // not.
        ViewValidator.Validatable[] validatableArr = new ViewValidator.Validatable[2];
        ReviewRatingLayout reviewRatingLayout = (ReviewRatingLayout) findViewCached(R.id.reviewRatingLayout);
        Intrinsics.checkExpressionValueIsNotNull((Object) reviewRatingLayout, "reviewRatingLayout");
        validatableArr[0] = reviewRatingLayout;
        BaseEditText baseEditText4 = (BaseEditText) findViewCached(R.id.editTextTitle);
        Intrinsics.checkExpressionValueIsNotNull((Object) baseEditText4, "editTextTitle");
        validatableArr[1] = baseEditText4;
        // Keeps the submit button in step with the validity of the rating and title.
        new ValidatableView((View) baseButton, CollectionsKt.listOf(validatableArr));
        ((BaseButton) findViewCached(R.id.buttonSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getPresenter is cast to ReviewSubmitPresenter, the type createPresenter returns,
                // so the two must stay paired.
                ReviewSubmitPresenter reviewSubmitPresenter = (ReviewSubmitPresenter) ReviewEditFragment.this.getPresenter();
                int currentRating = ((ReviewRatingLayout) ReviewEditFragment.this.findViewCached(R.id.reviewRatingLayout)).getCurrentRating();
                BaseEditText baseEditText = (BaseEditText) ReviewEditFragment.this.findViewCached(R.id.editTextTitle);
                Intrinsics.checkExpressionValueIsNotNull((Object) baseEditText, "editTextTitle");
                String textString = TextViewKt.getTextString(baseEditText);
                BaseEditText baseEditText2 = (BaseEditText) ReviewEditFragment.this.findViewCached(R.id.editTextDescription);
                Intrinsics.checkExpressionValueIsNotNull((Object) baseEditText2, "editTextDescription");
                String textString2 = TextViewKt.getTextString(baseEditText2);
                Intrinsics.checkParameterIsNotNull(textString, "title");
                Intrinsics.checkParameterIsNotNull(textString2, "description");
                // A missing review, or one whose id is 0, counts as new and goes to addReview with
                // mediaId. Any other id goes to updateReview with that id; for example, review.id
                // == 57 sends updateReview(57, ...).
                if (reviewSubmitPresenter.review == null || reviewSubmitPresenter.review.id == 0) {
                    BasePresenter2.callWithDefaults$default(reviewSubmitPresenter, ApiClient.instance.getReviewApi().addReview(reviewSubmitPresenter.mediaId, new AddReviewRequestModel(textString, textString2, currentRating)), AddReviewResponseModel.class, null, false, 12, null);
                    // The rating is logged to Analytics only on the add path, never on an update.
                    Analytics.logRating(reviewSubmitPresenter.mediaId, Integer.valueOf(currentRating));
                    return;
                }
                BasePresenter2.callWithDefaults$default(reviewSubmitPresenter, ApiClient.instance.getReviewApi().updateReview(reviewSubmitPresenter.review.id, new UpdateReviewRequestModel(textString, textString2, currentRating)), UpdateReviewResponseModel.class, null, false, 12, null);
            }
        });
    }

    @Override
    public final void setArtwork(String str, boolean z) {
        Intrinsics.checkParameterIsNotNull(str, "artworkImageUrl");
        BaseImageView baseImageView = (BaseImageView) findViewCached(R.id.imageViewArtwork);
        Intrinsics.checkExpressionValueIsNotNull((Object) baseImageView, "imageViewArtwork");
        // The width is always the poster width; z chooses between the poster height and another
        // dimension resource for the height.
        ViewKt.setViewWidthHeight(baseImageView, ResourceHelper.INSTANCE.getDimensionOffset((int) R.dimen.media_poster_width), ResourceHelper.INSTANCE.getDimensionOffset(z ? R.dimen.media_poster_height : 2131165265));
        baseImageView = (BaseImageView) findViewCached(R.id.imageViewArtwork);
        Intrinsics.checkExpressionValueIsNotNull((Object) baseImageView, "imageViewArtwork");
        // CenterCrop scales the image to fill the view's resized bounds, cropping any overflow.
        ImageLoader.loadImage((ImageView) baseImageView, str, new CenterCrop());
    }

    @Override
    public final void setUserReview(ReviewSummary reviewSummary) {
        // Must run after onViewCreated: before then getView() is null, findViewCached returns null
        // and the calls below throw. Setting the description also fires the counter watcher, so
        // the count matches the loaded text.
        Intrinsics.checkParameterIsNotNull(reviewSummary, "userReview");
        ((ReviewRatingLayout) findViewCached(R.id.reviewRatingLayout)).setRating(reviewSummary.rating);
        ((BaseEditText) findViewCached(R.id.editTextTitle)).setText((CharSequence) reviewSummary.title);
        ((BaseEditText) findViewCached(R.id.editTextDescription)).setText((CharSequence) reviewSummary.description);
    }

    @Override
    public final BasePresenter createPresenter() {
        ReviewEditFragment reviewEditFragment = this;
        // str serves only the two null checks, which throw before the presenter is built if either
        // field was never set.
        long id = NumberUtils.orZero(reviewEditFragment.contentId);
        String str = reviewEditFragment.contentType;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentType");
        }
        str = reviewEditFragment.artworkImageUrl;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("artworkImageUrl");
        }
        return new ReviewSubmitPresenter(id, reviewEditFragment.contentType, reviewEditFragment.artworkImageUrl, reviewEditFragment.userReview);
    }

    @Override
    public final View findViewCached(int i) {
        // Lazily builds an id-to-view map, and a hit returns at once. A miss searches the
        // fragment's root and stores the result even when it is null, so a missing id is searched
        // again on each call because get returns null. Before the view exists, nothing is cached
        // and null is returned.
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
        // Clearing after super.onDestroyView drops references to the old view tree. A recreated
        // view is then searched afresh instead of stale views being returned.
        clearViewCache();
    }
}
