package com.drarafen.core.network.model.settings;

/**
 * Object that contains response to the update notification settings request from server.
 */
public final class UpdateNotificationSettingsResponseModel {
}
