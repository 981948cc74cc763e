package com.drarafen.core.network.model.common;

import unnamed.JsonKey;

public class ScoreNetworkModel {
    @JsonKey(value = "average_score") public final Double averageScore;

    private ScoreNetworkModel(Double averageScore) {
        this.averageScore = averageScore;
    }

    private ScoreNetworkModel(Double averageScore, int defaultsMask) {
        this(null);
    }

    /**
     * Always yields a null averageScore, because the mask constructor ignores its value.
     */
    public ScoreNetworkModel() {
        this(null, 1);
    }
}
