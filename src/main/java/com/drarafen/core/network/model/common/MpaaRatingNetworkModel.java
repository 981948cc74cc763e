/*
 * Mutable holder for a rating name, filled by Gson from the "name" key.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public final class MpaaRatingNetworkModel {
    @SerializedName(value = "name") public String name;
}
