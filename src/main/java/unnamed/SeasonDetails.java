/*
 * Holds one season's display data, built from a SeasonNetworkModel and passed between Android
 * components as a Parcelable. SeasonDetailsFactory.create turns raw network fields into ready-made
 * strings (credits by role, genres, ratings, trailer URLs). It also maps each episode, sorted by
 * number, into an Episode that carries free, bought, favorite and playback state, drawn from the
 * caller's product list, buy map and favorite id lists. writeToParcel and
 * SeasonDetailsCreator.createFromParcel must agree on one fixed field order. List lengths are
 * written ahead of their items, and a presence flag goes ahead of the nullable cast list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.BuyNetworkModel;
import com.drarafen.core.network.model.common.CastMemberNetworkModel;
import com.drarafen.core.network.model.common.CategoryNetworkModel;
import com.drarafen.core.network.model.common.EpisodeNetworkModel;
import com.drarafen.core.network.model.common.ProductNetworkModel;
import com.drarafen.core.network.model.common.RatingNetworkModel;
import com.drarafen.core.network.model.common.SeasonNetworkModel;
import com.drarafen.core.network.model.common.TrailerNetworkModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SeasonDetails implements Parcelable {
    public static final SeasonDetailsFactory FACTORY = new SeasonDetailsFactory((byte) 0);
    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel; it
     * reads exactly what writeToParcel writes.
     */
    public static final Parcelable.Creator CREATOR = new SeasonDetailsCreator();
    /**
     * Set by the factory from the season's comingSoon flag, and kept across parceling.
     */
    private final boolean isFeatured;
    /**
     * The only non-final field, so selection can be toggled after construction; the factory starts
     * it at false, but writeToParcel keeps whatever value it has then.
     */
    public boolean isSelected;
    public final long productId;
    public final long seasonId;
    public final int seasonNumber;
    /**
     * Built by the factory as "S" followed by the season number, e.g. "S3" for season 3.
     */
    public final String numberText;
    public final String description;
    public final String genre;
    public final String rating;
    public final String directedBy;
    public final String producedBy;
    public final String writtenBy;
    public final String starring;
    /**
     * writeToParcel calls size() on trailerUrlList and episodes, so both must be non-null when
     * parceling; only cast has a null case on the wire.
     */
    public final ArrayList<String> trailerUrlList;
    public final ArrayList<Episode> episodes;
    /**
     * The raw network cast with all roles kept, unlike the role-filtered credit strings above.
     */
    public final ArrayList<CastMemberNetworkModel> cast;

    // Default-argument constructor: isSelected is always false, the mask is ignored.
    public SeasonDetails(long seasonId, long productId, int seasonNumber, String numberText, String description, String genre, String rating, String directedBy,
                         String producedBy, String writtenBy, String starring, ArrayList trailerUrlList, ArrayList episodeList, boolean isSelected, boolean isFeatured, ArrayList cast, int defaultsMask) {
        this(seasonId, productId, seasonNumber, numberText, description, genre, rating, directedBy, producedBy, writtenBy, starring, trailerUrlList, episodeList, false, isFeatured, cast);
    }

    /**
     * Stores each argument as given; the lists are kept by reference, so later changes to them
     * show through this object.
     */
    public SeasonDetails(long seasonId, long productId, int seasonNumber, String numberText, String description, String genre, String rating, String directedBy, String producedBy, String writtenBy, String starring, ArrayList<String> trailerUrlList, ArrayList<Episode> episodeList, boolean isSelected, boolean isFeatured, ArrayList<CastMemberNetworkModel> cast) {
        this.seasonId = seasonId;
        this.productId = productId;
        this.seasonNumber = seasonNumber;
        this.numberText = numberText;
        this.description = description;
        this.genre = genre;
        this.rating = rating;
        this.directedBy = directedBy;
        this.producedBy = producedBy;
        this.writtenBy = writtenBy;
        this.starring = starring;
        this.trailerUrlList = trailerUrlList;
        this.episodes = episodeList;
        this.isSelected = isSelected;
        this.isFeatured = isFeatured;
        this.cast = cast;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.seasonId);
        parcel.writeLong(this.productId);
        parcel.writeInt(this.seasonNumber);
        parcel.writeString(this.numberText);
        parcel.writeString(this.description);
        parcel.writeString(this.genre);
        parcel.writeString(this.rating);
        parcel.writeString(this.directedBy);
        parcel.writeString(this.producedBy);
        parcel.writeString(this.writtenBy);
        parcel.writeString(this.starring);
        Collection<String> trailerUrls = this.trailerUrlList;
        // The count goes first so the reader knows how many strings follow; an empty list writes
        // only 0.
        parcel.writeInt(trailerUrls.size());

        for (String trailerUrl : trailerUrls) {
            parcel.writeString(trailerUrl);
        }

        Collection<Episode> episodes = this.episodes;
        parcel.writeInt(episodes.size());

        for (Episode episode : episodes) {
            // Each Episode writes itself inline with flags 0, and the reader rebuilds it with
            // Episode.CREATOR rather than readParcelable, so no class name is written for
            // episodes.
            episode.writeToParcel(parcel, 0);
        }

        // Booleans go as ints 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt((int)(this.isSelected ? 1 : 0));
        parcel.writeInt((int)(this.isFeatured ? 1 : 0));
        Collection<CastMemberNetworkModel> castMembers = this.cast;
        // Cast can be null, so a presence flag comes first: null writes only 0, while a list
        // writes 1, then its size, then each member through writeParcelable with the caller's
        // flags.
        if (castMembers != null) {
            parcel.writeInt(1);
            parcel.writeInt(castMembers.size());

            for (CastMemberNetworkModel castMember : castMembers) {
                parcel.writeParcelable((Parcelable)castMember, flags);
            }
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class SeasonDetailsFactory {
        private SeasonDetailsFactory() {
        }

        public SeasonDetailsFactory(byte unused) {
            this();
        }

        /**
         * Builds a SeasonDetails from one season. productList supplies the season's product and
         * each episode's product, matched by contentId; buys maps episode ids to purchases; the
         * two favorite lists hold season ids and episode ids. playbackPosition and isSeasonFree
         * apply to every episode alike. The result starts unselected, with isFeatured taken from
         * comingSoon.
         */
        public static SeasonDetails create(SeasonNetworkModel seasonNetworkModel, final ArrayList<Long> favoriteSeasonList, final ArrayList<Long> favoriteEpisodeList, final HashMap<Long, BuyNetworkModel> buys, final long playbackPosition, final boolean isSeasonFree, ArrayList<ProductNetworkModel> productList) {
            // seasonProduct is the first product whose contentId equals the season id, compared
            // with Intrinsics.areEqual so two null ids also match; it stays null when nothing
            // matches.
            ProductNetworkModel seasonProduct = null;
            for (ProductNetworkModel product : productList) {
                if (Intrinsics.areEqual(product.contentId, seasonNetworkModel.id)) {
                    seasonProduct = product;
                    break;
                }
            }

            // The mask 31 leaves separator, prefix, postfix, limit and truncation at their defaults.
            ArrayList<CastMemberNetworkModel> directorCast = seasonNetworkModel.cast;
            // Each of the four credit strings filters the same cast list by one role and joins the
            // names with ", " and no limit; e.g. directors "A" and "B" give "A, B". A role with no
            // members gives "", and a null cast gives null, which is replaced with "" further
            // down.
            String directedBy;
            if (directorCast != null) {
                List<CastMemberNetworkModel> directors = new ArrayList<>();
                for (CastMemberNetworkModel member : directorCast) {
                    if (member.getRole() == CastMemberNetworkModel.Role.DIRECTOR) {
                        directors.add(member);
                    }
                }
                directedBy = CollectionsKt.joinToString(directors, ", ", "", "", -1, "...", DirectorNameSelector.INSTANCE);
            } else {
                directedBy = null;
            }

            ArrayList<CastMemberNetworkModel> producerCast = seasonNetworkModel.cast;
            String producedBy;
            if (producerCast != null) {
                List<CastMemberNetworkModel> producers = new ArrayList<>();
                for (CastMemberNetworkModel member : producerCast) {
                    if (member.getRole() == CastMemberNetworkModel.Role.PRODUCER) {
                        producers.add(member);
                    }
                }
                producedBy = CollectionsKt.joinToString(producers, ", ", "", "", -1, "...", ProducerNameSelector.INSTANCE);
            } else {
                producedBy = null;
            }

            ArrayList<CastMemberNetworkModel> writerCast = seasonNetworkModel.cast;
            String writtenBy;
            if (writerCast != null) {
                List<CastMemberNetworkModel> writers = new ArrayList<>();
                for (CastMemberNetworkModel member : writerCast) {
                    if (member.getRole() == CastMemberNetworkModel.Role.WRITER) {
                        writers.add(member);
                    }
                }
                writtenBy = CollectionsKt.joinToString(writers, ", ", "", "", -1, "...", WriterNameSelector.INSTANCE);
            } else {
                writtenBy = null;
            }

            ArrayList<CastMemberNetworkModel> actorCast = seasonNetworkModel.cast;
            String starring;
            if (actorCast != null) {
                List<CastMemberNetworkModel> actors = new ArrayList<>();
                for (CastMemberNetworkModel member : actorCast) {
                    if (member.getRole() == CastMemberNetworkModel.Role.ACTOR) {
                        actors.add(member);
                    }
                }
                starring = CollectionsKt.joinToString(actors, ", ", "", "", -1, "...", ActorNameSelector.INSTANCE);
            } else {
                starring = null;
            }

            long seasonId = NumberUtils.orZero(seasonNetworkModel.id);
            long productId = NumberUtils.orZero(seasonProduct != null ? seasonProduct.id : null);
            int seasonNumber = NumberUtils.orZero(seasonNetworkModel.number);
            // Uses the same number as seasonNumber, so season 2 gives "S2".
            String numberText = "S" + String.valueOf(NumberUtils.orZero(seasonNetworkModel.number));
            String seasonDescription = seasonNetworkModel.description;
            String description = seasonDescription == null ? "" : seasonDescription;

            ArrayList<CategoryNetworkModel> categories = seasonNetworkModel.categories;
            String genre;
            if (categories != null) {
                // Keeps only the first category of each name.
                HashSet<String> seenNames = new HashSet<>();
                ArrayList<CategoryNetworkModel> distinctCategories = new ArrayList<>();
                for (CategoryNetworkModel category : categories) {
                    // HashSet.add returns false for a name already seen, so Drama, Comedy, Drama
                    // gives "Drama, Comedy"; categories with a null name also collapse to the
                    // first of them.
                    if (seenNames.add(category.categoryName)) {
                        distinctCategories.add(category);
                    }
                }
                genre = CollectionsKt.joinToString(distinctCategories, ", ", "", "", -1, "...", CategoryNameSelector.INSTANCE);
            } else {
                genre = null;
            }

            // genre, rating and the four credit strings each fall back to "" when their source
            // list is null, so the factory never stores null for these texts.
            if (genre == null) {
                genre = "";
            }

            ArrayList<RatingNetworkModel> ratings = seasonNetworkModel.ratings;
            String rating;
            if (ratings != null) {
                // Each rating is formatted by RatingFormatter and the results are joined, e.g. "US
                // PG, UK 12".
                rating = CollectionsKt.joinToString(ratings, ", ", "", "", -1, "...", RatingFormatter.INSTANCE);
            } else {
                rating = null;
            }

            if (rating == null) {
                rating = "";
            }

            if (directedBy == null) {
                directedBy = "";
            }

            String getProducedBy = producedBy;
            if (producedBy == null) {
                getProducedBy = "";
            }

            if (writtenBy == null) {
                writtenBy = "";
            }

            if (starring == null) {
                starring = "";
            }

            ArrayList<TrailerNetworkModel> trailers = seasonNetworkModel.trailers;
            List<String> trailerUrlValues;
            if (trailers != null) {
                // The list is presized to the trailer count, and a null url is stored as "", so
                // every trailer yields exactly one entry.
                List<String> urls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trailers, 10));
                for (TrailerNetworkModel trailer : trailers) {
                    String url = trailer.url;
                    if (url == null) {
                        url = "";
                    }
                    urls.add(url);
                }
                trailerUrlValues = urls;
            } else {
                trailerUrlValues = null;
            }

            ArrayList trailerUrls = ListUtils.toArrayList(trailerUrlValues);
            ArrayList<EpisodeNetworkModel> networkEpisodes = seasonNetworkModel.episodes;
            List<EpisodeNetworkModel> sortedEpisodes;
            List<Episode> episodes;
            // Episodes are sorted by episodeNumber with compareValues, which puts a null number
            // before any number. sortedWith is stable and returns a new list, so episodes with
            // equal numbers keep network order and seasonNetworkModel.episodes itself is
            // unchanged.
            if (networkEpisodes != null && (sortedEpisodes = CollectionsKt.sortedWith(networkEpisodes, new Comparator<EpisodeNetworkModel>() {
                @Override
                public final int compare(EpisodeNetworkModel first, EpisodeNetworkModel second) {
                    return ComparisonsKt.compareValues((Comparable) first.episodeNumber, (Comparable) second.episodeNumber);
                }
            })) != null) {
                List<Episode> mappedEpisodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedEpisodes, 10));
                for (EpisodeNetworkModel episode : sortedEpisodes) {
                    ProductNetworkModel episodeProduct = null;
                    // A linear scan per episode: the first product whose contentId equals this
                    // episode's id, or null.
                    for (ProductNetworkModel product : productList) {
                        if (Intrinsics.areEqual(product.contentId, episode.episodeId)) {
                            episodeProduct = product;
                            break;
                        }
                    }

                    List<EpisodeNetworkModel> allEpisodes = seasonNetworkModel.episodes;
                    if (allEpisodes.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }

                    // Compares against the last item of the unsorted network list, not of
                    // sortedEpisodes, so it marks the episode the network listed last.
                    boolean isEpisodeLast = Intrinsics.areEqual(allEpisodes.get(allEpisodes.size() - 1).episodeId, episode.episodeId);
                    Episode.Companion episodeFactory = Episode.companion;
                    // An episode is free when the whole season is free, the season's product is
                    // free, or its own product is free. A null isFree on a product counts as not
                    // free, since only Boolean.TRUE matches.
                    boolean isFree = isSeasonFree
                            || Intrinsics.areEqual(seasonProduct != null ? seasonProduct.isFree : null, Boolean.TRUE)
                            || Intrinsics.areEqual(episodeProduct != null ? episodeProduct.isFree : null, Boolean.TRUE);
                    // buy is null when the map holds no entry for this episode id.
                    BuyNetworkModel buy = buys.get(episode.episodeId);
                    // True if either the season id or this episode's id is in the caller's lists,
                    // so a favorited season marks all of its episodes as favorite.
                    boolean isFavorite = favoriteSeasonList.contains(NumberUtils.orZero(seasonNetworkModel.id))
                            || favoriteEpisodeList.contains(NumberUtils.orZero(episode.episodeId));
                    mappedEpisodes.add(Episode.Companion.fromNetwork(episode, isFree, buy, isFavorite, playbackPosition,
                            NumberUtils.orZero(episodeProduct != null ? episodeProduct.id : null), isEpisodeLast));
                }
                episodes = mappedEpisodes;
            } else {
                episodes = null;
            }

            ArrayList episodeList = ListUtils.toArrayList(episodes);
            boolean comingSoon = seasonNetworkModel.comingSoon;
            ArrayList<CastMemberNetworkModel> cast = seasonNetworkModel.cast;
            // cast is passed exactly as received and may be null, the case that writeToParcel
            // encodes with a 0 flag.
            return new SeasonDetails(seasonId, productId, seasonNumber, numberText, description, genre, rating, directedBy, getProducedBy, writtenBy, starring, trailerUrls, episodeList, false, comingSoon, cast, 8192);
        }
    }

    public static final class SeasonDetailsCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads the fields in exactly the order writeToParcel writes them; any mismatch would
            // shift every later value.
            long seasonId = in.readLong();
            long productId = in.readLong();
            int seasonNumber = in.readInt();
            String numberText = in.readString();
            String description = in.readString();
            String genre = in.readString();
            String rating = in.readString();
            String directedBy = in.readString();
            String producedBy = in.readString();
            String writtenBy = in.readString();
            String starring = in.readString();
            int trailerCount = in.readInt();
            // The count read just before sets both the capacity and the number of strings read;
            // the loop counts it down to zero.
            ArrayList<String> trailerUrlList = new ArrayList<>(trailerCount);

            for (; trailerCount != 0; trailerCount--) {
                trailerUrlList.add(in.readString());
            }

            int episodeCount = in.readInt();
            ArrayList<Episode> episodeList = new ArrayList<>(episodeCount);

            for (; episodeCount != 0; episodeCount--) {
                // Episodes are read inline through Episode.CREATOR, which matches the direct
                // episode.writeToParcel call on the write side.
                episodeList.add((Episode) Episode.CREATOR.createFromParcel(in));
            }

            boolean isSelected = in.readInt() != 0;
            boolean isFeatured = in.readInt() != 0;
            ArrayList<CastMemberNetworkModel> cast;
            // A 0 flag means the cast was null and nothing more follows for it; otherwise a count
            // and that many parcelables follow.
            if (in.readInt() != 0) {
                int castCount = in.readInt();
                cast = new ArrayList<>(castCount);

                for (; castCount != 0; castCount--) {
                    // readParcelable needs a class loader to resolve each member's class; the
                    // loader of SeasonDetails is used.
                    cast.add((CastMemberNetworkModel) in.readParcelable(SeasonDetails.class.getClassLoader()));
                }
            } else {
                cast = null;
            }

            return new SeasonDetails(seasonId, productId, seasonNumber, numberText, description, genre, rating, directedBy, producedBy, writtenBy, starring, trailerUrlList, episodeList, isSelected, isFeatured, cast);
        }

        @Override
        public final Object[] newArray(int size) {
            // Lets Android create typed arrays when it reads several of these from a Parcel.
            return new SeasonDetails[size];
        }
    }
}
