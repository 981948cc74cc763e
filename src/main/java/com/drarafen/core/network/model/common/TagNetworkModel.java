/*
 * Mutable tag with an id, name and description, filled by Gson; the fields default to null.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public final class TagNetworkModel {
    @SerializedName(value = "id") public Long id;
    @SerializedName(value = "name") public String name;
    @SerializedName(value = "description") public String description;
}
