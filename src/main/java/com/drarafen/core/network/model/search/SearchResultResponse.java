/*
 * Adds nothing to SearchNetworkModel; construction passes two nulls and 3.
 */
package com.drarafen.core.network.model.search;

import com.drarafen.core.network.model.common.SearchNetworkModel;

public final class SearchResultResponse extends SearchNetworkModel {

    public SearchResultResponse() {
        super(null, null, 3);
    }
}
