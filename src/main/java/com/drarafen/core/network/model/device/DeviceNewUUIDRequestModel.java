package com.drarafen.core.network.model.device;

import unnamed.dui;
import unnamed.elm;

public final class DeviceNewUUIDRequestModel {

    @dui(a = "uuid")
    private final String uuid;

    @dui(a = "human_readable_name")
    private final String readableName;

    /**
     * Each argument goes through elm.b with its parameter name before either field is set.
     */
    public DeviceNewUUIDRequestModel(String uuid, String readableName) {
        elm.b(uuid, "uuid");
        elm.b(readableName, "readableName");
        this.uuid = uuid;
        this.readableName = readableName;
    }

}
