/*
 * Presenter for editing a review of mediaId: on first attach it prefills the view with an existing
 * review, and on every attach it shows the artwork with a flag telling whether contentType names
 * an album. When an add or update response carries a review, it passes the converted summary to
 * the parent presenter.
 */
package unnamed

import com.drarafen.core.network.model.common.ContentType
import com.drarafen.core.network.model.review.AddReviewResponseModel
import com.drarafen.core.network.model.review.UpdateReviewResponseModel

class ReviewSubmitPresenter(
    @JvmField val mediaId: Long,
    private val contentType: String,
    private val artworkImageUrl: String,
    @JvmField val review: ReviewSummary?
) : BasePresenter2<ReviewEditView, BaseViewState>() {

    private fun homePresenter() = parentPresenter as ActionPresenter

    override fun onFirstAttach() {
        if (review !== null) {
            view.setUserReview(review)
        }
    }

    override fun onAttach() {
        view.setArtwork(artworkImageUrl, contentType == ContentType.ALBUM.typeName)
    }

    @Subscribe
    fun onAddReviewResponse(responseModel: AddReviewResponseModel) {
        view.setLoadingVisible(false)
        // A response without a review only hides the loading indicator.
        responseModel.review?.let { homePresenter().showUserReview(ReviewSummary.ReviewSummaryFactory.fromReview(it)) }
    }

    @Subscribe
    fun onUpdateReviewResponse(responseModel: UpdateReviewResponseModel) {
        view.setLoadingVisible(false)
        responseModel.review?.let { homePresenter().showUserReview(ReviewSummary.ReviewSummaryFactory.fromReview(it)) }
    }

}
