/*
 * Holds one subtitle's id, url and language as parsed by Gson.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public class SubtitleNetworkModel {
    @SerializedName(value = "id") public final Long id;
    @SerializedName(value = "url") public final String url;
    @SerializedName(value = "language") public final String language;

    private SubtitleNetworkModel(Long id,
                                 String url,
                                 String language
    ) {
        this.id = id;
        this.url = url;
        this.language = language;
    }

    /**
     * Ignores its arguments and mask, leaving all three fields null.
     */
    private SubtitleNetworkModel(Long id,
                                 String url,
                                 String language,
                                 int defaultsMask
    ) {
        this(null, null, null);
    }

    public SubtitleNetworkModel() {
        // 7 sets the low three bits; it has no effect because defaultsMask is not read.
        this(null, null, null, 7);
    }
}
