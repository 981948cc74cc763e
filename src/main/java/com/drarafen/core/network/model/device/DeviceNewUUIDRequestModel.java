package com.drarafen.core.network.model.device;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceNewUUIDRequestModel {

    @SerializedName("uuid")
    private final String uuid;

    @SerializedName("human_readable_name")
    private final String readableName;

    /**
     * Each argument goes through checkParameterIsNotNull with its parameter name before either field is set.
     */
    public DeviceNewUUIDRequestModel(String uuid, String readableName) {
        Intrinsics.checkParameterIsNotNull(uuid, "uuid");
        Intrinsics.checkParameterIsNotNull(readableName, "readableName");
        this.uuid = uuid;
        this.readableName = readableName;
    }

}
