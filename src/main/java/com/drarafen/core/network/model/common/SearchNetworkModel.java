/*
 * Top-level search result that pairs content groups with channel results. Gson parses each nested
 * model from the contentData and channelData keys.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public class SearchNetworkModel {
    @SerializedName(value = "contentData") public final SearchContentNetworkModel contentData;
    @SerializedName(value = "channelData") public final SearchChannelNetworkModel channelData;

    private SearchNetworkModel(SearchContentNetworkModel contentData,
                               SearchChannelNetworkModel channelData
    ) {
        this.contentData = contentData;
        this.channelData = channelData;
    }

    /**
     * Public, but both groups come out null whatever the arguments are.
     */
    public SearchNetworkModel(SearchContentNetworkModel contentData,
                              SearchChannelNetworkModel channelData,
                              int defaultsMask
    ) {
        this(null, null);
    }

    public SearchNetworkModel() {
        // 3 sets two bits; defaultsMask is not read.
        this(null, null, 3);
    }
}
