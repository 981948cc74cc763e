/*
 * Holds one page of channel search results: the total count, offset, limit and the channels in
 * list. Only list is public. Total, offset and limit are private with no accessor here, so callers
 * see the returned channels but not the paging numbers.
 */
package com.drarafen.core.network.model.common;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SearchChannelNetworkModel {
    @SerializedName(value = "total") private final Long total;
    @SerializedName(value = "offset") private final Long offset;
    @SerializedName(value = "limit") private final Long limit;
    @SerializedName(value = "list") public final ArrayList<ChannelNetworkModel> list;

    private SearchChannelNetworkModel(Long total,
                                      Long offset,
                                      Long limit,
                                      ArrayList<ChannelNetworkModel> list
    ) {
        this.total = total;
        this.offset = offset;
        this.limit = limit;
        this.list = list;
    }

    private SearchChannelNetworkModel(Long total,
                                      Long offset,
                                      Long limit,
                                      ArrayList list,
                                      int defaultsMask
    ) {
        this(null, null, null, null);
    }

    public SearchChannelNetworkModel() {
        // 15 sets the low four bits, but the masking constructor ignores it and gives all nulls.
        this(null, null, null, null, 15);
    }

}
