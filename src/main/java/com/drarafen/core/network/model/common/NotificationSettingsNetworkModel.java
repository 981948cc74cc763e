/*
 * Holds five notification switches read by Gson. They are Boolean rather than boolean, so a
 * missing key stays null and can be told apart from false.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public class NotificationSettingsNetworkModel {
    @SerializedName(value = "all") public final Boolean all;
    @SerializedName(value = "otherDeviceSignedIn") public final Boolean otherDeviceSignedIn;
    @SerializedName(value = "channelRelease") public final Boolean channelRelease;
    @SerializedName(value = "availableForDownload") public final Boolean availableForDownload;
    @SerializedName(value = "contentReviewRequest") public final Boolean contentReviewRequest;

    /**
     * This is the only constructor here that keeps its arguments; a null for any switch is stored
     * as null.
     */
    public NotificationSettingsNetworkModel(
            Boolean all,
            Boolean otherDeviceSignedIn,
            Boolean channelRelease,
            Boolean availableForDownload,
            Boolean contentReviewRequest
    ) {
        this.all = all;
        this.otherDeviceSignedIn = otherDeviceSignedIn;
        this.channelRelease = channelRelease;
        this.availableForDownload = availableForDownload;
        this.contentReviewRequest = contentReviewRequest;
    }

    /**
     * Public, but discards every argument, including the mask, and sets all five switches to null.
     */
    public NotificationSettingsNetworkModel(
            Boolean all,
            Boolean otherDeviceSignedIn,
            Boolean channelRelease,
            Boolean availableForDownload,
            Boolean contentReviewRequest,
            int defaultsMask
    ) {
        this(null, null, null, null, null);
    }

    public NotificationSettingsNetworkModel() {
        // 31 sets the low five bits. The masking constructor does not read defaultsMask, so the
        // value has no effect on the result.
        this(null, null, null, null, null, 31);
    }
}
