/*
 * Mutable pair of a country and its MPAA rating, filled by Gson from nested JSON objects.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public final class RatingNetworkModel {
    @SerializedName(value = "country") public CountryNetworkModel country;
    @SerializedName(value = "mpaa_rating") public MpaaRatingNetworkModel mpaaRating;
}
