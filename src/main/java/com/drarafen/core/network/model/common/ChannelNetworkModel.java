/*
 * Gson-mapped channel: id, name, logo, cover, artwork and about text, follower count, a unique
 * link and the ids of its content as a list of Longs. Built through the public no-arg constructor,
 * every field starts out null. GetChannelDetailsResponseModel extends it without adding fields.
 */
package com.drarafen.core.network.model.common;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ChannelNetworkModel {
    @SerializedName("id")
    public final Long channelId;

    @SerializedName("name")
    public final String channelName;

    @SerializedName("logo")
    public final String logo;

    /**
     * Only ids are held here, not full ContentNetworkModel entries.
     */
    @SerializedName("content")
    public final ArrayList<Long> contentIds;

    @SerializedName("cover")
    public final String cover;

    @SerializedName("artwork")
    public final String artwork;

    @SerializedName("about")
    public final String about;

    @SerializedName("followers")
    public final Long followers;

    @SerializedName("unique_link")
    public final String uniqueLink;

    private ChannelNetworkModel(
            Long channelId,
            String channelName,
            String logo,
            ArrayList<Long> contentIds,
            String cover,
            String artwork,
            String about,
            Long followers,
            String uniqueLink) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.logo = logo;
        this.contentIds = contentIds;
        this.cover = cover;
        this.about = about;
        this.artwork = artwork;
        this.followers = followers;
        this.uniqueLink = uniqueLink;
    }

    // Kotlin default-arguments constructor; every field starts out null
    public ChannelNetworkModel(
            Long channelId,
            String channelName,
            String logo,
            ArrayList contentIds,
            String cover,
            String artwork,
            String about,
            Long followers,
            String uniqueLink,
            int mask) {
        this(null, null, null, null, null, null, null, null, null);
    }

    public ChannelNetworkModel() {
        // 511 sets nine bits, one per field, so all nine start null.
        this((Long)null, (String)null, (String)null, (ArrayList)null, (String)null, (String)null, (String)null, (Long)null, (String)null, 511);
    }
}
