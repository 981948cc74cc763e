/*
 * Holds one catalogue entry (id, title, type, image URLs, purchase type and texts) together with
 * its playable OfflineContent items, its seasons and an optional cast list, and carries it across
 * Android Parcels. writeToParcel emits the fields in a fixed order, and
 * ContentSeriesCreator.createFromParcel reads them back in that same order, so the two must change
 * together. Lists are written with a count first, and the nullable buyPaidType and castMembers are
 * written with a 1/0 presence flag first. ContentSeriesFactory.fromContent builds an instance from
 * a ContentNetworkModel. For an album it keeps only audio entries with a matching purchase, for a
 * movie it builds one item from the first MP4 media file, and any other type gets an empty item
 * list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.AudioNetworkModel;
import com.drarafen.core.network.model.common.BuyNetworkModel;
import com.drarafen.core.network.model.common.BuyPaidTypeModel;
import com.drarafen.core.network.model.common.CastMemberNetworkModel;
import com.drarafen.core.network.model.common.ContentNetworkModel;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.network.model.common.FileNetworkModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class ContentSeries implements Parcelable {
    /**
     * Android rebuilds Parcelable objects through a public static field named CREATOR, so this
     * field's name and presence are required.
     */
    public static final Parcelable.Creator CREATOR = new ContentSeriesCreator();

    public static final ContentSeries.ContentSeriesFactory Companion = new ContentSeriesFactory((byte) 0);

    /**
     * Never null, because the constructor rejects null; the parcel stores it as a count followed
     * by each season inline.
     */
    private final ArrayList<SeasonDetails> seasons;
    /**
     * May be null, and the parcel keeps null apart from empty: null writes flag 0, while an empty
     * list writes flag 1 and then count 0.
     */
    public final ArrayList<CastMemberNetworkModel> castMembers;
    public final ArrayList<OfflineContent> playerItems;
    /**
     * Nullable; it travels as a presence flag plus the enum constant's name.
     */
    public final BuyPaidTypeModel buyPaidType;
    public final long id;

    /**
     * fromContent fills this with the response's rentExpiresAt value.
     */
    public final String subtitle;
    public final String summary;
    public final String type;
    public final String title;
    public final String artworkUrl;
    public final String coverImageUrl;
    public final String badge;

    public ContentSeries(long id, String title, String type, String artworkUrl, String coverImageUrl,
        ArrayList<OfflineContent> playerItems, BuyPaidTypeModel buyPaidType, String subtitle, String badge, String summary, ArrayList<SeasonDetails> seasons,
        ArrayList<CastMemberNetworkModel> castMembers) {
        // Each check throws when its argument is null, so title, type, both URLs, playerItems and
        // seasons are non-null for the object's whole life; subtitle, badge, summary, buyPaidType
        // and castMembers may be null.
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(artworkUrl, "artwork1Url");
        Intrinsics.checkParameterIsNotNull(coverImageUrl, "coverImageUrl");
        Intrinsics.checkParameterIsNotNull(playerItems, "playerItemList");
        Intrinsics.checkParameterIsNotNull(seasons, "seasonList");
        this.id = id;
        this.title = title;
        this.type = type;
        this.artworkUrl = artworkUrl;
        this.coverImageUrl = coverImageUrl;
        this.playerItems = playerItems;
        this.buyPaidType = buyPaidType;
        this.subtitle = subtitle;
        this.badge = badge;
        this.summary = summary;
        this.seasons = seasons;
        this.castMembers = castMembers;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public ContentSeries(
        long id, String title, String type, String artworkUrl, String coverImageUrl,
        ArrayList playerItems, BuyPaidTypeModel buyPaidType, String subtitle,
        String badge, String summary, ArrayList seasons, ArrayList castMembers, int defaultsMask) {
        // Only bits 64 to 2048 are tested, so the first six arguments are always passed through.
        // For example, 3840 = 256+512+1024+2048 nulls badge, summary and castMembers and gives a
        // fresh empty seasons list, while buyPaidType and subtitle keep their given values.
        this(id, title, type, artworkUrl, coverImageUrl, playerItems,
            (64 & defaultsMask) != 0 ? null : buyPaidType,
            (128 & defaultsMask) != 0 ? null : subtitle,
            (256 & defaultsMask) != 0 ? null : badge,
            (512 & defaultsMask) != 0 ? null : summary,
            (1024 & defaultsMask) != 0 ? new ArrayList() : seasons,
            (defaultsMask & 2048) != 0 ? null : castMembers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The write order here must match the read order in ContentSeriesCreator exactly; a field
        // added, removed or reordered on one side shifts every later read.
        parcel.writeLong(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.type);
        parcel.writeString(this.artworkUrl);
        parcel.writeString(this.coverImageUrl);
        Collection items = (Collection)this.playerItems;
        // Each item is written inline with its own writeToParcel rather than writeParcelable, so
        // no class name is stored and the reader must call OfflineContent.CREATOR directly.
        parcel.writeInt(items.size());
        Iterator itemIterator = items.iterator();

        while(itemIterator.hasNext()) {
            ((OfflineContent)itemIterator.next()).writeToParcel(parcel, 0);
        }

        // Storing name() means the reader's Enum.valueOf throws if the constant has been renamed
        // or removed since the parcel was written.
        BuyPaidTypeModel paidType = this.buyPaidType;
        if (paidType != null) {
            parcel.writeInt(1);
            parcel.writeString(paidType.name());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.subtitle);
        parcel.writeString(this.badge);
        parcel.writeString(this.summary);
        items = (Collection)this.seasons;
        parcel.writeInt(items.size());
        Iterator seasonIterator = items.iterator();

        while(seasonIterator.hasNext()) {
            ((SeasonDetails)seasonIterator.next()).writeToParcel(parcel, 0);
        }

        // Cast members go through writeParcelable, which stores their class name, so the reader
        // uses readParcelable with a class loader instead of a fixed CREATOR.
        Collection cast = (Collection)this.castMembers;
        if (cast != null) {
            parcel.writeInt(1);
            parcel.writeInt(cast.size());
            Iterator castIterator = cast.iterator();

            while(castIterator.hasNext()) {
                CastMemberNetworkModel castMember = (CastMemberNetworkModel)castIterator.next();
                parcel.writeParcelable((Parcelable)castMember, flags);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class ContentSeriesCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads mirror writeToParcel field for field; the count and flag ints decide how many
            // following values belong to each list or optional field.
            long id = in.readLong();
            String title = in.readString();
            String type = in.readString();
            String artworkUrl = in.readString();
            String coverImageUrl = in.readString();
            int itemCount = in.readInt();
            // The stored count sizes the list and drives the loop below, which reads exactly that
            // many inline items.
            ArrayList<OfflineContent> playerItems = new ArrayList<>(itemCount);

            while(itemCount != 0) {
                playerItems.add((OfflineContent) OfflineContent.CREATOR.createFromParcel(in));
                itemCount--;
            }

            BuyPaidTypeModel paidType;
            if (in.readInt() != 0) {
                // A flag of 1 is followed by the enum name that writeToParcel stored.
                paidType = Enum.valueOf(BuyPaidTypeModel.class, in.readString());
            } else {
                paidType = null;
            }

            String subtitle = in.readString();
            String badge = in.readString();
            String summary = in.readString();
            int seasonCount = in.readInt();
            ArrayList<SeasonDetails> seasons = new ArrayList<>(seasonCount);

            while(seasonCount != 0) {
                seasons.add((SeasonDetails) SeasonDetails.CREATOR.createFromParcel(in));
                seasonCount--;
            }

            ArrayList<CastMemberNetworkModel> castMembers;
            if (in.readInt() != 0) {
                int castCount = in.readInt();
                castMembers = new ArrayList<>(castCount);

                while(castCount != 0) {
                    // The class loader lets readParcelable resolve the concrete class name written
                    // for each cast member.
                    castMembers.add((CastMemberNetworkModel) in.readParcelable(ContentSeries.class.getClassLoader()));
                    castCount--;
                }
            } else {
                castMembers = null;
            }

            // The constructor's null checks apply here too, so a parcel holding a null title, type
            // or URL fails at this point.
            return new ContentSeries(id, title, type, artworkUrl, coverImageUrl, playerItems, paidType, subtitle, badge, summary, seasons, castMembers);
        }

        @Override
        public Object[] newArray(int size) {
            return new ContentSeries[size];
        }
    }

    public static final class ContentSeriesFactory {
        private ContentSeriesFactory() {
        }

        public ContentSeriesFactory(byte unused) {
            this();
        }

        /**
         * The item list depends on the content type, while the remaining fields are copied from
         * the response with null strings replaced by "".
         */
        public static ContentSeries fromContent(ContentNetworkModel response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            ArrayList list = new ArrayList<>();
            ContentType contentType = response.getContentType();
            switch(contentType) {
                case ALBUM: {
                    // If either buys or audios is null, the album contributes no items.
                    ArrayList<BuyNetworkModel> buys = response.buys;
                    if (buys != null) {
                        ArrayList<AudioNetworkModel> audios = response.audios;
                        if (audios != null) {
                            for (AudioNetworkModel audio : audios) {
                                // Only tracks that have a matching purchase are added
                                boolean bought = false;
                                // Each audio is matched by a linear scan of buys.
                                // Intrinsics.areEqual is null-safe, so a null audioId matches a
                                // null buyId.
                                for (BuyNetworkModel buy : buys) {
                                    if (Intrinsics.areEqual(buy.buyId, audio.audioId)) {
                                        bought = true;
                                        break;
                                    }
                                }

                                if (bought) {
                                    AudioTrack.AudioTrackCompanion trackFactory = AudioTrack.companion;
                                    String artist = response.artist;
                                    if (artist == null) {
                                        artist = "";
                                    }

                                    String artwork = response.artwork;
                                    if (artwork == null) {
                                        artwork = "";
                                    }

                                    // Artist and artwork are defaulted to "" first; only the
                                    // playerItem of the returned track is kept.
                                    list.add(AudioTrack.AudioTrackCompanion.fromAudioWithOwner(trackFactory, artist, artwork, audio,
                                        0L, false, false, false, 120).playerItem);
                                }
                            }
                        }
                    }
                    break;
                }
                // A movie always yields exactly one item, even when no suitable file exists.
                case MOVIE: {
                    OfflineContent.Companion offlineFactory = OfflineContent.Companion;
                    String movieTitle = response.title;
                    if (movieTitle == null) {
                        movieTitle = "";
                    }

                    String artwork = response.artwork;
                    if (artwork == null) {
                        artwork = "";
                    }

                    String internalUrl = response.internalUrl;
                    if (internalUrl == null) {
                        internalUrl = "";
                    }

                    // First MP4 media file, or an empty file model when there is none
                    FileNetworkModel mediaFile = null;
                    ArrayList<FileNetworkModel> files = response.files;
                    if (files != null) {
                        for (FileNetworkModel file : files) {
                            // Only the first file that is both MEDIA and MP4 is used, in list
                            // order.
                            if (file.getType() == FileNetworkModel.Type.MEDIA && file.getExtension() == FileNetworkModel.Extension.MP4) {
                                mediaFile = file;
                                break;
                            }
                        }
                    }

                    if (mediaFile == null) {
                        // When no match is found, a FileNetworkModel built from null arguments is
                        // used instead, so create always receives a non-null file.
                        mediaFile = new FileNetworkModel(null, null, null, null, null, 31);
                    }

                    list.add(offlineFactory.create(movieTitle, "", artwork, internalUrl, mediaFile, true, NumberUtils.orZero(response.contentId), response.getContentType()));
                    break;
                }
                // Every other content type leaves the item list empty.
                default:
                    break;
            }

            long id = NumberUtils.orZero(response.contentId);
            String title = response.title;
            String type = response.getContentType().typeName;
            String artwork = response.artwork;
            String cover = response.cover;
            // Null title, artwork and cover become "" so the constructor checks pass. Mask 3840
            // leaves badge, summary and castMembers null and seasons empty.
            return new ContentSeries(id, title == null ? "" : title, type,
                artwork == null ? "" : artwork,
                cover == null ? "" : cover, list, response.paidType, response.rentExpiresAt,
                null, null, null, null, 3840
            );
        }
    }
}
