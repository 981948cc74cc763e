/*
 * Extends ReviewNetworkModel with no own members; the constructor forwards seven nulls and 127.
 */
package com.drarafen.core.network.model.review;

import com.drarafen.core.network.model.common.ReviewNetworkModel;

public final class GetUserReviewResponseModel extends ReviewNetworkModel {

    public GetUserReviewResponseModel() {
        super(null, null, null, null, null, null, null, 127);
    }
}
