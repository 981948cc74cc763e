/*
 * Request body for changing a playlist's name, sort settings and content entries. The
 * four-argument public constructor stores its values as given, nulls included. The no-arg
 * constructor goes through the mask constructor and leaves all four fields null.
 */
package com.drarafen.core.network.model.playlist.request;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class PlaylistInfoUpdateRequest {

    @SerializedName("name")
    private final String name;

    @SerializedName("sort_by")
    private final String sortBy;

    @SerializedName("sort_type")
    private final String sortType;

    @SerializedName("contents")
    private final ArrayList<PlaylistUpdateContentRequestModel> contents;

    /**
     * No null checks here, unlike the create request; each argument is stored as passed, and the
     * list is kept by reference.
     */
    public PlaylistInfoUpdateRequest(String name, String sortingName, String sortingType, ArrayList<PlaylistUpdateContentRequestModel> contractsList) {
        this.name = name;
        this.sortBy = sortingName;
        this.sortType = sortingType;
        this.contents = contractsList;
    }

    // Arguments are ignored; every field is left null.
    private PlaylistInfoUpdateRequest(String name, String sortingName, String sortingType, ArrayList<PlaylistUpdateContentRequestModel> contractsList, int defaultsMask) {
        this(null, null, null, null);
    }

    public PlaylistInfoUpdateRequest() {
        this(null, null, null, null, 15);
    }

}
