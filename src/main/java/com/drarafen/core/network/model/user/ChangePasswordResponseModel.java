package com.drarafen.core.network.model.user;

import com.drarafen.core.network.model.common.UserNetworkModel;

/**
 * Response model for changing the user's password, holding the user's information.
 */
public final class ChangePasswordResponseModel extends UserNetworkModel {
    
    public ChangePasswordResponseModel() {
        // 127 sets all seven low bits, one bit for each of the seven null arguments.
        super(null, null, null, null, null, null, null, 127);
    }
}
