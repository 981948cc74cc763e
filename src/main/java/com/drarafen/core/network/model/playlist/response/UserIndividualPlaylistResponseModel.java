/*
 * Adds nothing to UserIndividualPlaylistNetworkModel; the no-arg constructor only forwards seven
 * nulls and 127 to it.
 */
package com.drarafen.core.network.model.playlist.response;

import com.drarafen.core.network.model.common.UserIndividualPlaylistNetworkModel;

public final class UserIndividualPlaylistResponseModel extends UserIndividualPlaylistNetworkModel {

    public UserIndividualPlaylistResponseModel() {
        super(null, null, null, null, null, null, null, 127);
    }
}
