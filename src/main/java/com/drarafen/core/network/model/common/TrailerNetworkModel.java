/*
 * Wraps a single trailer url read by Gson. The public constructor leaves it null until the "url"
 * key is parsed.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public class TrailerNetworkModel {
    @SerializedName(value = "url") public final String url;

    private TrailerNetworkModel(String url) {
        this.url = url;
    }

    private TrailerNetworkModel(String url, int defaultsMask) {
        this(null);
    }

    public TrailerNetworkModel() {
        this(null, 1);
    }
}
