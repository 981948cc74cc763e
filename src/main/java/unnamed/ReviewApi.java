package unnamed;

import com.drarafen.core.network.model.review.AddReviewRequestModel;
import com.drarafen.core.network.model.review.AddReviewResponseModel;
import com.drarafen.core.network.model.review.GetReviewsResponseModel;
import com.drarafen.core.network.model.review.GetUserReviewResponseModel;
import com.drarafen.core.network.model.review.UpdateReviewRequestModel;
import com.drarafen.core.network.model.review.UpdateReviewResponseModel;

/**
 * API-service interface
 */
public interface ReviewApi {
    @esx(a = "reviews/{contentId}")
    ert<GetReviewsResponseModel> getReviews(@etk(a = "contentId") long contentId);

    @etg(a = "reviews/{contentId}")
    ert<AddReviewResponseModel> addReview(@etk(a = "contentId") long contentId, @ess AddReviewRequestModel addReviewRequestModel);

    /**
     * The reviews/ path takes a review id here, but a content id in getReviews and addReview.
     */
    @etf(a = "reviews/{reviewId}")
    ert<UpdateReviewResponseModel> updateReview(@etk(a = "reviewId") long reviewId, @ess UpdateReviewRequestModel updateReviewRequestModel);

    @esx(a = "reviews/userReview/{contentId}")
    ert<GetUserReviewResponseModel> getUserReview(@etk(a = "contentId") long contentId);
}
