package com.drarafen.core.network.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Response model holding a DRM token.
 *
 * @param token the DRM token
 */
public final class GetDrmTokenResponseModel {
    
    @SerializedName("token") public final String token;
    
    private GetDrmTokenResponseModel(String token) {
        this.token = token;
    }
    
    /**
     * token is final and starts null, so any value it holds must be set outside this constructor.
     */
    public GetDrmTokenResponseModel() {
        this(null);
    }
}
