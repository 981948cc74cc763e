package com.drarafen.core.network.model.common;

import unnamed.SerializedName;

/**
 * JSON uses "BUY" and "RENT", while parcels store the Java constant names.
 */
public enum BuyPaidTypeModel {
    @SerializedName("BUY")
    Buy,
    @SerializedName("RENT")
    Rent;
}
