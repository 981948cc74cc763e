package com.drarafen.core.network.model.common;

import unnamed.JsonKey;

/**
 * Both fields are mutable and start null until assigned.
 */
public final class RatingNetworkModel {
    @JsonKey(value = "country") public CountryNetworkModel country;
    @JsonKey(value = "mpaa_rating") public MpaaRatingNetworkModel mpaaRating;
}
