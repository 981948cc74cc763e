/*
 * Holds a playlist summary: id, user id, integer type, name and sort settings, all parsed by Gson.
 * Every field is private with no accessor here, so the values can be reached only through
 * reflection, such as Gson's own serialization.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public class UserAllPlaylistNetworkModel {
    @SerializedName(value = "id") private final Long id;
    @SerializedName(value = "user_id") private final Long userId;
    @SerializedName(value = "type") private final Integer type;
    @SerializedName(value = "name") private final String name;
    /**
     * sort_by and sort_type arrive as raw strings, and nothing here checks them against allowed
     * values.
     */
    @SerializedName(value = "sort_by") private final String sortBy;
    @SerializedName(value = "sort_type") private final String sortType;

    private UserAllPlaylistNetworkModel(Long id,
                                        Long userId,
                                        Integer type,
                                        String name,
                                        String sortBy,
                                        String sortType
    ) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.name = name;
        this.sortBy = sortBy;
        this.sortType = sortType;
    }

    private UserAllPlaylistNetworkModel(Long id,
                                        Long userId,
                                        Integer type,
                                        String name,
                                        String sortBy,
                                        String sortType,
                                        int defaultsMask
    ) {
        this(null, null, null, null, null, null);
    }

    public UserAllPlaylistNetworkModel() {
        // 63 sets the low six bits. The masking constructor does not read it, so all six fields
        // start null.
        this(null, null, null, null, null, null, 63);
    }
}
