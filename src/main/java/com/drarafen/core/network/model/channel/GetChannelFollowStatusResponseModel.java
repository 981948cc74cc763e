/*
 * Follow-status response whose status starts null, so isFollowing() is false until a status of 1
 * is present.
 */
package com.drarafen.core.network.model.channel;

import com.drarafen.core.network.model.common.ChannelFollowStatusNetworkModel;

public final class GetChannelFollowStatusResponseModel extends ChannelFollowStatusNetworkModel {
    public GetChannelFollowStatusResponseModel() {
        super(null, 1);
    }
}
