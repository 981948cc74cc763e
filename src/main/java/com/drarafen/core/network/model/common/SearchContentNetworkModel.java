/*
 * Groups content search results by kind, with one SearchContentByTypeNetworkModel for each JSON
 * key: ALBUM, AUDIO, MOVIE, EPISODE, SEASON and SERIES. The keys are upper case and must match the
 * JSON exactly, since Gson binds each field only through its @SerializedName value. A kind with no
 * key in the response stays null, so callers check each group before reading its total or list.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public final class SearchContentNetworkModel {
    @SerializedName(value = "ALBUM") public final SearchContentByTypeNetworkModel album;
    @SerializedName(value = "AUDIO") public final SearchContentByTypeNetworkModel audio;
    @SerializedName(value = "MOVIE") public final SearchContentByTypeNetworkModel movie;
    @SerializedName(value = "EPISODE") public final SearchContentByTypeNetworkModel episode;
    @SerializedName(value = "SEASON") public final SearchContentByTypeNetworkModel season;
    @SerializedName(value = "SERIES") public final SearchContentByTypeNetworkModel series;

    private SearchContentNetworkModel(SearchContentByTypeNetworkModel album,
                                      SearchContentByTypeNetworkModel audio,
                                      SearchContentByTypeNetworkModel movie,
                                      SearchContentByTypeNetworkModel episode,
                                      SearchContentByTypeNetworkModel season,
                                      SearchContentByTypeNetworkModel series
    ) {
        this.album = album;
        this.audio = audio;
        this.movie = movie;
        this.episode = episode;
        this.season = season;
        this.series = series;
    }

    /**
     * Ignores all six groups and the mask and passes null for each.
     */
    private SearchContentNetworkModel(SearchContentByTypeNetworkModel album,
                                      SearchContentByTypeNetworkModel audio,
                                      SearchContentByTypeNetworkModel movie,
                                      SearchContentByTypeNetworkModel episode,
                                      SearchContentByTypeNetworkModel season,
                                      SearchContentByTypeNetworkModel series,
                                      int defaultsMask
    ) {
        this(null, null, null, null, null, null);
    }

    public SearchContentNetworkModel() {
        // 63 sets the low six bits; the value is never read.
        this(null, null, null, null, null, null, 63);
    }
}
