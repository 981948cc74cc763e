/*
 * Extends PlaylistContentNetworkModel unchanged; construction forwards five nulls and 31, the same
 * call the reordered-content response makes.
 */
package com.drarafen.core.network.model.playlist.response;

import com.drarafen.core.network.model.common.PlaylistContentNetworkModel;

public final class PlaylistContentResponseModel extends PlaylistContentNetworkModel {

    public PlaylistContentResponseModel() {
        super(null, null, null, null, null, 31);
    }
}
