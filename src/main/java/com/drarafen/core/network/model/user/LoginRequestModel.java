package com.drarafen.core.network.model.user;

import unnamed.Intrinsics;
import unnamed.JsonName;

/**
 * Request model for logging in.
 *
 * @param login the email of the user
 * @param password the users password
 * @param deviceHwid the devices hardware identifier
 * @param deviceName the name of the device
 */
public final class LoginRequestModel {
    
    /**
     * Field names differ from the keys: login is sent as email and deviceHwid is sent as hwid.
     */
    @JsonName(name="email") private final String login;
    @JsonName(name="password") private final String password;
    @JsonName(name="hwid") private final String deviceHwid;
    /**
     * This key is camelCase, unlike snake_case keys such as confirm_password, and must match
     * exactly as written.
     */
    @JsonName(name="deviceName") private final String deviceName;
    
    public LoginRequestModel(String email, String password, String hwid, String deviceName) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");
        Intrinsics.checkParameterIsNotNull(hwid, "hwid");
        Intrinsics.checkParameterIsNotNull(deviceName, "deviceName");
        this.login = email;
        this.password = password;
        this.deviceHwid = hwid;
        this.deviceName = deviceName;
    }
}
