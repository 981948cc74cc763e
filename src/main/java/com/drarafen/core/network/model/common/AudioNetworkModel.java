/*
 * Gson-mapped audio track: id, title, internal URL, duration, product, file, favorite and buy
 * lists, artist and the album it belongs to. The public no-arg constructor leaves every field
 * null. getAlbumArtwork reads the artwork through the nested album and falls back to an empty
 * string.
 */
package com.drarafen.core.network.model.common;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AudioNetworkModel {
    @SerializedName("id")
    public final Long audioId;

    @SerializedName("title")
    public final String audioTitle;

    @SerializedName("internal_url")
    public final String internalUrl;

    @SerializedName("duration")
    public final Integer durationSeconds;

    @SerializedName("product")
    public final ProductNetworkModel product;

    @SerializedName("files")
    public final ArrayList<FileNetworkModel> files;

    @SerializedName("favorites")
    public final ArrayList<FavoriteNetworkModel> favorites;

    @SerializedName("buys")
    public final ArrayList<BuyNetworkModel> buys;

    @SerializedName("artist")
    public final String artist;

    @SerializedName("album")
    public final ContentNetworkModel album;

    /**
     * The track's number within its album.
     */
    @SerializedName("number")
    public Integer trackNumber;

    private AudioNetworkModel(
            Long audioId,
            String audioTitle,
            String internalUrl,
            Integer durationSeconds,
            ProductNetworkModel product,
            ArrayList<FileNetworkModel> files,
            ArrayList<FavoriteNetworkModel> favorites,
            ArrayList<BuyNetworkModel> buys,
            String artist,
            ContentNetworkModel album) {
        this.audioId = audioId;
        this.audioTitle = audioTitle;
        this.internalUrl = internalUrl;
        this.durationSeconds = durationSeconds;
        this.product = product;
        this.files = files;
        this.favorites = favorites;
        this.buys = buys;
        this.artist = artist;
        this.album = album;
    }

    /**
     * Returns album.artwork, or "" when either the album or its artwork is null, so callers never
     * get null.
     */
    public final String getAlbumArtwork() {
        ContentNetworkModel album = this.album;
        String artwork = album != null ? album.artwork : null;
        return artwork != null ? artwork : "";
    }

    // Kotlin default-arguments constructor; only some arguments are kept, and only when their mask bit is clear
    public AudioNetworkModel(Long audioId, String audioTitle, String internalUrl, Integer durationSeconds, ProductNetworkModel product, ArrayList files, ArrayList favorites, ArrayList buys, String artist, ContentNetworkModel album, int mask) {
        // Example: mask 6 (bits 2 and 4) nulls audioTitle and internalUrl while audioId,
        // durationSeconds and files are kept; product, favorites, buys, artist and album are null
        // whatever the mask.
        this((mask & 1) != 0 ? null : audioId, (mask & 2) != 0 ? null : audioTitle, (mask & 4) != 0 ? null : internalUrl,
                (mask & 8) != 0 ? null : durationSeconds, null, (mask & 32) != 0 ? null : files, null, null, null, null);
    }

    /**
     * 1023 sets all ten low bits, one per parameter, so every field is null; trackNumber is not
     * touched by any constructor and stays null too.
     */
    public AudioNetworkModel() {
        this((Long)null, (String)null, (String)null, (Integer)null, (ProductNetworkModel)null, (ArrayList)null, (ArrayList)null, (ArrayList)null, (String)null, (ContentNetworkModel)null, 1023);
    }
}
