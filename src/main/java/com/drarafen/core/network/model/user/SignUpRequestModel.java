package com.drarafen.core.network.model.user;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

/**
 * Request model for signing up.
 *
 * @param email the new users email
 * @param password the new users password
 * @param passwordRepeat must equal [password]
 * @param subscribeToUpdates whether the user subscribes to updates
 * @param firstName the users first name
 * @param lastName the users last name
 * @param username the users username
 */
public final class SignUpRequestModel {
    
    @SerializedName("email") private final String email;
    @SerializedName("password") private final String password;
    @SerializedName("confirm_password") private final String confirmPassword;
    /**
     * This field is a primitive, so unlike the String fields it can never be null and gets no
     * not-null check.
     */
    @SerializedName("subscribe_to_updates") private final boolean subscribeToUpdates;
    @SerializedName("firstname") private final String firstName;
    @SerializedName("lastname") private final String lastName;
    /**
     * username is stored and sent under the key handle. firstname and lastname are lowercase keys
     * with no separator.
     */
    @SerializedName("handle") private final String handle;

    /**
     * passwordRepeat goes out as confirm_password. This class does not check that it equals
     * password.
     */
    public SignUpRequestModel(String email, String password, String passwordRepeat, boolean subscribeToUpdates, String firstName, String lastName, String username) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");
        Intrinsics.checkParameterIsNotNull(passwordRepeat, "passwordRepeat");
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(username, "username");
        this.email = email;
        this.password = password;
        this.confirmPassword = passwordRepeat;
        this.subscribeToUpdates = subscribeToUpdates;
        this.firstName = firstName;
        this.lastName = lastName;
        this.handle = username;
    }
}
