/*
 * One content entry in a playlist update, pairing content_id with order. Its only public
 * constructor takes no arguments and reaches the private one through the mask constructor, so both
 * fields start null.
 */
package com.drarafen.core.network.model.playlist.request;

import com.google.gson.annotations.SerializedName;

public final class PlaylistUpdateContentRequestModel {

    @SerializedName("content_id")
    private final Long contentId;

    @SerializedName("order")
    private final Integer order;

    private PlaylistUpdateContentRequestModel(Long contentId, Integer contentOrder) {
        this.contentId = contentId;
        this.order = contentOrder;
    }

    // Arguments are ignored; both fields are left null.
    private PlaylistUpdateContentRequestModel(Long contentId, Integer contentOrder, int defaultsMask) {
        this(null, null);
    }

    public PlaylistUpdateContentRequestModel() {
        this(null, null, 3);
    }

}
