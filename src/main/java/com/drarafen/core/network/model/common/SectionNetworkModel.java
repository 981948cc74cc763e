/*
 * Holds a section header's id, title and integer order, parsed by Gson. Only the no-argument
 * constructor is public, and it leaves all three fields null.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public class SectionNetworkModel {
    @SerializedName(value = "id") public final Long id;
    @SerializedName(value = "title") public final String title;
    @SerializedName(value = "order") public final Integer order;

    private SectionNetworkModel(Long id, String title, Integer order) {
        this.id = id;
        this.title = title;
        this.order = order;
    }

    private SectionNetworkModel(Long id, String title, Integer order, int defaultsMask) {
        this(null, null, null);
    }

    public SectionNetworkModel() {
        // 7 sets three low bits; the masking constructor does not read them.
        this(null, null, null, 7);
    }
}
