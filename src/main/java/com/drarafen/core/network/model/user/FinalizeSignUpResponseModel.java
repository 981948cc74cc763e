package com.drarafen.core.network.model.user;

import com.drarafen.core.network.model.common.UserNetworkModel;

/**
 * Response model for finalizing the sign up, holding the user's information.
 */
public final class FinalizeSignUpResponseModel extends UserNetworkModel {
    
    public FinalizeSignUpResponseModel() {
        // 127 sets all seven low bits, one bit for each of the seven null arguments.
        super(null, null, null, null, null, null, null, 127);
    }
}
