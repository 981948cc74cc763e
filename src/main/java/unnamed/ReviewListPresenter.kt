/*
 * Loads every review and the user's own review for mediaId on first attach, stores them with
 * rating counts in a ReviewSnapshot, and redraws the summary from the constructor values plus that
 * state after each response and on each attach. Taps on title or text and the submit action go to
 * the parent presenter, and setUserReview lets a caller replace the user's review. Failures of its
 * two tagged requests only hide the loading indicator.
 */
package unnamed

import com.drarafen.core.network.model.review.GetReviewsResponseModel
import com.drarafen.core.network.model.review.GetUserReviewResponseModel

class ReviewListPresenter(
    private val mediaId: Long,
    private val contentType: String,
    private val artworkImageUrl: String,
    private val reviewTitle: String?,
    private val rating: Double?,
    private val reviewText: String?,
    private val ratingMin: Double?,
    private val ratingMax: Double?
) : BasePresenter2<ReviewSummaryView, ReviewSnapshot>() {

    override fun createViewState() = ReviewSnapshot()

    private fun homePresenter() = parentPresenter as ActionPresenter

    override fun onFirstAttach() {
        // The tags let onErrorResponse recognise these two calls.
        executeCall(
            ApiClient.instance.reviewApi.getReviews(mediaId),
            GetReviewsResponseModel::class.java,
            "TAG_GET_REVIEWS_REQUEST", true)
        executeCall(
            ApiClient.instance.reviewApi.getUserReview(mediaId),
            GetUserReviewResponseModel::class.java,
            "TAG_GET_USER_REVIEW_REQUEST", true)
    }

    override fun onAttach() {
        refreshView()
    }

    fun onTitleClicked() {
        // Nothing happens when reviewTitle is null; the same holds for reviewText below.
        if (reviewTitle != null) {
            homePresenter().openImdbLink(reviewTitle)
        }
    }

    fun onTextClicked() {
        if (reviewText != null) {
            homePresenter().openRottenTomatoesLink(reviewText)
        }
    }

    fun submitReview() {
        homePresenter().openReviewDialog(mediaId, contentType, artworkImageUrl, viewState.userReview)
    }

    fun setUserReview(userReview: ReviewSummary) {
        viewState.userReview = userReview
        refreshView()
    }

    @Subscribe
    fun onGetReviewsResponse(responseModel: GetReviewsResponseModel) {
        view.setLoadingVisible(false)
        viewState.ratingCounts = RatingCounts.factory.fromReviewsResponse(responseModel)
        viewState.reviews = ListUtils.toArrayList(responseModel.reviews?.map { ReviewSummary.ReviewSummaryFactory.fromReview(it) })
        refreshView()
    }

    @Subscribe
    fun onGetUserReviewResponse(responseModel: GetUserReviewResponseModel) {
        view.setLoadingVisible(false)
        viewState.userReview = ReviewSummary.ReviewSummaryFactory.fromReview(responseModel)
        refreshView()
    }

    @Subscribe
    override fun onErrorResponse(networkError: NetworkError) {
        // Failures of any other request fall back to the base handling.
        when(networkError.tag) {
            "TAG_GET_REVIEWS_REQUEST", "TAG_GET_USER_REVIEW_REQUEST" -> view.setLoadingVisible(false)
            else -> super.onErrorResponse(networkError)
        }
    }

    private fun refreshView() {
        view.showReviewSummary(reviewTitle, rating, reviewText, ratingMin, ratingMax, viewState.ratingCounts,
            viewState.reviews, viewState.userReview)
    }

}
