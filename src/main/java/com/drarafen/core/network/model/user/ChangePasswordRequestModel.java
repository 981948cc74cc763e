package com.drarafen.core.network.model.user;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

/**
 * Request model for changing the user's password.
 *
 * @param code the recovery code
 * @param password the new password
 * @param confirmPassword must equal [password]
 */
public final class ChangePasswordRequestModel {
    
    /**
     * The JSON keys, not the field names, are what goes on the wire; renaming a field leaves the
     * request body unchanged.
     */
    @SerializedName("code") private final String code;
    @SerializedName("password") private final String password;
    @SerializedName("confirm_password") private final String confirmPassword;
    
    /**
     * passwordRepeat is stored and sent as confirm_password. This class does not compare it with
     * password.
     */
    public ChangePasswordRequestModel(String code, String password, String passwordRepeat) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(password, "password");
        Intrinsics.checkParameterIsNotNull(passwordRepeat, "passwordRepeat");
        this.code = code;
        this.password = password;
        this.confirmPassword = passwordRepeat;
    }
}
