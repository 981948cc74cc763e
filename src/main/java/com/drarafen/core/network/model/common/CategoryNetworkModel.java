/*
 * Gson-mapped category with mutable id, name and type fields, each null until set.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public final class CategoryNetworkModel {
    @SerializedName("id")
    public Long categoryId;
    @SerializedName("name")
    public String categoryName;
    @SerializedName("type")
    public String categoryType;
}
