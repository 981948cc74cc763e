package com.drarafen.core.network.model.settings;

/**
 * Object that contains response to the register given device to notifications request from server.
 */
public final class RegisterDeviceForNotificationsResponseModel {
}
