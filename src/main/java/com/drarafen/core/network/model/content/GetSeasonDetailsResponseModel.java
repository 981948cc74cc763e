/*
 * Season details response that starts empty by passing nulls, false and mask 4095 to the season
 * constructor.
 */
package com.drarafen.core.network.model.content;

import com.drarafen.core.network.model.common.SeasonNetworkModel;

public final class GetSeasonDetailsResponseModel extends SeasonNetworkModel {
    public GetSeasonDetailsResponseModel() {
        super(null, null, null, null, null, null, null, null, null, null, null, false, 4095);
    }
}
