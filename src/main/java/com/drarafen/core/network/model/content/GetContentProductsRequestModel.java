/*
 * Request body carrying a list of content ids under the JSON key contentIds.
 */
package com.drarafen.core.network.model.content;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class GetContentProductsRequestModel {

    @SerializedName("contentIds")
    private final ArrayList<Long> contentIds;

    public GetContentProductsRequestModel(ArrayList<Long> contentIdList) {
        // Throws before the field is set if the list is null; the caller's list is stored by
        // reference.
        Intrinsics.checkParameterIsNotNull(contentIdList, "contentIdList");
        this.contentIds = contentIdList;
    }

}
