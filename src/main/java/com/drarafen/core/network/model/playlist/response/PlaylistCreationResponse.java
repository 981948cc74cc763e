/*
 * A UserIndividualPlaylistNetworkModel subclass with no own members; the no-arg constructor
 * supplies seven nulls and 127 upward.
 */
package com.drarafen.core.network.model.playlist.response;

import com.drarafen.core.network.model.common.UserIndividualPlaylistNetworkModel;

public final class PlaylistCreationResponse extends UserIndividualPlaylistNetworkModel {

    public PlaylistCreationResponse() {
        super(null, null, null, null, null, null, null, 127);
    }
}
