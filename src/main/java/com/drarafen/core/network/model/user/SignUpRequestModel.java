package com.drarafen.core.network.model.user;

import unnamed.Intrinsics;
import unnamed.JsonName;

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
    
    @JsonName(name="email") private final String email;
    @JsonName(name="password") private final String password;
    @JsonName(name="confirm_password") private final String confirmPassword;
    /**
     * This field is a primitive, so unlike the String fields it can never be null and gets no
     * not-null check.
     */
    @JsonName(name="subscribe_to_updates") private final boolean subscribeToUpdates;
    @JsonName(name="firstname") private final String firstName;
    @JsonName(name="lastname") private final String lastName;
    /**
     * username is stored and sent under the key handle. firstname and lastname are lowercase keys
     * with no separator.
     */
    @JsonName(name="handle") private final String handle;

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
