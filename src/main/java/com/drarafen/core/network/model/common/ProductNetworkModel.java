/*
 * Holds a product's id, content id, buy and rent prices, and free flag as parsed by Gson;
 * priceRent is private and has no accessor here. Only the no-argument constructor is public, so
 * outside code can create an instance only in the all-null state, and the real values come from
 * deserialization.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public class ProductNetworkModel {
    @SerializedName(value = "id") public final Long id;
    @SerializedName(value = "content_id") public final Long contentId;
    /**
     * Double, not double, so a missing price reads as null rather than 0.0.
     */
    @SerializedName(value = "price_buy") public final Double priceBuy;
    @SerializedName(value = "price_rent") private final Double priceRent;
    @SerializedName(value = "is_free") public final Boolean isFree;

    private ProductNetworkModel(Long id,
                                Long contentId,
                                Double priceBuy,
                                Double priceRent,
                                Boolean isFree
    ) {
        this.id = id;
        this.contentId = contentId;
        this.priceBuy = priceBuy;
        this.priceRent = priceRent;
        this.isFree = isFree;
    }

    private ProductNetworkModel(Long id,
                                Long contentId,
                                Double priceBuy,
                                Double priceRent,
                                Boolean isFree,
                                int defaultsMask
    ) {
        this(null, null, null, null, null);
    }

    public ProductNetworkModel() {
        this(null, null, null, null, null, 31);
    }
}
