/*
 * Gson-mapped content item shared by movies, series, albums and other kinds, told apart by a raw
 * type string that getContentType turns into a ContentType. It nests related models: channel,
 * product, cast, trailers, audios, seasons, files, favorites and buys, and an album that is itself
 * a ContentNetworkModel, which getAlbumArtwork reads. Ratings, links, purchase state (paidType,
 * rentExpiresAt) and a coming-soon flag sit on the item itself. The public no-arg constructor
 * leaves every field null.
 */
package com.drarafen.core.network.model.common;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public class ContentNetworkModel {
    @SerializedName("id")
    public final Long contentId;

    /**
     * Kept as the raw JSON string; getContentType is how callers see it as an enum.
     */
    @SerializedName("type")
    private final String type;

    @SerializedName("title")
    public final String title;

    @SerializedName("artist")
    public final String artist;

    @SerializedName("description")
    public final String description;

    @SerializedName("cover")
    public final String cover;

    /**
     * Maps the JSON key "artwork1", not "artwork" as ChannelNetworkModel does.
     */
    @SerializedName("artwork1")
    public final String artwork;

    /**
     * Reads the nested album's artwork, not this item's own artwork field; a null album or null
     * album artwork gives "". For example, an item with its own artwork set but no album returns
     * "".
     */
    public final String getAlbumArtwork() {
        ContentNetworkModel album = this.album;
        String albumArtwork = album != null ? album.artwork : null;
        return albumArtwork != null ? albumArtwork : "";
    }

    // Falls back to SERIES when the type is unknown
    public final ContentType getContentType() {
        for (ContentType type : ContentType.values()) {
            if (Intrinsics.areEqual((Object) type.typeName, (Object) this.type)) {
                return type;
            }
        }
        return ContentType.SERIES;
    }

    @SerializedName("duration")
    private final Integer duration;

    @SerializedName("paid_type")
    public final BuyPaidTypeModel paidType;

    @SerializedName("rent_expires_at")
    public final String rentExpiresAt;

    @SerializedName("imdb_link")
    public final String imdbLink;

    @SerializedName("imdb_rating")
    public final Double imdbRating;

    @SerializedName("rt_link")
    public final String rtLink;

    @SerializedName("rt_rating")
    public final Double rtRating;

    @SerializedName("review_statistics")
    public final ScoreNetworkModel reviewStatistics;

    @SerializedName("channel")
    public final ChannelNetworkModel channel;

    @SerializedName("product")
    public final ProductNetworkModel product;

    @SerializedName("cast")
    public final ArrayList<CastMemberNetworkModel> cast;

    @SerializedName("trailers")
    public final ArrayList<TrailerNetworkModel> trailers;

    @SerializedName("unique_link")
    public final String uniqueLink;

    @SerializedName("internal_url")
    public final String internalUrl;

    @SerializedName("audios")
    public final ArrayList<AudioNetworkModel> audios;

    /**
     * Self-typed, so albums can nest inside content to whatever depth the JSON gives, each level
     * being another full model.
     */
    @SerializedName("album")
    public final ContentNetworkModel album;

    @SerializedName("series_id")
    public final Long seriesId;

    @SerializedName("seasons")
    public final ArrayList<SeasonNetworkModel> seasons;

    @SerializedName("files")
    public final ArrayList<FileNetworkModel> files;

    @SerializedName("favorites")
    public final ArrayList<FavoriteNetworkModel> favorites;

    @SerializedName("buys")
    public final ArrayList<BuyNetworkModel> buys;

    @SerializedName("coming_soon")
    public final Boolean comingSoon;

    /**
     * Parameter order differs from the field declaration order and ends with duration, paidType
     * and rentExpiresAt.
     */
    private ContentNetworkModel(
            Long contentId,
            String type,
            String title,
            String artist,
            String description,
            String cover,
            String artwork,
            String imdbLink,
            Double imdbRating,
            String rtLink,
            Double rtRating,
            ScoreNetworkModel reviewStatistics,
            ChannelNetworkModel channel,
            ProductNetworkModel product,
            ArrayList<CastMemberNetworkModel> cast,
            ArrayList<TrailerNetworkModel> trailers,
            String uniqueLink,
            String internalUrl,
            ArrayList<AudioNetworkModel> audios,
            ContentNetworkModel album,
            Long seriesId,
            ArrayList<SeasonNetworkModel> seasons,
            ArrayList<FileNetworkModel> files,
            ArrayList<FavoriteNetworkModel> favorites,
            ArrayList<BuyNetworkModel> buys,
            Boolean comingSoon,
            Integer duration,
            BuyPaidTypeModel paidType,
            String rentExpiresAt) {
        this.contentId = contentId;
        this.type = type;
        this.title = title;
        this.artist = artist;
        this.description = description;
        this.cover = cover;
        this.artwork = artwork;
        this.imdbLink = imdbLink;
        this.imdbRating = imdbRating;
        this.rtLink = rtLink;
        this.rtRating = rtRating;
        this.reviewStatistics = reviewStatistics;
        this.channel = channel;
        this.product = product;
        this.cast = cast;
        this.trailers = trailers;
        this.uniqueLink = uniqueLink;
        this.internalUrl = internalUrl;
        this.audios = audios;
        this.album = album;
        this.seriesId = seriesId;
        this.seasons = seasons;
        this.files = files;
        this.favorites = favorites;
        this.buys = buys;
        this.comingSoon = comingSoon;
        this.duration = duration;
        this.paidType = paidType;
        this.rentExpiresAt = rentExpiresAt;
    }

    // Kotlin default-arguments constructor; only some arguments are kept, and only when their mask bit is clear
    public ContentNetworkModel(
            Long contentId,
            String type,
            String title,
            String artist,
            String description,
            String cover,
            String artwork,
            String imdbLink,
            Double imdbRating,
            String rtLink,
            Double rtRating,
            ScoreNetworkModel reviewStatistics,
            ChannelNetworkModel channel,
            ProductNetworkModel product,
            ArrayList cast,
            ArrayList trailers,
            String uniqueLink,
            String internalUrl,
            ArrayList audios,
            ContentNetworkModel album,
            Long seriesId,
            ArrayList seasons,
            ArrayList files,
            ArrayList favorites,
            ArrayList buys,
            Boolean comingSoon,
            Integer duration,
            BuyPaidTypeModel paidType,
            String rentExpiresAt,
            int mask) {
        // Bit n of mask stands for parameter n, counting from zero. cast is parameter 14, so 16384
        // (1 << 14) nulls it; internalUrl is 17 (131072), audios 18 (262144), seasons 21 (2097152)
        // and files 22 (4194304). Parameters with no bit test here are passed as null regardless
        // of mask.
        this((mask & 1) != 0 ? null : contentId, (mask & 2) != 0 ? null : type, (mask & 4) != 0 ? null : title,
                (mask & 8) != 0 ? null : artist, (mask & 16) != 0 ? null : description, (mask & 32) != 0 ? null : cover,
                (mask & 64) != 0 ? null : artwork, null, null, null, null, null, null, null,
                (mask & 16384) != 0 ? null : cast, null, null, (mask & 131072) != 0 ? null : internalUrl,
                (mask & 262144) != 0 ? null : audios, null, null, (mask & 2097152) != 0 ? null : seasons,
                (mask & 4194304) != 0 ? null : files, null, null, null, null, null, null);
    }

    /**
     * 536870911 is 2^29 - 1, one set bit for each of the 29 parameters, so every field starts
     * null.
     */
    public ContentNetworkModel() {
        this((Long)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (Double)null, (String)null, (Double)null, (ScoreNetworkModel)null, (ChannelNetworkModel)null, (ProductNetworkModel)null, (ArrayList)null, (ArrayList)null, (String)null, (String)null, (ArrayList)null, (ContentNetworkModel)null, (Long)null, (ArrayList)null, (ArrayList)null, (ArrayList)null, (ArrayList)null, (Boolean)null, (Integer)null, (BuyPaidTypeModel)null, (String)null, 536870911);
    }
}
