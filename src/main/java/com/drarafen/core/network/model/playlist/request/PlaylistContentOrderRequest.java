package com.drarafen.core.network.model.playlist.request;

import unnamed.dui;

public final class PlaylistContentOrderRequest {

    @dui(a = "position")
    private final long position;

    /**
     * Stored unchecked, so any long is accepted, including zero and negative values.
     */
    public PlaylistContentOrderRequest(long contentOrder) {
        this.position = contentOrder;
    }

}
