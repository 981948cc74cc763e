/*
 * Wraps a nullable average score. The no-argument constructor leaves it null until Gson sets it
 * from the "average_score" key.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public class ScoreNetworkModel {
    @SerializedName(value = "average_score") public final Double averageScore;

    private ScoreNetworkModel(Double averageScore) {
        this.averageScore = averageScore;
    }

    private ScoreNetworkModel(Double averageScore, int defaultsMask) {
        this(null);
    }

    public ScoreNetworkModel() {
        this(null, 1);
    }
}
