package com.drarafen.core.network.model.content;

import java.util.ArrayList;

import unnamed.dui;
import unnamed.elm;

public final class GetContentProductsRequestModel {

    @dui(a = "contentIds")
    private final ArrayList<Long> contentIds;

    public GetContentProductsRequestModel(ArrayList<Long> contentIdList) {
        elm.b(contentIdList, "contentIdList");
        // The list is kept, not copied, so later changes to it show in this request.
        this.contentIds = contentIdList;
    }

}
