package com.drarafen.core.network.model.common;

import unnamed.JsonKey;

public class FavoriteNetworkModel {
    @JsonKey(value = "id") private final Long id;
    @JsonKey(value = "updated_at") public final String updatedAt;

    private FavoriteNetworkModel(Long id, String updatedAt) {
        this.id = id;
        this.updatedAt = updatedAt;
    }

    private FavoriteNetworkModel(Long id, String updatedAt, int defaultsMask) {
        this(null, null);
    }

    /**
     * Mask 3 covers both parameters. The mask constructor ignores all its arguments anyway, so id
     * and updatedAt are null.
     */
    public FavoriteNetworkModel() {
        this(null, null, 3);
    }
}
