package com.drarafen.core.network.model.review;

import com.drarafen.core.network.model.common.ReviewNetworkModel;

import com.google.gson.annotations.SerializedName;

/**
 * Model containing information about the result of updating a review.
 */
public final class UpdateReviewResponseModel {

    @SerializedName(value = "review")
    public final ReviewNetworkModel review;

    private UpdateReviewResponseModel(ReviewNetworkModel review) {
        this.review = review;
    }

    /**
     * Leaves review null, so readers must handle a missing updated review.
     */
    public UpdateReviewResponseModel() {
        this(null);
    }
}
