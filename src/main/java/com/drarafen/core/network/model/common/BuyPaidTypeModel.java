/*
 * Purchase kind; the JSON values "BUY" and "RENT" map to the Buy and Rent constants.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public enum BuyPaidTypeModel {
    @SerializedName("BUY")
    Buy,
    @SerializedName("RENT")
    Rent;
}
