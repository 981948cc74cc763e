package com.drarafen.core.network.model.review;

/**
 * The new title, text and star rating of the user's review; the same body as a new review.
 */
public final class UpdateReviewRequestModel extends AddReviewRequestModel {
    public UpdateReviewRequestModel(String title, String description, int rating) {
        super(title, description, rating);
    }
}
