package com.drarafen.core.network.model.playlist.request;

import java.util.ArrayList;

import unnamed.dui;
import unnamed.elm;

public final class PlaylistAddAudioRequestModel {

    @dui(a = "contents")
    private final ArrayList<Long> contents;

    public PlaylistAddAudioRequestModel(ArrayList<Long> listOfContentId) {
        elm.b(listOfContentId, "listOfContentId");
        // The list is kept, not copied, so later changes to it show in this request.
        this.contents = listOfContentId;
    }

}
