/*
 * Wraps a nullable average score for a section item, read from "average_score". The public
 * constructor leaves it null for Gson to fill.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public class SectionReviewStatisticsNetworkModel {
    @SerializedName(value = "average_score") public final Double averageScore;

    private SectionReviewStatisticsNetworkModel(Double averageScore) {
        this.averageScore = averageScore;
    }

    private SectionReviewStatisticsNetworkModel(Double averageScore, int defaultsMask) {
        this(null);
    }

    public SectionReviewStatisticsNetworkModel() {
        this(null, 1);
    }
}
