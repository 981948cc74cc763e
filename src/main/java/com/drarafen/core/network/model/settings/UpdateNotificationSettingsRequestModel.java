/*
 * A request carrying five notification switches, each boxed from a primitive boolean. Unlike the
 * get-settings response, which passes nulls, every value this sends is non-null.
 */
package com.drarafen.core.network.model.settings;

import com.drarafen.core.network.model.common.NotificationSettingsNetworkModel;

/**
 * Object that contains request to update the notification settings from server.
 */
public final class UpdateNotificationSettingsRequestModel extends NotificationSettingsNetworkModel {

    public UpdateNotificationSettingsRequestModel(boolean getAll, boolean otherDeviceSignedIn, boolean channelRelease, boolean availableForDownload, boolean contentReviewRequest) {
        // Arguments are positional, so their order must match the superclass constructor's
        // parameters.
        super(Boolean.valueOf(getAll), Boolean.valueOf(otherDeviceSignedIn), Boolean.valueOf(channelRelease), Boolean.valueOf(availableForDownload), Boolean.valueOf(contentReviewRequest));
    }
}
