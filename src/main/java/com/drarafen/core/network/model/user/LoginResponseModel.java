package com.drarafen.core.network.model.user;

import com.drarafen.core.network.model.common.UserNetworkModel;

import com.google.gson.annotations.SerializedName;

/**
 * Response model for logging in.
 *
 * @param user model representing the user who logged in
 * @param authToken the token returned for the user
 */
public final class LoginResponseModel {

    @SerializedName("user") public final UserNetworkModel user;
    @SerializedName("token") public final String authToken;
    
    private LoginResponseModel(UserNetworkModel user, String authToken) {
        this.user = user;
        this.authToken = authToken;
    }
    
    /**
     * This is the only public constructor, and it leaves user and authToken null, so readers must
     * expect either one to be absent.
     */
    public LoginResponseModel() {
        this(null,null);
    }
}
