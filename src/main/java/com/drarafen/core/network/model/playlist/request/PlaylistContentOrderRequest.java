/*
 * Request body with one primitive position, sent under the key position and taken from
 * contentOrder.
 */
package com.drarafen.core.network.model.playlist.request;

import com.google.gson.annotations.SerializedName;

public final class PlaylistContentOrderRequest {

    @SerializedName("position")
    private final long position;

    public PlaylistContentOrderRequest(long contentOrder) {
        this.position = contentOrder;
    }

}
