/*
 * Holds one season: its number, description, ratings, categories, cast, trailers, internal URL,
 * episodes, favorites and buys. As in EpisodeNetworkModel, a masking constructor keeps only some
 * arguments. The no-argument constructor sets every bit, so Gson starts from an all-null instance
 * and fills fields from the JSON. internalUrl is private and has no accessor here.
 */
package com.drarafen.core.network.model.common;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SeasonNetworkModel {
    @SerializedName(value = "id") public final Long id;
    @SerializedName(value = "number") public final Integer number;
    @SerializedName(value = "description") public final String description;
    @SerializedName(value = "ratings") public final ArrayList<RatingNetworkModel> ratings;
    @SerializedName(value = "categories") public final ArrayList<CategoryNetworkModel> categories;
    @SerializedName(value = "cast") public final ArrayList<CastMemberNetworkModel> cast;
    @SerializedName(value = "trailers") public final ArrayList<TrailerNetworkModel> trailers;
    @SerializedName(value = "internal_url") private final String internalUrl;
    /**
     * Each element is an EpisodeNetworkModel, parsed with that class's own key bindings.
     */
    @SerializedName(value = "episodes") public final ArrayList<EpisodeNetworkModel> episodes;
    @SerializedName(value = "favorites") public final ArrayList<FavoriteNetworkModel> favorites;
    @SerializedName(value = "buys") public final ArrayList<BuyNetworkModel> buys;
    /**
     * A primitive, so it is false both when the key is missing and after any masking construction.
     */
    @SerializedName(value = "coming_soon") public final boolean comingSoon;

    private SeasonNetworkModel(Long id,
                               Integer number,
                               String description,
                               ArrayList<RatingNetworkModel> ratings,
                               ArrayList<CategoryNetworkModel> categories,
                               ArrayList<CastMemberNetworkModel> cast,
                               ArrayList<TrailerNetworkModel> trailers,
                               String internalUrl,
                               ArrayList<EpisodeNetworkModel> episodes,
                               ArrayList<FavoriteNetworkModel> favorites,
                               ArrayList<BuyNetworkModel> buys,
                               boolean comingSoon) {
        this.id = id;
        this.number = number;
        this.description = description;
        this.ratings = ratings;
        this.categories = categories;
        this.cast = cast;
        this.trailers = trailers;
        this.internalUrl = internalUrl;
        this.episodes = episodes;
        this.favorites = favorites;
        this.buys = buys;
        this.comingSoon = comingSoon;
    }

    // Keeps only number, description, cast and episodes, each replaced by null when its bit is set in defaultsMask.
    public SeasonNetworkModel(Long id,
                              Integer number,
                              String description,
                              ArrayList ratings,
                              ArrayList categories,
                              ArrayList cast,
                              ArrayList trailers,
                              String internalUrl,
                              ArrayList episodes,
                              ArrayList favorites,
                              ArrayList buys,
                              boolean comingSoon,
                              int defaultsMask) {
        // id is never taken from the arguments. Mask 0x24 (0x20 + 4), for example, nulls
        // description and cast but keeps number and episodes, whose bits 2 and 0x100 are clear.
        this(null, (defaultsMask & 2) != 0 ? null : number, (defaultsMask & 4) != 0 ? null : description, null, null,
                (defaultsMask & 0x20) != 0 ? null : cast,
                null, null, (defaultsMask & 0x100) == 0 ? episodes : null, null, null, false);
    }

    public SeasonNetworkModel() {
        // 4095 sets bits 2, 4, 0x20 and 0x100, so all four kept fields also come out null.
        this(null, null, null, null, null, null, null, null, null, null, null, false, 4095);
    }
}
