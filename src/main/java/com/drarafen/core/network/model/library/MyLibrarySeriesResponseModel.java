/*
 * Wraps the list found under the JSON key series in a public final field. The public no-arg
 * constructor chains through the mask constructor, so a new instance holds a null list, not an
 * empty one.
 */
package com.drarafen.core.network.model.library;

import com.drarafen.core.network.model.common.ContentNetworkModel;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MyLibrarySeriesResponseModel {

    @SerializedName("series")
    public final ArrayList<ContentNetworkModel> series;

    private MyLibrarySeriesResponseModel(ArrayList<ContentNetworkModel> series) {
        this.series = series;
    }

    // Arguments are ignored; the series list is left null.
    private MyLibrarySeriesResponseModel(ArrayList series, int defaultsMask) {
        this(null);
    }

    public MyLibrarySeriesResponseModel() {
        this(null, 1);
    }
}
