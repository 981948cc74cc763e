/*
 * Holds one playlist with its id, name, sort settings and contents, a list of
 * PlaylistContentResponseModel parsed by Gson. userId and type are private with no accessor here,
 * while id, name, sortBy, sortType and contents are public. Only the private constructor stores
 * real values. The public masking constructor discards its arguments, so an instance with data
 * comes from deserialization.
 */
package com.drarafen.core.network.model.common;

import com.drarafen.core.network.model.playlist.response.PlaylistContentResponseModel;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class UserIndividualPlaylistNetworkModel {
    @SerializedName(value = "id") public final Long id;
    @SerializedName(value = "user_id") private final Long userId;
    @SerializedName(value = "type") private final Integer type;
    @SerializedName(value = "name") public final String name;
    @SerializedName(value = "sort_by") public final String sortBy;
    @SerializedName(value = "sort_type") public final String sortType;
    /**
     * Null when the key is missing, while an empty JSON array gives an empty list, so callers must
     * handle both cases.
     */
    @SerializedName(value = "contents") public final ArrayList<PlaylistContentResponseModel> contents;

    private UserIndividualPlaylistNetworkModel(Long id,
                                               Long userId,
                                               Integer type,
                                               String name,
                                               String sortBy,
                                               String sortType,
                                               ArrayList<PlaylistContentResponseModel> contents
    ) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.name = name;
        this.sortBy = sortBy;
        this.sortType = sortType;
        this.contents = contents;
    }

    public UserIndividualPlaylistNetworkModel(Long id,
                                              Long userId,
                                              Integer type,
                                              String name,
                                              String sortBy,
                                              String sortType,
                                              ArrayList contents,
                                              int defaultsMask
    ) {
        this(null, null, null, null, null, null, null);
    }

    public UserIndividualPlaylistNetworkModel() {
        // 127 sets the low seven bits; the masking constructor does not read them.
        this(null, null, null, null, null, null, null, 127);
    }
}
