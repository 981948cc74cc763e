package com.drarafen.core.network.model.settings;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Object that contains request to register given device to notifications from server.
 *
 * @param hwid       is the hardware ID of device based on platform.
 * @param deviceType is the type of platform being used.
 */
public final class RegisterDeviceForNotificationsRequestModel {

    /**
     * hwid is checked for null before either field is set; deviceType is stored as given.
     */
    private RegisterDeviceForNotificationsRequestModel(String hwid, int deviceType) {
        Intrinsics.checkParameterIsNotNull(hwid, "hwid");
        this.hwid = hwid;
        this.deviceType = deviceType;
    }

    // The given device type is ignored; type 3 is always used.
    public RegisterDeviceForNotificationsRequestModel(String hwid, int deviceType, int defaultsMask) {
        // defaultsMask is ignored as well.
        this(hwid, 3);
    }


    @SerializedName(value = "hwid")
    private final String hwid;

    @SerializedName(value = "deviceType")
    private final int deviceType;
}
