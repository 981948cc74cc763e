/*
 * Request body listing content ids under the JSON key contents, used to add entries to a playlist.
 */
package com.drarafen.core.network.model.playlist.request;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistAddAudioRequestModel {

    @SerializedName("contents")
    private final ArrayList<Long> contents;

    public PlaylistAddAudioRequestModel(ArrayList<Long> listOfContentId) {
        // Throws before assignment if the list is null; the list is stored by reference.
        Intrinsics.checkParameterIsNotNull(listOfContentId, "listOfContentId");
        this.contents = listOfContentId;
    }

}
