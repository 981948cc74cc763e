/*
 * Holds one episode as Gson reads it from JSON, with each field bound to its JSON key through
 * @SerializedName and nested models for its product, files, favorites and buys. The no-argument
 * constructor calls the masking constructor with every bit set. That constructor then calls the
 * private all-field constructor, so a new instance has every reference field null and comingSoon
 * false until Gson fills the fields from the JSON. Keys missing from the JSON leave those nulls in
 * place, so readers must check each field for null.
 */
package com.drarafen.core.network.model.common;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class EpisodeNetworkModel {
    @SerializedName(value = "id") public final Long episodeId;
    @SerializedName(value = "number") public final Integer episodeNumber;
    @SerializedName(value = "title") public final String title;
    @SerializedName(value = "description") public final String description;
    @SerializedName(value = "cover") public final String cover;
    @SerializedName(value = "duration") public final Integer duration;
    @SerializedName(value = "product") public final ProductNetworkModel product;
    @SerializedName(value = "internal_url") public final String internalUrl;
    @SerializedName(value = "files") public final ArrayList<FileNetworkModel> files;
    @SerializedName(value = "favorites") public final ArrayList<FavoriteNetworkModel> favorites;
    @SerializedName(value = "buys") public final ArrayList<BuyNetworkModel> buys;
    /**
     * This is a primitive, so it reads false, not null, when the key is absent or the instance
     * comes from the masking constructor.
     */
    @SerializedName(value = "coming_soon") public final boolean comingSoon;

    private EpisodeNetworkModel(Long episodeId,
                                Integer episodeNumber,
                                String title,
                                String description,
                                String cover,
                                Integer duration,
                                ProductNetworkModel product,
                                String internalUrl,
                                ArrayList<FileNetworkModel> files,
                                ArrayList<FavoriteNetworkModel> favorites,
                                ArrayList<BuyNetworkModel> buys,
                                boolean comingSoon
    ) {
        this.episodeId = episodeId;
        this.episodeNumber = episodeNumber;
        this.title = title;
        this.description = description;
        this.cover = cover;
        this.duration = duration;
        this.product = product;
        this.internalUrl = internalUrl;
        this.files = files;
        this.favorites = favorites;
        this.buys = buys;
        this.comingSoon = comingSoon;
    }

    // Keeps only id, number, title, duration, internal URL and files, each replaced by null when its bit is set in defaultsMask.
    public EpisodeNetworkModel(Long episodeId,
                               Integer episodeNumber,
                               String title,
                               String description,
                               String cover,
                               Integer duration,
                               ProductNetworkModel product,
                               String internalUrl,
                               ArrayList files,
                               ArrayList favorites,
                               ArrayList buys,
                               boolean comingSoon,
                               int defaultsMask
    ) {
        // A set bit forces null. For example, defaultsMask 0x105 (0x100 + 4 + 1) nulls id, title
        // and files but keeps number, duration and internalUrl. The files test uses == 0, which is
        // the same rule written the other way round.
        this((defaultsMask & 1) != 0 ? null : episodeId, (defaultsMask & 2) != 0 ? null : episodeNumber,
                (defaultsMask & 4) != 0 ? null : title, null, null,
                (defaultsMask & 0x20) != 0 ? null : duration, null, (defaultsMask & 0x80) != 0 ? null : internalUrl,
                (defaultsMask & 0x100) == 0 ? files : null, null, null, false);
    }

    public EpisodeNetworkModel() {
        // 4095 is 0xFFF, which sets all of the bits 1, 2, 4, 0x20, 0x80 and 0x100 tested above, so
        // every field comes out null.
        this(null, null, null, null, null, null, null, null, null, null, null, false, 4095);
    }
}
