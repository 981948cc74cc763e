/*
 * Holds one review's id, title, description, integer score, updated_at string, author and handle.
 * All fields are nullable and filled by Gson.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public class ReviewNetworkModel {
    @SerializedName(value = "id") public final Long id;
    @SerializedName(value = "title") public final String title;
    @SerializedName(value = "description") public final String description;
    @SerializedName(value = "score") public final Integer score;
    /**
     * Kept as the raw string from the JSON; this class does no date parsing.
     */
    @SerializedName(value = "updated_at") public final String updatedAt;
    @SerializedName(value = "author") public final String author;
    @SerializedName(value = "handle") public final String handle;

    private ReviewNetworkModel(Long id,
                               String title,
                               String description,
                               Integer score,
                               String updatedAt,
                               String author,
                               String handle
    ) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.score = score;
        this.updatedAt = updatedAt;
        this.author = author;
        this.handle = handle;
    }

    /**
     * Public, but passes null for all seven fields whatever it receives, so it cannot build a
     * populated review.
     */
    public ReviewNetworkModel(Long id,
                              String title,
                              String description,
                              Integer score,
                              String updatedAt,
                              String author,
                              String handle,
                              int defaultsMask
    ) {
        this(null, null, null, null, null, null, null);
    }

    public ReviewNetworkModel() {
        // 127 sets the low seven bits; the masking constructor ignores it.
        this(null, null, null, null, null, null, null, 127);
    }
}
