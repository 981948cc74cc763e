package com.drarafen.core.network.model.playlist.request;

import unnamed.dui;
import unnamed.elm;

/**
 * Only the name comes from the caller; the sort fields always hold the fixed defaults.
 */
public final class PlaylistCreateRequestModel {

    @dui(a = "name")
    private final String name;

    @dui(a = "sort_by")
    private final String sortBy;

    @dui(a = "sort_type")
    private final String sortType;

    /**
     * This constructor is private, so the three checks run only on values passed in by the public
     * constructor.
     */
    private PlaylistCreateRequestModel(String name, String sortingName, String sortingType) {
        elm.b(name, "name");
        elm.b(sortingName, "sortingName");
        elm.b(sortingType, "sortingType");
        this.name = name;
        this.sortBy = sortingName;
        this.sortType = sortingType;
    }

    // Sorting arguments are ignored; the defaults "NONE" and "ASC" are always used.
    public PlaylistCreateRequestModel(String name, String sortingName, String sortingType, int defaultsMask) {
        this(name, "NONE", "ASC");
    }

}
