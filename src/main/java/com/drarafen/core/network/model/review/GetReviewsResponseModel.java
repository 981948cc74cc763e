/*
 * Holds a page of reviews plus rating totals, each bound to a JSON key by SerializedName. The
 * public no-arg constructor sets every field to null through the private one, so a key the
 * response leaves out stays null.
 */
package com.drarafen.core.network.model.review;

import com.drarafen.core.network.model.common.ReviewNetworkModel;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Model containing information about the response to getting reviews.
 */
public final class GetReviewsResponseModel {

    /**
     * List of returned reviews.
     */
    @SerializedName(value = "reviews")
    public final ArrayList<ReviewNetworkModel> reviews;

    /**
     * Integer rather than int, so an absent count reads as null, not 0.
     */
    @SerializedName(value = "reviews_count")
    public final Integer reviewsCount;

    @SerializedName(value = "user_ratings_count")
    public final Integer userRatingsCount;

    /**
     * Each star level has its own key, total_count_star1 through total_count_star5; nothing here
     * sums them or checks them against reviewsCount.
     */
    @SerializedName(value = "total_count_star1")
    public final Integer totalCountStar1;

    @SerializedName(value = "total_count_star2")
    public final Integer totalCountStar2;

    @SerializedName(value = "total_count_star3")
    public final Integer totalCountStar3;

    @SerializedName(value = "total_count_star4")
    public final Integer totalCountStar4;

    @SerializedName(value = "total_count_star5")
    public final Integer totalCountStar5;

    private GetReviewsResponseModel(ArrayList<ReviewNetworkModel> reviews,
            Integer reviewsCount,
            Integer userRatingsCount,
            Integer totalCountStar1,
            Integer totalCountStar2,
            Integer totalCountStar3,
            Integer totalCountStar4,
            Integer totalCountStar5) {
        this.reviews = reviews;
        this.reviewsCount = reviewsCount;
        this.userRatingsCount = userRatingsCount;
        this.totalCountStar1 = totalCountStar1;
        this.totalCountStar2 = totalCountStar2;
        this.totalCountStar3 = totalCountStar3;
        this.totalCountStar4 = totalCountStar4;
        this.totalCountStar5 = totalCountStar5;
    }

    /**
     * All eight fields start null; Gson, through this constructor, then overwrites only the keys
     * present in the body.
     */
    public GetReviewsResponseModel() {
        this(null, null, null, null, null, null, null, null);
    }
}
