package com.drarafen.core.network.model.settings;

import com.drarafen.core.network.model.common.NotificationSettingsNetworkModel;

/**
 * Object that contains response to the get notification settings request from server.
 */
public final class GetNotificationSettingsResponseModel extends NotificationSettingsNetworkModel {

    /**
     * Passes null for every setting, so an unset setting stays null and is not read as false.
     */
    public GetNotificationSettingsResponseModel() {
        super(null, null, null, null, null, 31);
    }
}
