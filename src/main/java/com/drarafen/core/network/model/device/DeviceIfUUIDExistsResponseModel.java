/*
 * Fieldless response type; an instance carries no data beyond its existence.
 */
package com.drarafen.core.network.model.device;

public final class DeviceIfUUIDExistsResponseModel {
}
