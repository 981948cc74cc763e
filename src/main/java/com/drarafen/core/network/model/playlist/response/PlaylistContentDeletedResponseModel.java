/*
 * Same shape as its superclass UserIndividualPlaylistNetworkModel; the no-arg constructor only
 * forwards seven nulls and 127.
 */
package com.drarafen.core.network.model.playlist.response;

import com.drarafen.core.network.model.common.UserIndividualPlaylistNetworkModel;

public final class PlaylistContentDeletedResponseModel extends UserIndividualPlaylistNetworkModel {

    public PlaylistContentDeletedResponseModel() {
        super(null, null, null, null, null, null, null, 127);
    }
}
