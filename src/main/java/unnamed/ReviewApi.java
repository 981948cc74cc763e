/*
 * Retrofit declarations that read a content item's reviews and the user's own review, and add or
 * update a review.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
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
    /**
     * The path id here is the content id.
     */
    @GET("reviews/{contentId}")
    Call<GetReviewsResponseModel> getReviews(@Path("contentId") long contentId);

    /**
     * Same path as getReviews; the POST with its body adds a review to that content.
     */
    @POST("reviews/{contentId}")
    Call<AddReviewResponseModel> addReview(@Path("contentId") long contentId, @Body AddReviewRequestModel addReviewRequestModel);

    /**
     * Here the path id is the review's own id, not a content id, even though the path prefix is
     * the same.
     */
    @PATCH("reviews/{reviewId}")
    Call<UpdateReviewResponseModel> updateReview(@Path("reviewId") long reviewId, @Body UpdateReviewRequestModel updateReviewRequestModel);

    /**
     * Reads the user's review for a content id under the userReview segment.
     */
    @GET("reviews/userReview/{contentId}")
    Call<GetUserReviewResponseModel> getUserReview(@Path("contentId") long contentId);
}
