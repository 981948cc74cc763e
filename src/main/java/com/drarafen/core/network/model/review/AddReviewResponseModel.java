package com.drarafen.core.network.model.review;

import com.drarafen.core.network.model.common.ReviewNetworkModel;

import com.google.gson.annotations.SerializedName;

/**
 * Model containing information about the response to adding a review.
 */
public final class AddReviewResponseModel {

    /**
     * The review that has been added.
     */
    @SerializedName(value = "review")
    public final ReviewNetworkModel review;

    private AddReviewResponseModel(ReviewNetworkModel review) {
        this.review = review;
    }

    /**
     * Leaves review null, so readers must handle a review that was never filled in.
     */
    public AddReviewResponseModel() {
        this(null);
    }
}
