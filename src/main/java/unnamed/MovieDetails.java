/*
 * Turns a content record, a product list and optional user content into one flat, Parcelable
 * movie-detail value, and round-trips that value through an Android Parcel. Companion.fromNetwork
 * picks the matching product, the first buy and the first MP4 media file. It joins cast names by
 * role through the four name-mapper singletons, replaces null strings with empty ones and hands
 * everything to the constructor. writeToParcel and ParcelCreator.createFromParcel must keep
 * exactly the same field order and encodings, since the parcel carries no field names.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.BuyNetworkModel;
import com.drarafen.core.network.model.common.BuyPaidTypeModel;
import com.drarafen.core.network.model.common.CastMemberNetworkModel;
import com.drarafen.core.network.model.common.ChannelNetworkModel;
import com.drarafen.core.network.model.common.ContentNetworkModel;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.network.model.common.FileNetworkModel;
import com.drarafen.core.network.model.common.ProductNetworkModel;
import com.drarafen.core.network.model.common.ScoreNetworkModel;
import com.drarafen.core.network.model.common.TrailerNetworkModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Movie detail state built from network models by Companion.fromNetwork and carried in a Parcel.
 * purchased, buyable, rentable, price and hasExtras stay mutable. Every other field is final.
 */
public final class MovieDetails implements Parcelable {
    /**
     * Single holder for the factory; its byte-taking constructor only forwards to the private one,
     * and fromNetwork is static, so it can also be called through the class.
     */
    public static final Companion COMPANION = new Companion((byte) 0);

    /**
     * contentId comes from contentDetails.contentId; productId comes from the first product whose
     * contentId equals it, and with no match a null id goes to NumberUtils.orZero.
     */
    public final long contentId;
    public final long productId;

    /**
     * Every String field from title through starring is checked non-null by the constructor;
     * fromNetwork turns each null network value into an empty string before calling it.
     */
    public final String title;
    public final String description;
    public final String coverImageUrl;
    public final String artworkImageUrl;
    public final String imdbUrl;
    public final double imdbRating;
    public final String rottenTomatoesUrl;
    public final double metascore;
    public final double rottenTomatoesScore;

    /**
     * channelId and channelName both read contentDetails.channel; a missing channel gives an empty
     * name and a null id passed to NumberUtils.orZero.
     */
    public final long channelId;
    public final String channelName;

    /**
     * Comma-joined names of cast members with the matching role, in cast order; empty when cast is
     * null or has no such member, so directors A and C give "A, C".
     */
    public final String directedBy;
    public final String producedBy;
    public final String writtenBy;
    public final String starring;

    /**
     * Never null once built, since the constructor checks it; the parcel stores its size followed
     * by each URL.
     */
    public final ArrayList<String> trailerUrls;

    public final String shareText;

    /**
     * Parcelled inline by its own writeToParcel and read back with OfflineContent.CREATOR, so its
     * bytes sit between shareText and purchased.
     */
    public final OfflineContent playerItem;

    public boolean purchased;
    public boolean buyable;
    public boolean rentable;
    public String price;
    public boolean hasExtras;

    /**
     * Nullable, so the parcel writes a presence int before the value.
     */
    public final Boolean isHd;

    public final boolean isFeatured;

    /**
     * When built by fromNetwork this is the same list object as contentDetails.cast, not a copy,
     * and it may be null; the parcel writes a presence int, then size and items.
     */
    public final ArrayList<CastMemberNetworkModel> castMembers;

    public static final class Companion {

        private Companion() {
        }

        /**
         * The byte argument is ignored; it only selects this public overload so the outer class
         * can create COMPANION.
         */
        public Companion(byte marker) {
            this();
        }

        /**
         * Requires non-null contentDetails and productList; userContent may be null, in which case
         * buyable, rentable and hasExtras come out false and price null. isFeatured is stored
         * unchanged.
         */
        public static MovieDetails fromNetwork(ContentNetworkModel contentDetails, ArrayList<ProductNetworkModel> productList, ContentNetworkModel userContent, boolean isFeatured) {
            Intrinsics.checkParameterIsNotNull(contentDetails, "contentDetails");
            Intrinsics.checkParameterIsNotNull(productList, "productList");

            // First product that belongs to this content
            Object next;
            // Linear search with Intrinsics.areEqual, which is null-safe: two null contentIds
            // count as equal, so a product without a contentId matches content without one. With
            // no match, product stays null.
            Iterator iterator = productList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    next = null;
                    break;
                }
                next = iterator.next();
                if (Intrinsics.areEqual(((ProductNetworkModel) next).contentId, contentDetails.contentId)) {
                    break;
                }
            }
            ProductNetworkModel product = (ProductNetworkModel) next;

            // Each of the four role passes scans the whole cast list on its own; a member whose
            // role is none of DIRECTOR, PRODUCER, WRITER or ACTOR shows up only in castMembers.
            ArrayList<CastMemberNetworkModel> directorCast = contentDetails.cast;
            String directorNames;
            if (directorCast == null) {
                directorNames = null;
            } else {
                ArrayList<CastMemberNetworkModel> directors = new ArrayList<>();
                Iterator<CastMemberNetworkModel> it = directorCast.iterator();
                while (it.hasNext()) {
                    CastMemberNetworkModel member = it.next();
                    if (member.getRole() == CastMemberNetworkModel.Role.DIRECTOR) {
                        directors.add(member);
                    }
                }

                // Separator ", ", empty prefix and postfix, and limit -1 join every director with
                // no truncation, so the "..." marker is never used; an empty directors list yields
                // "".
                directorNames = CollectionsKt.joinToString((Iterable) directors, ", ", "", "", -1, "...", (Function1) DirectorNameMapper.INSTANCE);
            }

            ArrayList<CastMemberNetworkModel> producerCast = contentDetails.cast;
            String producerNames;
            if (producerCast == null) {
                producerNames = null;
            } else {
                ArrayList<CastMemberNetworkModel> producers = new ArrayList<>();
                Iterator<CastMemberNetworkModel> it2 = producerCast.iterator();
                while (it2.hasNext()) {
                    CastMemberNetworkModel member = it2.next();
                    if (member.getRole() == CastMemberNetworkModel.Role.PRODUCER) {
                        producers.add(member);
                    }
                }

                // Same unlimited join for producers, each name taken through ProducerNameMapper.
                producerNames = CollectionsKt.joinToString((Iterable) producers, ", ", "", "", -1, "...", (Function1) ProducerNameMapper.INSTANCE);
            }

            ArrayList<CastMemberNetworkModel> writerCast = contentDetails.cast;
            String writerNames;
            if (writerCast == null) {
                writerNames = null;
            } else {
                ArrayList<CastMemberNetworkModel> writers = new ArrayList<>();
                Iterator<CastMemberNetworkModel> it3 = writerCast.iterator();
                while (it3.hasNext()) {
                    CastMemberNetworkModel member = it3.next();
                    if (member.getRole() == CastMemberNetworkModel.Role.WRITER) {
                        writers.add(member);
                    }
                }

                // Same join for writers through WriterNameMapper.
                writerNames = CollectionsKt.joinToString((Iterable) writers, ", ", "", "", -1, "...", (Function1) WriterNameMapper.INSTANCE);
            }

            ArrayList<CastMemberNetworkModel> actorCast = contentDetails.cast;
            String actorNames;
            if (actorCast == null) {
                actorNames = null;
            } else {
                ArrayList<CastMemberNetworkModel> actors = new ArrayList<>();
                Iterator<CastMemberNetworkModel> it4 = actorCast.iterator();
                while (it4.hasNext()) {
                    CastMemberNetworkModel member = it4.next();
                    if (member.getRole() == CastMemberNetworkModel.Role.ACTOR) {
                        actors.add(member);
                    }
                }

                // Same join for actors through ActorNameMapper; the result becomes starring.
                actorNames = CollectionsKt.joinToString((Iterable) actors, ", ", "", "", -1, "...", (Function1) ActorNameMapper.INSTANCE);
            }

            // Only the first buy is used; firstOrNull gives null for an empty list, leaving buy
            // null just as a missing userContent does.
            ArrayList<BuyNetworkModel> buys = userContent != null ? userContent.buys : null;
            BuyNetworkModel buy = buys != null ? (BuyNetworkModel) CollectionsKt.firstOrNull((List) buys) : null;

            long contentId = NumberUtils.orZero(contentDetails.contentId);


            long productId = NumberUtils.orZero(product != null ? product.id : null);


            // title, description, cover, artwork and imdbLink each fall back to an empty string so
            // the constructor's non-null checks pass.
            String title = contentDetails.title;
            if (title == null) {
                title = "";
            }
            String title2 = title;

            String description = contentDetails.description;
            if (description == null) {
                description = "";
            }
            String description2 = description;

            String imageUrl = contentDetails.cover;
            if (imageUrl == null) {
                imageUrl = "";
            }
            String imageUrl2 = imageUrl;

            String artworkUrl = contentDetails.artwork;
            if (artworkUrl == null) {
                artworkUrl = "";
            }
            String artworkUrl2 = artworkUrl;

            String imdbUrl = contentDetails.imdbLink;
            if (imdbUrl == null) {
                imdbUrl = "";
            }
            String imdbUrl2 = imdbUrl;
            double imdbRating = NumberUtils.orZero(contentDetails.imdbRating);

            String rtUrl = contentDetails.rtLink;
            if (rtUrl == null) {
                rtUrl = "";
            }
            String rtUrl2 = rtUrl;
            double metascore = NumberUtils.orZero(contentDetails.rtRating);

            // A missing reviewStatistics passes a null average to NumberUtils.orZero.
            ScoreNetworkModel scoreNetworkModel = contentDetails.reviewStatistics;
            double rottenTomatoesScore = NumberUtils.orZero(scoreNetworkModel != null ? scoreNetworkModel.averageScore : null);
            long channelId = NumberUtils.orZero(contentDetails.channel != null ? contentDetails.channel.channelId : null);

            ChannelNetworkModel channel = contentDetails.channel;
            String channelName = channel != null ? channel.channelName : null;
            if (channelName == null) {
                channelName = "";
            }
            String channelName2 = channelName;

            // Null here means the cast list itself was null; it collapses to the same empty string
            // as a cast with no member of that role.
            String directedBy = directorNames == null ? "" : directorNames;
            String producedBy = producerNames == null ? "" : producerNames;
            String writtenBy = writerNames == null ? "" : writerNames;
            String starring = actorNames == null ? "" : actorNames;

            ArrayList<TrailerNetworkModel> trailers = contentDetails.trailers;
            List<String> trailerUrls;
            if (trailers != null) {
                // collectionSizeOrDefault returns the list's own size here, presizing the result;
                // each null trailer url becomes "", so the list keeps exactly one entry per
                // trailer.
                trailerUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) trailers, 10));
                for (TrailerNetworkModel trailer : trailers) {
                    String url = trailer.url;
                    if (url == null) {
                        url = "";
                    }
                    trailerUrls.add(url);
                }
            } else {
                trailerUrls = null;
            }
            // With no trailers a null list is handed to ListUtils.toArrayList, and its result must
            // be non-null for the constructor check to pass.
            ArrayList<String> trailerUrls2 = ListUtils.toArrayList(trailerUrls);

            String sharedUrl = contentDetails.uniqueLink;
            if (sharedUrl == null) {
                sharedUrl = "";
            }
            String sharedUrl2 = sharedUrl;

            OfflineContent.Companion companion = OfflineContent.Companion;
            // title and artwork are read again for the player item with the same null-to-empty
            // rule, so they equal title2 and artworkUrl2.
            String title3 = contentDetails.title;
            if (title3 == null) {
                title3 = "";
            }
            String title4 = title3;
            String artworkUrl3 = contentDetails.artwork;
            if (artworkUrl3 == null) {
                artworkUrl3 = "";
            }
            String artworkUrl4 = artworkUrl3;
            String internalUrl = contentDetails.internalUrl;
            String str2 = internalUrl == null ? "" : internalUrl;

            // First MP4 media file, or an empty file model when there is none
            ArrayList<FileNetworkModel> files = contentDetails.files;
            // Takes the first file whose type is MEDIA and whose extension is MP4; a null files
            // list or no match falls through to the default model below.
            FileNetworkModel mediaFile = null;
            if (files != null) {
                Iterator it6 = files.iterator();
                while (it6.hasNext()) {
                    FileNetworkModel file = (FileNetworkModel) it6.next();
                    if (file.getType() == FileNetworkModel.Type.MEDIA && file.getExtension() == FileNetworkModel.Extension.MP4) {
                        mediaFile = file;
                        break;
                    }
                }
            }
            // With no such file, a model built from null arguments is used instead, so create
            // never receives a null file.
            if (mediaFile == null) {
                mediaFile = new FileNetworkModel(null, null, null, null, null, 31);
            }

            OfflineContent playerItem = companion.create(title4, "", artworkUrl4, str2, mediaFile, true, NumberUtils.orZero(contentDetails.contentId), ContentType.MOVIE);
            // purchased is true only when a product matched and its isFree is exactly
            // Boolean.TRUE; a null product or a null flag gives false.
            boolean purchased = Intrinsics.areEqual(product != null ? product.isFree : null, Boolean.TRUE);
            // Both flags compare the same paidType against different constants, so at most one of
            // buyable and rentable is true, and both are false without a buy.
            boolean buyable = (buy != null ? buy.paidType : null) == BuyPaidTypeModel.Buy;
            boolean rentable = (buy != null ? buy.paidType : null) == BuyPaidTypeModel.Rent;
            String price = buy != null ? buy.rentExpiresAt : null;

            // hasExtras is true only for a non-null, non-empty favorites collection on
            // userContent.
            Collection favorites = (Collection) (userContent != null ? userContent.favorites : null);
            boolean hasExtras = !(favorites == null || favorites.isEmpty());

            Boolean comingSoon = contentDetails.comingSoon;

            ArrayList<CastMemberNetworkModel> castMembers = contentDetails.cast;

            return new MovieDetails(contentId, productId, title2, description2, imageUrl2, artworkUrl2, imdbUrl2, imdbRating, rtUrl2, metascore, rottenTomatoesScore, channelId, channelName2, directedBy, producedBy, writtenBy, starring, trailerUrls2, sharedUrl2, playerItem, purchased, buyable, rentable, price, hasExtras, comingSoon, isFeatured, castMembers);
        }

    }

    /**
     * Android finds this field by the name CREATOR when rebuilding a MovieDetails from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads must follow writeToParcel's order one for one; reading any field out of turn
            // shifts every later value.
            long contentId = in.readLong();
            long productId = in.readLong();
            String title = in.readString();
            String description = in.readString();
            String coverImageUrl = in.readString();
            String artworkImageUrl = in.readString();
            String imdbUrl = in.readString();
            double imdbRating = in.readDouble();
            String rottenTomatesUrl = in.readString();
            double metascore = in.readDouble();
            double rottenTomatoesScore = in.readDouble();
            long channelId = in.readLong();
            String channelName = in.readString();
            String directedBy = in.readString();
            String producedBy = in.readString();
            String writtenBy = in.readString();
            String starring = in.readString();
            // The count written by writeToParcel, then that many strings; a count of zero leaves
            // an empty list.
            int i = in.readInt();
            ArrayList<String> trailerUrls = new ArrayList<>(i);
            while (i-- != 0) {
                trailerUrls.add(in.readString());
            }
            String shareText = in.readString();
            OfflineContent playerItem = (OfflineContent) OfflineContent.CREATOR.createFromParcel(in);
            // Booleans travel as ints, and any nonzero value reads as true.
            boolean purchased = in.readInt() != 0;
            boolean buyable = in.readInt() != 0;
            boolean rentable = in.readInt() != 0;
            String price = in.readString();
            boolean hasExtras = in.readInt() != 0;
            // A presence flag precedes the nullable value
            Boolean isHd = in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null;
            boolean isFeatured = in.readInt() != 0;
            ArrayList<CastMemberNetworkModel> castMembers = null;
            // A presence int of 0 means castMembers was null; otherwise a size follows and each
            // member is read with this class's class loader.
            if (in.readInt() != 0) {
                int i2 = in.readInt();
                castMembers = new ArrayList<>(i2);
                while (i2-- != 0) {
                    castMembers.add((CastMemberNetworkModel) in.readParcelable(MovieDetails.class.getClassLoader()));
                }
            }
            return new MovieDetails(contentId, productId, title, description, coverImageUrl, artworkImageUrl, imdbUrl, imdbRating, rottenTomatesUrl, metascore, rottenTomatoesScore, channelId, channelName, directedBy, producedBy, writtenBy, starring, trailerUrls, shareText, playerItem, purchased, buyable, rentable, price, hasExtras, isHd, isFeatured, castMembers);
        }

        /**
         * Lets Android allocate a typed array of the given size.
         */
        @Override
        public final Object[] newArray(int size) {
            return new MovieDetails[size];
        }
    }

    /**
     * Throws on a null value for any of the fourteen checked reference parameters; price, isHd and
     * castMembers may be null. The oldExpiry argument is stored as isFeatured.
     */
    public MovieDetails(long contentId, long productId, String title, String description, String coverImageUrl, String artworkImageUrl, String imdbUrl, double imdbRating, String rtUrl, double metascore, double rottenTomatoesScore, long channelId, String channelName, String directedBy, String producedBy, String writtenBy, String starring, ArrayList<String> trailerUrlList, String shareText, OfflineContent playerItem, boolean purchased, boolean buyable, boolean rentable, String price, boolean hasExtras, Boolean isHd, boolean oldExpiry, ArrayList<CastMemberNetworkModel> castMembers) {

        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(coverImageUrl, "coverImageUrl");
        Intrinsics.checkParameterIsNotNull(artworkImageUrl, "artworkImageUrl");
        Intrinsics.checkParameterIsNotNull(imdbUrl, "imdbUrl");
        Intrinsics.checkParameterIsNotNull(rtUrl, "rtUrl");
        Intrinsics.checkParameterIsNotNull(channelName, "channelName");
        Intrinsics.checkParameterIsNotNull(directedBy, "directedBy");
        Intrinsics.checkParameterIsNotNull(producedBy, "producedBy");
        Intrinsics.checkParameterIsNotNull(writtenBy, "writtenBy");
        Intrinsics.checkParameterIsNotNull(starring, "starring");
        Intrinsics.checkParameterIsNotNull(trailerUrlList, "trailerUrlList");
        Intrinsics.checkParameterIsNotNull(shareText, "shareText");
        Intrinsics.checkParameterIsNotNull(playerItem, "playerItem");
        this.contentId = contentId;
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.coverImageUrl = coverImageUrl;
        this.artworkImageUrl = artworkImageUrl;
        this.imdbUrl = imdbUrl;
        this.imdbRating = imdbRating;
        this.rottenTomatoesUrl = rtUrl;
        this.metascore = metascore;
        this.rottenTomatoesScore = rottenTomatoesScore;
        this.channelId = channelId;
        this.channelName = channelName;
        this.directedBy = directedBy;
        this.producedBy = producedBy;
        this.writtenBy = writtenBy;
        this.starring = starring;
        this.trailerUrls = trailerUrlList;
        this.shareText = shareText;
        this.playerItem = playerItem;
        this.purchased = purchased;

        this.buyable = buyable;
        this.rentable = rentable;
        this.price = price;
        this.hasExtras = hasExtras;
        this.isHd = isHd;
        this.isFeatured = oldExpiry;
        this.castMembers = castMembers;
    }

    /**
     * Returns 0, the bitmask for no special objects such as file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeLong(this.contentId);
        parcel.writeLong(this.productId);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.coverImageUrl);
        parcel.writeString(this.artworkImageUrl);
        parcel.writeString(this.imdbUrl);
        parcel.writeDouble(this.imdbRating);
        parcel.writeString(this.rottenTomatoesUrl);
        parcel.writeDouble(this.metascore);
        parcel.writeDouble(this.rottenTomatoesScore);
        parcel.writeLong(this.channelId);
        parcel.writeString(this.channelName);
        parcel.writeString(this.directedBy);
        parcel.writeString(this.producedBy);
        parcel.writeString(this.writtenBy);
        parcel.writeString(this.starring);
        // Size first, so the reader knows how many strings follow.
        ArrayList urls = this.trailerUrls;
        parcel.writeInt(urls.size());
        Iterator it = ((List) urls).iterator();
        while (it.hasNext()) {
            parcel.writeString((String) it.next());
        }
        parcel.writeString(this.shareText);
        // The player item is written with flags 0 rather than the caller's flags.
        this.playerItem.writeToParcel(parcel, 0);
        parcel.writeInt(this.purchased ? 1 : 0);
        parcel.writeInt(this.buyable ? 1 : 0);
        parcel.writeInt(this.rentable ? 1 : 0);
        parcel.writeString(this.price);
        parcel.writeInt(this.hasExtras ? 1 : 0);
        Boolean bool = this.isHd;
        // A present isHd is written as 1 followed by its value; a null one is a single 0.
        if (bool != null) {
            parcel.writeInt(1);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(this.isFeatured ? 1 : 0);

        // Presence flag, then size and items
        ArrayList<CastMemberNetworkModel> arrayList = this.castMembers;
        // Each member goes through writeParcelable, which records its class so readParcelable can
        // rebuild it; the early return skips the 0 that marks a null list.
        if (arrayList != null) {
            parcel.writeInt(1);
            parcel.writeInt(arrayList.size());
            Iterator<CastMemberNetworkModel> it2 = arrayList.iterator();
            while (it2.hasNext()) {
                parcel.writeParcelable(it2.next(), flags);
            }
            return;
        }
        parcel.writeInt(0);
    }
}
