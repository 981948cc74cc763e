/*
 * Holds the id returned for a device. The public no-arg constructor chains through the mask
 * constructor to the private one, so a new instance starts with a null id.
 */
package com.drarafen.core.network.model.device;

import com.google.gson.annotations.SerializedName;

public final class DeviceNewUUIDResponseModel {

    @SerializedName("id")
    private final Long id;

    private DeviceNewUUIDResponseModel(Long device_id) {
        this.id = device_id;
    }

    // Arguments are ignored; the id is left null.
    private DeviceNewUUIDResponseModel(Long id, int defaultsMask) {
        this(null);
    }

    public DeviceNewUUIDResponseModel() {
        this(null, 1);
    }

}
