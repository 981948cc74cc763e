/*
 * Holds one typed group of content search results, with a public total and list and a private
 * offset and limit. Unlike SearchChannelNetworkModel, total is public, so callers can read the
 * full match count alongside the returned list.
 */
package com.drarafen.core.network.model.common;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class SearchContentByTypeNetworkModel {
    @SerializedName(value = "total") public final Long total;
    @SerializedName(value = "offset") private final Long offset;
    @SerializedName(value = "limit") private final Long limit;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName(value = "list") public final ArrayList<ContentNetworkModel> list;

    private SearchContentByTypeNetworkModel(Long total,
                                            Long offset,
                                            Long limit,
                                            ArrayList<ContentNetworkModel> list
    ) {
        this.total = total;
        this.offset = offset;
        this.limit = limit;
        this.list = list;
    }

    private SearchContentByTypeNetworkModel(Long total,
                                            Long offset,
                                            Long limit,
                                            ArrayList list,
                                            int defaultsMask
    ) {
        this(null, null, null, null);
    }

    public SearchContentByTypeNetworkModel() {
        this(null, null, null, null, 15);
    }
}
