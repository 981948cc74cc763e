package com.drarafen.core.network.model.content;

import com.drarafen.core.network.model.common.ContentNetworkModel;

/**
 * Details of one content item, as content/{contentId} returns them.
 */
public final class GetContentDetailsResponseModel extends ContentNetworkModel {
    public GetContentDetailsResponseModel() {
        super();
    }
}
