/*
 * Request body naming one product by a primitive long, so product_id can never be null in the
 * body.
 */
package com.drarafen.core.network.model.order;

import com.google.gson.annotations.SerializedName;

public final class CreateOrderRequestModel {

    @SerializedName("product_id")
    private final long productId;

    public CreateOrderRequestModel(long productId) {
        this.productId = productId;
    }

}
