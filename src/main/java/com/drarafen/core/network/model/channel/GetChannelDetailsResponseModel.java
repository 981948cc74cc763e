/*
 * Channel details response carrying exactly ChannelNetworkModel's fields, all starting out null.
 */
package com.drarafen.core.network.model.channel;

import com.drarafen.core.network.model.common.ChannelNetworkModel;

public final class GetChannelDetailsResponseModel extends ChannelNetworkModel {
    public GetChannelDetailsResponseModel() {
        super();
    }
}
