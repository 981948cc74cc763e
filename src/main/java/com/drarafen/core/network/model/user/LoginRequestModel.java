package com.drarafen.core.network.model.user;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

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
    @SerializedName("email") private final String login;
    @SerializedName("password") private final String password;
    @SerializedName("hwid") private final String deviceHwid;
    /**
     * This key is camelCase, unlike snake_case keys such as confirm_password, and must match
     * exactly as written.
     */
    @SerializedName("deviceName") private final String deviceName;
    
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
