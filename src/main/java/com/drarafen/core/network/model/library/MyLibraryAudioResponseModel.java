/*
 * Wraps the list found under the JSON key library in a public final field. Both private
 * constructors end at a null list, so the public no-arg constructor yields a null library rather
 * than an empty one.
 */
package com.drarafen.core.network.model.library;

import com.drarafen.core.network.model.common.ContentNetworkModel;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MyLibraryAudioResponseModel {

    @SerializedName("library")
    public final ArrayList<ContentNetworkModel> library;

    private MyLibraryAudioResponseModel(ArrayList<ContentNetworkModel> library) {
        this.library = library;
    }

    // Arguments are ignored; the library is left null.
    private MyLibraryAudioResponseModel(ArrayList<ContentNetworkModel> library, int defaultsMask) {
        this(null);
    }

    public MyLibraryAudioResponseModel() {
        this(null, 1);
    }

}
