/*
 * Carries the statusText of an error body parsed by Gson. The no-argument constructor goes through
 * the masking constructor, which ignores its arguments and leaves statusText null.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public class ErrorNetworkModel {
    @SerializedName(value = "statusText") public final String statusText;

    private ErrorNetworkModel(String statusText) {
        this.statusText = statusText;
    }

    private ErrorNetworkModel(String statusText, int defaultsMask) {
        this(null);
    }

    public ErrorNetworkModel() {
        this(null, 1);
    }
}
