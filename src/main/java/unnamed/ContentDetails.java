/*
 * Assembles the detail model for one piece of content from network models and passes it between
 * Android components as a Parcelable. fromNetworkModels first derives three lookups from the
 * optional favorites model: favorite season ids, favorite episode ids, and a map from episode id
 * to the buy that covers it. It then copies scalar fields with empty-string fallbacks, sorts the
 * seasons by number, and hands each season and those lookups to SeasonDetails. writeToParcel and
 * ContentDetailsCreator stream every field, writing each list and the map as a count followed by
 * entries, in one shared order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.BuyNetworkModel;
import com.drarafen.core.network.model.common.ChannelNetworkModel;
import com.drarafen.core.network.model.common.ContentNetworkModel;
import com.drarafen.core.network.model.common.EpisodeNetworkModel;
import com.drarafen.core.network.model.common.FavoriteNetworkModel;
import com.drarafen.core.network.model.common.ProductNetworkModel;
import com.drarafen.core.network.model.common.ScoreNetworkModel;
import com.drarafen.core.network.model.common.SeasonNetworkModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class ContentDetails implements Parcelable {

    public static final ContentDetailsCompanion companion = new ContentDetailsCompanion((byte) 0);
    public static final Creator CREATOR = new ContentDetailsCreator();
    public final long contentId;
    public final String title;
    public final String coverImageUrl;
    public final String artworkImageUrl;
    public final String imdbUrl;
    public final double imdbRating;
    public final String rottenTomatoesUrl;
    public final double rottenTomatoesRating;
    public final double audienceScore;
    public final long channelId;
    public final String channelName;
    /**
     * When built by fromNetworkModels, the seasons are in ascending season-number order.
     */
    public final ArrayList<SeasonDetails> seasons;
    public final String shareText;
    public final ArrayList<Long> favoriteSeasonIds;
    public final ArrayList<Long> favoriteEpisodeIds;
    /**
     * Maps an episode id to the buy that applies to it. When built by fromNetworkModels, only
     * episodes found in the favorites model have entries.
     */
    public final HashMap<Long, BuyNetworkModel> buys;
    public final boolean purchased;
    public final boolean subscribed;

    public static final class ContentDetailsCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            long contentId = in.readLong();
            String title = in.readString();
            String coverImageUrl = in.readString();
            String artworkImageUrl = in.readString();
            String imdbUrl = in.readString();
            double imdbRating = in.readDouble();
            String rottenTomatoesUrl = in.readString();
            double rottenTomatoesRating = in.readDouble();
            double audienceScore = in.readDouble();
            long channelId = in.readLong();
            String channelName = in.readString();
            // The count both sizes the list and drives the loop. A count of 0 gives an empty list
            // and reads nothing further for that list.
            int seasonSize = in.readInt();
            ArrayList<SeasonDetails> seasons = new ArrayList(seasonSize);
            while (seasonSize != 0) {
                seasons.add((SeasonDetails) SeasonDetails.CREATOR.createFromParcel(in));
                seasonSize--;
            }

            String shareText = in.readString();
            int favoriteSeasonSize = in.readInt();
            ArrayList<Long> favoriteSeasonIds = new ArrayList(favoriteSeasonSize);
            while (favoriteSeasonSize != 0) {
                favoriteSeasonIds.add(in.readLong());
                favoriteSeasonSize--;
            }

            int favoriteEpisodesSize = in.readInt();
            ArrayList<Long> favoriteEpisodeIds = new ArrayList(favoriteEpisodesSize);
            while (favoriteEpisodesSize != 0) {
                favoriteEpisodeIds.add(in.readLong());
                favoriteEpisodesSize--;
            }

            int buysSize = in.readInt();
            HashMap buys;
            for (buys = new HashMap(buysSize); buysSize != 0; --buysSize) {
                // Each buy is a nested Parcelable read with this class's class loader. This
                // matches writeParcelable on the writing side, which records the value's class
                // ahead of its data.
                buys.put(in.readLong(), (BuyNetworkModel) in.readParcelable(ContentDetails.class.getClassLoader()));
            }

            boolean purchased = in.readInt() != 0;
            boolean subscribed = in.readInt() != 0;
            return new ContentDetails(contentId, title, coverImageUrl, artworkImageUrl, imdbUrl, imdbRating, rottenTomatoesUrl, rottenTomatoesRating, audienceScore, channelId, channelName, seasons, shareText, favoriteSeasonIds, favoriteEpisodeIds, buys, purchased, subscribed);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ContentDetails[size];
        }
    }

    public static final class ContentDetailsCompanion {
        private ContentDetailsCompanion() {
        }

        public ContentDetailsCompanion(byte defaultConstructorMarker) {
            this();
        }

        /**
         * contentDetails and productList must be non-null. favoritesContent may be null, in which
         * case both favorite lists and the buys map stay empty.
         */
        public static ContentDetails fromNetworkModels(ContentNetworkModel contentDetails, ArrayList<ProductNetworkModel> productList, ContentNetworkModel favoritesContent, boolean subscribed) {
            Intrinsics.checkParameterIsNotNull(contentDetails, "contentDetails");
            Intrinsics.checkParameterIsNotNull(productList, "productList");
            // The buys map and both favorite id lists are filled before the seasons are mapped,
            // because every SeasonDetails receives them as inputs.
            HashMap buys = new HashMap();
            ArrayList favoriteSeasonIds = new ArrayList();
            Collection contentFavorites = (Collection) (favoritesContent != null ? favoritesContent.favorites : null);
            if (contentFavorites != null && !contentFavorites.isEmpty()) {
                // a favorited content marks all of its seasons as favorites
                ArrayList<SeasonNetworkModel> contentSeasons = contentDetails.seasons;
                if (contentSeasons != null) {
                    for (SeasonNetworkModel season : contentSeasons) {
                        Long seasonId = season.id;
                        if (seasonId != null) {
                            favoriteSeasonIds.add(seasonId);
                        }
                    }

                    Unit unit = Unit.INSTANCE;
                }
            } else if (favoritesContent != null) {
                ArrayList<SeasonNetworkModel> favoriteSeasons = favoritesContent.seasons;
                if (favoriteSeasons != null) {
                    for (SeasonNetworkModel season : favoriteSeasons) {
                        Collection<FavoriteNetworkModel> seasonFavorites = (Collection) season.favorites;
                        if (seasonFavorites != null && !seasonFavorites.isEmpty()) {
                            Long seasonId = season.id;
                            if (seasonId != null) {
                                favoriteSeasonIds.add(seasonId);
                            }
                        }
                    }

                    Unit unit = Unit.INSTANCE;
                }
            }

            // Buys are recorded from the broadest scope to the narrowest: content, then season,
            // then episode. HashMap.put replaces earlier values, so the narrowest buy wins. An
            // episode covered by content buy C, season buy S and its own buy E ends up mapped to
            // E.
            ArrayList favoriteEpisodeIds = new ArrayList();
            if (favoritesContent != null) {
                ArrayList<BuyNetworkModel> contentBuys = favoritesContent.buys;
                // Only the first content-level buy is used. It is attached to every episode that
                // has an id, in every season of the favorites model.
                if (contentBuys != null && CollectionsKt.any(contentBuys)) {
                    ArrayList<SeasonNetworkModel> boughtSeasons = favoritesContent.seasons;
                    if (boughtSeasons != null) {
                        for (SeasonNetworkModel season : boughtSeasons) {
                            ArrayList<EpisodeNetworkModel> episodeList = season.episodes;
                            if (episodeList != null) {
                                for (EpisodeNetworkModel episode : episodeList) {
                                    if (episode.episodeId != null) {
                                        buys.put(episode.episodeId, CollectionsKt.firstOrNull((List) favoritesContent.buys));
                                    }
                                }

                                Unit unit = Unit.INSTANCE;
                            }
                        }

                        Unit unit = Unit.INSTANCE;
                    }
                }
            }

            if (favoritesContent != null) {
                ArrayList<SeasonNetworkModel> favoriteSeasons = favoritesContent.seasons;
                if (favoriteSeasons != null) {
                    for (SeasonNetworkModel season : favoriteSeasons) {
                        ArrayList<BuyNetworkModel> seasonBuys = season.buys;
                        // A season with buys assigns its first buy to each of its episodes. This
                        // replaces any content-level entry for the same episode id.
                        if (seasonBuys != null && CollectionsKt.any(seasonBuys)) {
                            ArrayList<EpisodeNetworkModel> boughtEpisodes = season.episodes;
                            if (boughtEpisodes != null) {
                                for (EpisodeNetworkModel episode : boughtEpisodes) {
                                    if (episode.episodeId != null) {
                                        buys.put(episode.episodeId, CollectionsKt.firstOrNull((List) season.buys));
                                    }
                                }

                                Unit unit = Unit.INSTANCE;
                            }
                        }

                        ArrayList<EpisodeNetworkModel> seasonEpisodes = season.episodes;
                        if (seasonEpisodes != null) {
                            for (EpisodeNetworkModel episodeNetworkModel : seasonEpisodes) {
                                Collection<BuyNetworkModel> episodeBuys = (Collection) episodeNetworkModel.buys;
                                // An episode with buys of its own maps to its first buy. This
                                // replaces the season or content buy stored for it earlier.
                                if (episodeBuys != null && !episodeBuys.isEmpty() && episodeNetworkModel.episodeId != null) {
                                    buys.put(episodeNetworkModel.episodeId, CollectionsKt.firstOrNull((List) episodeNetworkModel.buys));
                                }

                                Collection<FavoriteNetworkModel> episodeFavorites = (Collection) episodeNetworkModel.favorites;
                                // Favorite episodes are taken only from the favorites model, and
                                // episodes without an id are skipped.
                                if (episodeFavorites != null && !episodeFavorites.isEmpty()) {
                                    Long episodeId = episodeNetworkModel.episodeId;
                                    if (episodeId != null) {
                                        favoriteEpisodeIds.add(episodeId);
                                    }
                                }
                            }

                            Unit unit = Unit.INSTANCE;
                        }
                    }

                    Unit unit = Unit.INSTANCE;
                }
            }

            // Missing text fields become empty strings so that the constructor's non-null checks
            // pass.
            long contentId = NumberUtils.orZero(contentDetails.contentId);
            String title = contentDetails.title;
            if (title == null) {
                title = "";
            }

            String cover = contentDetails.cover;
            String coverImageUrl = cover == null ? "" : cover;
            String artwork = contentDetails.artwork;
            String artworkImageUrl = artwork == null ? "" : artwork;
            String imdbLink = contentDetails.imdbLink;
            String imdbUrl = imdbLink == null ? "" : imdbLink;
            double imdbRating = NumberUtils.orZero(contentDetails.imdbRating);
            String rtLink = contentDetails.rtLink;
            String rottenTomatoesUrl = rtLink == null ? "" : rtLink;
            double rottenTomatoesRating = NumberUtils.orZero(contentDetails.rtRating);
            ScoreNetworkModel reviewStatistics = contentDetails.reviewStatistics;
            double audienceScore = NumberUtils.orZero(reviewStatistics != null ? reviewStatistics.averageScore : null);
            // The channel is optional. Content without a channel gets an empty channel name.
            ChannelNetworkModel channel = contentDetails.channel;
            long channelId = NumberUtils.orZero(channel != null ? channel.channelId : null);
            ChannelNetworkModel namedChannel = contentDetails.channel;
            String channelTitle;
            if (namedChannel != null) {
                channelTitle = namedChannel.channelName;
            } else {
                channelTitle = null;
            }

            String channelName = channelTitle == null ? "" : channelTitle;
            ArrayList<SeasonNetworkModel> seasonModels = contentDetails.seasons;
            List sortedSeasons;
            List mappedSeasons;
            // Seasons are sorted by number with Kotlin's compareValues, which puts a null number
            // before any number. sortedWith is stable, so seasons with equal numbers keep their
            // network order. For example, numbers [3, null, 1] come out as [null, 1, 3].
            if (seasonModels != null && (sortedSeasons = CollectionsKt.sortedWith((Iterable) seasonModels, (Comparator) (new Comparator() {

                @Override
                public int compare(Object first, Object second) {
                    return ComparisonsKt.compareValues((Comparable) ((SeasonNetworkModel) first).number, (Comparable) ((SeasonNetworkModel) second).number);
                }
            }))) != null) {
                Iterable sortedSeasonIterable = (Iterable) sortedSeasons;
                // The destination is sized from the sorted list, because mapping produces exactly
                // one SeasonDetails per season.
                Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedSeasonIterable, 10)));

                for (Object item : sortedSeasonIterable) {
                    SeasonNetworkModel season = (SeasonNetworkModel) item;
                    SeasonDetails.SeasonDetailsFactory seasonDetailsFactory = SeasonDetails.FACTORY;
                    // Every season receives the same shared favorite lists and buys map, plus the
                    // content id, false, and a fresh empty list.
                    destination.add(SeasonDetails.SeasonDetailsFactory.create(season, favoriteSeasonIds, favoriteEpisodeIds, buys,
                            NumberUtils.orZero(contentDetails.contentId), false, new ArrayList()));
                }

                mappedSeasons = (List) destination;
            } else {
                mappedSeasons = null;
            }

            ArrayList seasons = ListUtils.toArrayList(mappedSeasons);
            String uniqueLink = contentDetails.uniqueLink;
            String shareText = uniqueLink == null ? "" : uniqueLink;
            // Finds the first product whose contentId equals this content's id.
            // Intrinsics.areEqual is null-safe, so a null id on both sides counts as a match.
            Iterator productIterator = productList.iterator();

            Object product;
            while (true) {
                if (!productIterator.hasNext()) {
                    product = null;
                    break;
                }

                product = productIterator.next();
                if (Intrinsics.areEqual(((ProductNetworkModel) product).contentId, contentDetails.contentId)) {
                    break;
                }
            }

            ProductNetworkModel productNetworkModel = (ProductNetworkModel) product;
            // purchased is true only when a matching product exists and its isFree is exactly
            // Boolean.TRUE. No match, a null isFree, or false all give false.
            boolean purchased = Intrinsics.areEqual(productNetworkModel != null ? productNetworkModel.isFree : null, Boolean.TRUE);
            return new ContentDetails(contentId, title, coverImageUrl, artworkImageUrl, imdbUrl, imdbRating, rottenTomatoesUrl, rottenTomatoesRating, audienceScore, channelId, channelName, seasons, shareText, favoriteSeasonIds, favoriteEpisodeIds, buys, purchased, subscribed);
        }
    }

    /**
     * Every reference argument must be non-null. The lists and map are stored as given, so later
     * changes by the caller show through this object.
     */
    public ContentDetails(long contentId, String title, String coverImageUrl, String artworkImageUrl, String imdbUrl, double imdbRating, String rottenTomatoesUrl, double rottenTomatoesRating, double audienceScore, long channelId, String channelName, ArrayList<SeasonDetails> seasons, String shareText, ArrayList<Long> favoriteSeasonIds, ArrayList<Long> favoriteEpisodeIds, HashMap<Long, BuyNetworkModel> buys, boolean purchased, boolean subscribed) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(coverImageUrl, "coverImageUrl");
        Intrinsics.checkParameterIsNotNull(artworkImageUrl, "artworkImageUrl");
        Intrinsics.checkParameterIsNotNull(imdbUrl, "imdbUrl");
        Intrinsics.checkParameterIsNotNull(rottenTomatoesUrl, "rtUrl");
        Intrinsics.checkParameterIsNotNull(channelName, "channelName");
        Intrinsics.checkParameterIsNotNull(seasons, "seasonList");
        Intrinsics.checkParameterIsNotNull(shareText, "shareText");
        Intrinsics.checkParameterIsNotNull(favoriteSeasonIds, "favoriteSeasonList");
        Intrinsics.checkParameterIsNotNull(favoriteEpisodeIds, "favoriteEpisodeList");
        Intrinsics.checkParameterIsNotNull(buys, "buys");
        this.contentId = contentId;
        this.title = title;
        this.coverImageUrl = coverImageUrl;
        this.artworkImageUrl = artworkImageUrl;
        this.imdbUrl = imdbUrl;
        this.imdbRating = imdbRating;
        this.rottenTomatoesUrl = rottenTomatoesUrl;
        this.rottenTomatoesRating = rottenTomatoesRating;
        this.audienceScore = audienceScore;
        this.channelId = channelId;
        this.channelName = channelName;
        this.seasons = seasons;
        this.shareText = shareText;
        this.favoriteSeasonIds = favoriteSeasonIds;
        this.favoriteEpisodeIds = favoriteEpisodeIds;
        this.buys = buys;
        this.purchased = purchased;
        this.subscribed = subscribed;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeLong(this.contentId);
        parcel.writeString(this.title);
        parcel.writeString(this.coverImageUrl);
        parcel.writeString(this.artworkImageUrl);
        parcel.writeString(this.imdbUrl);
        parcel.writeDouble(this.imdbRating);
        parcel.writeString(this.rottenTomatoesUrl);
        parcel.writeDouble(this.rottenTomatoesRating);
        parcel.writeDouble(this.audienceScore);
        parcel.writeLong(this.channelId);
        parcel.writeString(this.channelName);
        // Each season writes itself with flags 0 right after the count. This is the layout
        // createFromParcel expects when it reads that many SeasonDetails.
        Collection seasonCollection = this.seasons;
        parcel.writeInt(seasonCollection.size());
        Iterator seasonIterator = seasonCollection.iterator();

        while (seasonIterator.hasNext()) {
            SeasonDetails seasonDetails = (SeasonDetails) seasonIterator.next();
            seasonDetails.writeToParcel(parcel, 0);
        }

        parcel.writeString(this.shareText);
        Collection favoriteSeasonCollection = this.favoriteSeasonIds;
        parcel.writeInt(favoriteSeasonCollection.size());
        Iterator favoriteSeasonIterator = favoriteSeasonCollection.iterator();

        while (favoriteSeasonIterator.hasNext()) {
            parcel.writeLong(((Number) favoriteSeasonIterator.next()).longValue());
        }

        Collection favoriteEpisodeCollection = this.favoriteEpisodeIds;
        parcel.writeInt(favoriteEpisodeCollection.size());
        Iterator favoriteEpisodeIterator = favoriteEpisodeCollection.iterator();

        while (favoriteEpisodeIterator.hasNext()) {
            parcel.writeLong(((Number) favoriteEpisodeIterator.next()).longValue());
        }

        // Map entries are written as key then value, in HashMap iteration order. The reader puts
        // them into a new map, so that order does not matter.
        Map buyMap = this.buys;
        parcel.writeInt(buyMap.size());
        Iterator buyIterator = buyMap.entrySet().iterator();

        while (buyIterator.hasNext()) {
            Object entry = buyIterator.next();
            parcel.writeLong(((Number) ((Map.Entry) entry).getKey()).longValue());
            parcel.writeParcelable((BuyNetworkModel) ((Map.Entry) entry).getValue(), flags);
        }

        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(this.purchased ? 1 : 0);
        parcel.writeInt(this.subscribed ? 1 : 0);
    }
}
