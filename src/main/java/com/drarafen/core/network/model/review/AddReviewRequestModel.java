/*
 * Gson writes an instance as a JSON object with the keys title, description and rating, taken from
 * the SerializedName values. The constructor throws on a null title or description and stores
 * rating exactly as given, with no bounds.
 */
package com.drarafen.core.network.model.review;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * A new review of a content item: its title, text and star rating.
 */
public class AddReviewRequestModel {
    @SerializedName(value = "title")
    private final String title;

    @SerializedName(value = "description")
    private final String description;

    @SerializedName(value = "rating")
    private final int rating;

    public AddReviewRequestModel(String title, String description, int rating) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(description, "description");
        this.title = title;
        this.description = description;
        this.rating = rating;
    }
}
