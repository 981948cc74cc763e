/*
 * Request body for a new playlist, with a name and sort settings under name, sort_by and
 * sort_type. The public constructor forwards only the name, and the private one null-checks all
 * three values before setting any field.
 */
package com.drarafen.core.network.model.playlist.request;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistCreateRequestModel {

    @SerializedName("name")
    private final String name;

    @SerializedName("sort_by")
    private final String sortBy;

    @SerializedName("sort_type")
    private final String sortType;

    private PlaylistCreateRequestModel(String name, String sortingName, String sortingType) {
        // Each check throws before any field is set; the public constructor passes literal sort
        // values, so only a null name can fail here.
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(sortingName, "sortingName");
        Intrinsics.checkParameterIsNotNull(sortingType, "sortingType");
        this.name = name;
        this.sortBy = sortingName;
        this.sortType = sortingType;
    }

    // Sorting arguments are ignored; the defaults "NONE" and "ASC" are always used.
    public PlaylistCreateRequestModel(String name, String sortingName, String sortingType, int defaultsMask) {
        this(name, "NONE", "ASC");
    }

}
