/*
 * Gson-mapped country carrying just a mutable name, null until set.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public final class CountryNetworkModel {
    @SerializedName("name")
    public String countryName;
}
