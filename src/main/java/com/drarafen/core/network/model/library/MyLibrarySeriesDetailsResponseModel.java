package com.drarafen.core.network.model.library;

import com.drarafen.core.network.model.common.ContentNetworkModel;

/**
 * A series of the user's library with its seasons and their episodes.
 */
public final class MyLibrarySeriesDetailsResponseModel extends ContentNetworkModel {
    public MyLibrarySeriesDetailsResponseModel() {
        super();
    }
}
