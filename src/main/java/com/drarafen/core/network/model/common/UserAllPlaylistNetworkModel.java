package com.drarafen.core.network.model.common;

import unnamed.JsonKey;

/**
 * All fields are private, and this class gives outside code no accessor to them.
 */
public class UserAllPlaylistNetworkModel {
    @JsonKey(value = "id") private final Long id;
    @JsonKey(value = "user_id") private final Long userId;
    @JsonKey(value = "type") private final Integer type;
    @JsonKey(value = "name") private final String name;
    @JsonKey(value = "sort_by") private final String sortBy;
    @JsonKey(value = "sort_type") private final String sortType;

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

    /**
     * Discards every argument and the mask, leaving all six fields null.
     */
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

    /**
     * 63 = 2^6 - 1, one bit per field. This is the only public constructor.
     */
    public UserAllPlaylistNetworkModel() {
        this(null, null, null, null, null, null, 63);
    }
}
