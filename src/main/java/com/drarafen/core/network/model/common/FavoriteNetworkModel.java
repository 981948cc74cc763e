/*
 * Holds a favorite's id and updatedAt string as parsed by Gson. Both non-field constructors pass
 * nulls, so a new instance starts with both fields null.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public class FavoriteNetworkModel {
    @SerializedName(value = "id") private final Long id;
    @SerializedName(value = "updated_at") public final String updatedAt;

    private FavoriteNetworkModel(Long id, String updatedAt) {
        this.id = id;
        this.updatedAt = updatedAt;
    }

    private FavoriteNetworkModel(Long id, String updatedAt, int defaultsMask) {
        this(null, null);
    }

    public FavoriteNetworkModel() {
        this(null, null, 3);
    }
}
