/*
 * Models a content entry with a tree of MediaItem children, which Companion.fromNetwork builds
 * from a network model. Only the parts that carry favorites are kept. For albums that means
 * favorite tracks, or every track when the album itself is a favorite. For other types it means
 * seasons that are favorites or hold a favorite episode. The build also works out how many whole
 * days have passed since the newest favorite timestamp. writeToParcel and MediaContentCreator must
 * keep the same field order, with nested children using MediaItem's own parcel format.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.AudioNetworkModel;
import com.drarafen.core.network.model.common.BuyNetworkModel;
import com.drarafen.core.network.model.common.ContentNetworkModel;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.network.model.common.EpisodeNetworkModel;
import com.drarafen.core.network.model.common.FavoriteNetworkModel;
import com.drarafen.core.network.model.common.ProductNetworkModel;
import com.drarafen.core.network.model.common.SeasonNetworkModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class MediaContent implements Parcelable {
    public static final Companion companion;
    public static final Parcelable.Creator CREATOR;
    /**
     * Comes from the network id through orZero, so it is 0 when the id is missing.
     */
    public final long contentId;
    public final String title;
    public final String type;
    public final String artworkUrl;
    /**
     * Holds whole days since the newest favorite timestamp, and 0 when there are no timestamps.
     */
    public final long ageDays;
    public final double price;
    /**
     * For albums this holds one childless item per kept track. For other types it holds one item
     * per kept season, each with its episodes as children.
     */
    public final ArrayList<MediaItem> children;
    public final boolean featured;
    /**
     * This is the only mutable field. Both network builders leave it false, but a parcel round
     * trip preserves whatever value it holds.
     */
    public boolean favorite;

    /**
     * Used by the parcel creator; the given list is stored as the children field itself.
     */
    public MediaContent(long contentId, String title, String type, String artworkImageUrl, long ageDays, double price, ArrayList<MediaItem> childList, boolean featured, boolean favorite) {
        this.contentId = contentId;
        this.title = title;
        this.type = type;
        this.artworkUrl = artworkImageUrl;
        this.ageDays = ageDays;
        this.price = price;
        this.children = childList;
        this.featured = featured;
        this.favorite = favorite;
    }

    // Default-argument form: favorite is always false
    public MediaContent(long contentId,
                        String title,
                        String type,
                        String artworkImageUrl,
                        long ageDays,
                        double price,
                        ArrayList childList,
                        boolean featured,
                        boolean favorite,
                        int mask) {
        // The mask has no effect on any field; every other argument except favorite passes
        // straight through.
        this(contentId, title, type, artworkImageUrl, ageDays, price, childList, featured, false);
    }

    /**
     * Movies count as one item and albums count their track items. Any other type sums the episode
     * children of every season item. Example: kept seasons holding 3 and 5 episodes give 8.
     */
    public final int getItemCount() {
        String type = this.type;
        if (Intrinsics.areEqual(type, ContentType.MOVIE.typeName)) {
            return 1;
        }
        if (Intrinsics.areEqual(type, ContentType.ALBUM.typeName)) {
            return this.children.size();
        }
        int count = 0;
        for (MediaItem item : this.children) {
            count += item.children.size();
        }

        return count;
    }

    /**
     * A movie reports 0 here even though getItemCount gives it 1; every other type returns
     * getItemCount unchanged.
     */
    public final int getPlayableCount() {
        if (Intrinsics.areEqual(this.type, ContentType.MOVIE.typeName)) {
            return 0;
        }

        return this.getItemCount();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order is id, title, type, artwork, age, price, child count followed by each
        // child, then featured and favorite. createFromParcel reads in exactly this order, so any
        // change must be made in both places.
        parcel.writeLong(this.contentId);
        parcel.writeString(this.title);
        parcel.writeString(this.type);
        parcel.writeString(this.artworkUrl);
        parcel.writeLong(this.ageDays);
        parcel.writeDouble(this.price);
        Collection<MediaItem> children = this.children;
        // The count prefix tells the reader how many nested MediaItem records follow before the
        // two flags.
        parcel.writeInt(children.size());
        for (MediaItem child : children) {
            child.writeToParcel(parcel, 0);
        }

        // Booleans are written as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(this.featured ? 1 : 0);
        parcel.writeInt(this.favorite ? 1 : 0);
    }

    public static final class Companion {
        private Companion() {

        }

        /**
         * The byte is ignored; the static initializer uses this constructor to create the single
         * companion.
         */
        public Companion(byte b) {
            this();
        }

        /**
         * Builds the children first and then collects the favorite timestamps, both branching on
         * the content type. Missing strings become empty strings and missing numbers become 0
         * through orZero.
         */
        public static MediaContent fromNetwork(ContentNetworkModel contentNetworkModel) {
            ArrayList<MediaItem> children = new ArrayList<>();
            // Gathers a parsed time for every favorite on the content, its tracks, its seasons and
            // its episodes; only the largest value matters.
            ArrayList<Long> updatedTimes = new ArrayList<>();
            ArrayList<FavoriteNetworkModel> contentFavorites = contentNetworkModel.favorites;
            if (contentFavorites != null) {
                for (FavoriteNetworkModel favorite : contentFavorites) {
                    String updatedAt = favorite.updatedAt;
                    if (updatedAt == null) {
                        // A missing timestamp is still parsed, as an empty string, rather than
                        // skipped, so it still adds an entry to the list.
                        updatedAt = "";
                    }
                    updatedTimes.add(Long.valueOf(DateUtilsKt.parseNetworkDate(updatedAt)));
                }
            }

            ContentType contentType = contentNetworkModel.getContentType();
            // ALBUM builds track items; every other type, MOVIE included, goes through the season
            // branch.
            switch (contentType) {
                case ALBUM: {
                    ArrayList<AudioNetworkModel> audios = contentNetworkModel.audios;
                    if (audios != null) {
                        for (AudioNetworkModel audioNetworkModel : audios) {
                            // Only favorite tracks are listed unless the whole album is a favorite
                            Collection<FavoriteNetworkModel> albumFavorites = contentNetworkModel.favorites;
                            // Example: in an album with no favorites, track A has a favorite and
                            // track B has none, so only A is added. If the album has any favorite,
                            // both are added.
                            if (albumFavorites == null || albumFavorites.isEmpty()) {
                                Collection<FavoriteNetworkModel> audioFavorites = audioNetworkModel.favorites;
                                if (audioFavorites == null || audioFavorites.isEmpty()) {
                                    continue;
                                }
                            }
                            String artistName = contentNetworkModel.artist;
                            if (artistName == null) {
                                artistName = "";
                            }
                            long itemId = NumberUtils.orZero(audioNetworkModel.audioId);
                            String audioTitle = audioNetworkModel.audioTitle;
                            String albumTitle = audioTitle == null ? "" : audioTitle;
                            ProductNetworkModel product = audioNetworkModel.product;
                            // The price is the product's buy price, and 0 when there is no product
                            // or no price.
                            double itemPrice = NumberUtils.orZero(product != null ? product.priceBuy : null);
                            Collection<BuyNetworkModel> buys = audioNetworkModel.buys;
                            // This is true only when the track has at least one buy record.
                            boolean purchasable = !(buys == null || buys.isEmpty());
                            String duration = DateUtilsKt.formatDuration(NumberUtils.orZero(audioNetworkModel.durationSeconds));
                            ArrayList<MediaItem> audioChildren = new ArrayList<>();
                            // Mask 384 includes bit 128, so highlighted is forced to false. The
                            // favorite flag is false, and the track item has an empty child list.
                            children.add(new MediaItem(itemId, albumTitle, artistName, itemPrice, purchasable, duration, audioChildren, false, false, 384));
                        }
                    }
                    // This second pass runs over every track, including those skipped above, and
                    // only collects favorite timestamps.
                    ArrayList<AudioNetworkModel> favoriteAudios = contentNetworkModel.audios;
                    if (favoriteAudios != null) {
                        for (AudioNetworkModel audioNetworkModel : favoriteAudios) {
                            ArrayList<FavoriteNetworkModel> audioFavorites = audioNetworkModel.favorites;
                            if (audioFavorites != null) {
                                for (FavoriteNetworkModel favorite : audioFavorites) {
                                    String updatedAt = favorite.updatedAt;
                                    if (updatedAt == null) {
                                        updatedAt = "";
                                    }
                                    updatedTimes.add(Long.valueOf(DateUtilsKt.parseNetworkDate(updatedAt)));
                                }
                            }
                        }
                    }
                    break;
                }
                default: {
                    ArrayList<SeasonNetworkModel> seasons = contentNetworkModel.seasons;
                    if (seasons != null) {
                        // Keep seasons that are favorites themselves or contain a favorite episode
                        List<SeasonNetworkModel> favoriteSeasons = new ArrayList<>();
                        for (SeasonNetworkModel season : seasons) {
                            Collection<FavoriteNetworkModel> seasonFavorites = season.favorites;
                            boolean keep;
                            // A season that has its own favorites is kept straight away. Otherwise
                            // its episodes are scanned until the first one with a non-empty
                            // favorites list.
                            if (seasonFavorites == null || seasonFavorites.isEmpty()) {
                                ArrayList<EpisodeNetworkModel> episodes = season.episodes;
                                EpisodeNetworkModel favoriteEpisode = null;
                                if (episodes != null) {
                                    for (EpisodeNetworkModel episode : episodes) {
                                        Collection<FavoriteNetworkModel> episodeFavorites = episode.favorites;
                                        if (episodeFavorites != null && !episodeFavorites.isEmpty()) {
                                            favoriteEpisode = episode;
                                            break;
                                        }
                                    }
                                }
                                keep = favoriteEpisode != null;
                            } else {
                                keep = true;
                            }
                            if (keep) {
                                favoriteSeasons.add(season);
                            }
                        }
                        // The index counts kept seasons only. Example: if season 1 is dropped and
                        // seasons 2 and 3 are kept, season 2 gets firstSeason true.
                        int index = 0;
                        for (SeasonNetworkModel season : favoriteSeasons) {
                            int nextIndex = index + 1;
                            // Throws if the int index has wrapped past its maximum into negative
                            // values.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }
                            children.add(MediaItem.Companion.fromSeason(season, index == 0));
                            index = nextIndex;
                        }
                    }
                    // Timestamps are taken from every season and every episode in the model, not
                    // only from the kept ones.
                    ArrayList<SeasonNetworkModel> allSeasons = contentNetworkModel.seasons;
                    if (allSeasons != null) {
                        for (SeasonNetworkModel season : allSeasons) {
                            ArrayList<FavoriteNetworkModel> seasonFavorites = season.favorites;
                            if (seasonFavorites != null) {
                                for (FavoriteNetworkModel favorite : seasonFavorites) {
                                    String updatedAt = favorite.updatedAt;
                                    if (updatedAt == null) {
                                        updatedAt = "";
                                    }
                                    updatedTimes.add(Long.valueOf(DateUtilsKt.parseNetworkDate(updatedAt)));
                                }
                            }
                            ArrayList<EpisodeNetworkModel> episodes = season.episodes;
                            if (episodes != null) {
                                for (EpisodeNetworkModel episode : episodes) {
                                    ArrayList<FavoriteNetworkModel> episodeFavorites = episode.favorites;
                                    if (episodeFavorites != null) {
                                        for (FavoriteNetworkModel favorite : episodeFavorites) {
                                            String updatedAt = favorite.updatedAt;
                                            if (updatedAt == null) {
                                                updatedAt = "";
                                            }
                                            updatedTimes.add(Long.valueOf(DateUtilsKt.parseNetworkDate(updatedAt)));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
            }

            long contentId = NumberUtils.orZero(contentNetworkModel.contentId);
            String contentTitle = contentNetworkModel.title;
            String title = contentTitle == null ? "" : contentTitle;
            String typeName = contentNetworkModel.getContentType().typeName;
            String artworkImageUrl = contentNetworkModel.artwork;
            String artworkUrl = artworkImageUrl == null ? "" : artworkImageUrl;
            // Days passed since the most recent favorite was added
            long latestUpdate = NumberUtils.orZero((Long) CollectionsKt.maxOrNull(updatedTimes));
            long ageDays = 0L;
            // With no timestamps, maxOrNull gives null, orZero turns it into 0, and ageDays stays
            // 0.
            if (latestUpdate != 0L) {
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Calendar calendar = Calendar.getInstance();
                // toDays truncates. Example: a newest favorite from 3 days and 5 hours ago gives
                // 3.
                ageDays = unit.toDays(calendar.getTimeInMillis() - NumberUtils.orZero((Long) CollectionsKt.maxOrNull(updatedTimes)));
            }
            ProductNetworkModel product = contentNetworkModel.product;
            double price = NumberUtils.orZero(product != null ? product.priceBuy : null);
            Boolean featuredValue = contentNetworkModel.comingSoon;
            // A missing comingSoon value reads as false.
            boolean featured = featuredValue != null ? featuredValue.booleanValue() : false;
            // Mask 256 changes nothing here, and the content starts as not a favorite.
            return new MediaContent(contentId, title, typeName, artworkUrl, ageDays, price, children, featured, false, 256);
        }
    }

    public static final class MediaContentCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            long contentId = in.readLong();
            String title = in.readString();
            String type = in.readString();
            String artworkImageUrl = in.readString();
            long ageDays = in.readLong();
            double price = in.readDouble();
            int childrenSize = in.readInt();
            ArrayList<MediaItem> children = new ArrayList<>(childrenSize);
            // Counts down from the size that was read, so a count of 0 yields an empty list.
            for (; childrenSize != 0; --childrenSize) {
                children.add((MediaItem) MediaItem.CREATOR.createFromParcel(in));
            }
            boolean featured = in.readInt() != 0;
            boolean favorite = in.readInt() != 0;
            return new MediaContent(contentId, title, type, artworkImageUrl, ageDays, price, children, featured, favorite);
        }

        @Override
        public final Object[] newArray(int size) {
            return new MediaContent[size];
        }
    }

    static {
        // Creates the companion and the parcel creator once, when the class loads.
        companion = new Companion((byte) 0);
        CREATOR = new MediaContentCreator();
    }
}
