/*
 * Pairs a section header with its list of items, both parsed by Gson from the section and list
 * keys.
 */
package com.drarafen.core.network.model.common;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SectionContainerNetworkModel {
    @SerializedName(value = "section") public final SectionNetworkModel section;
    @SerializedName(value = "list") public final ArrayList<SectionItemNetworkModel> list;

    private SectionContainerNetworkModel(SectionNetworkModel section, ArrayList<SectionItemNetworkModel> list) {
        this.section = section;
        this.list = list;
    }

    /**
     * Public, but returns an instance with both fields null whatever is passed.
     */
    public SectionContainerNetworkModel(SectionNetworkModel section, ArrayList list, int defaultsMask) {
        this(null, null);
    }

    public SectionContainerNetworkModel() {
        this(null, null, 3);
    }
}
