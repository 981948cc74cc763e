/*
 * Follow state of a channel, held as an integer status from JSON and reduced to a boolean by
 * isFollowing.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public class ChannelFollowStatusNetworkModel {
    @SerializedName("status")
    private final Integer status;

    private ChannelFollowStatusNetworkModel(Integer status) {
        this.status = status;
    }

    // Kotlin default-arguments constructor; status starts out null
    public ChannelFollowStatusNetworkModel(Integer status, int mask) {
        this(null);
    }

    public final boolean isFollowing() {
        // Only a status of exactly 1 counts as following; null, 0 or any other value gives false.
        Integer status = this.status;
        return status != null && status.intValue() == 1;
    }

    public ChannelFollowStatusNetworkModel() {
        this((Integer)null, 1);
    }
}
