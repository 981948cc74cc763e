/*
 * Links one piece of content to a playlist by id, with its position in order and the nested audio
 * model, all parsed by Gson.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public class PlaylistContentNetworkModel {
    @SerializedName(value = "id") public final Long id;
    @SerializedName(value = "playlist_id") public final Long playlistId;
    @SerializedName(value = "content_id") public final Long contentId;
    @SerializedName(value = "order") public final Long order;
    @SerializedName(value = "content") public final AudioNetworkModel content;

    private PlaylistContentNetworkModel(Long id, Long playlistId, Long contentId, Long order, AudioNetworkModel content) {
        this.id = id;
        this.playlistId = playlistId;
        this.contentId = contentId;
        this.order = order;
        this.content = content;
    }

    /**
     * Public, yet ignores all its arguments and the mask, so the result always has all five fields
     * null.
     */
    public PlaylistContentNetworkModel(Long id, Long playlistId, Long contentId, Long order, AudioNetworkModel content,
                                       int defaultsMask) {
        this(null, null, null, null, null);
    }

    public PlaylistContentNetworkModel() {
        // 31 sets five bits, but only the call's shape matters because defaultsMask is not read.
        this(null, null, null, null, null, 31);
    }
}
