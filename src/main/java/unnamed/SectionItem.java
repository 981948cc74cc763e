/*
 * Holds the display data for one item in a content section and carries it between Android
 * components as a Parcelable. SectionItemFactory either builds an empty placeholder or converts a
 * SectionItemNetworkModel. It replaces missing text with "" and tries a fallback field for the
 * title and the main artwork. writeToParcel and SectionItemCreator must keep one field order.
 * averageRating and isSaved stay mutable after construction.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.network.model.common.SectionItemNetworkModel;
import com.drarafen.core.network.model.common.SectionReviewStatisticsNetworkModel;
import kotlin.jvm.internal.Intrinsics;

public final class SectionItem implements Parcelable {
    public static final SectionItemFactory factory = new SectionItemFactory((byte) 0);
    public static final Parcelable.Creator CREATOR = new SectionItemCreator();
    public final long id;
    public final String title;
    /**
     * Holds a ContentType's typeName string, not the enum itself.
     */
    public final String type;
    private final int position;
    public final String description;
    public final String artist;
    public final String artworkImageUrl;
    public final String artwork2ImageUrl;
    public final String artwork3ImageUrl;
    public final String heroImageUrl;
    public final boolean isEnabled;
    /**
     * Mutable, like isSaved; the factory paths always start isSaved at false.
     */
    public double averageRating;
    public boolean isSaved;

    // Default-argument constructor: isSaved is always false; bit 0x800 of the mask resets averageRating to 0.
    public SectionItem(long id, String title, String type, int position, String description, String artist, String artworkImageUrl, String artwork2ImageUrl, String artwork3ImageUrl, String heroImageUrl, boolean isEnabled, double averageRating, boolean isSaved, int defaultsMask) {
        // Worked masks: createEmpty passes 6144 (0x800 plus 0x1000), so averageRating becomes 0.
        // create passes 4096 (0x1000), so bit 0x800 is clear and the network average is kept.
        this(id, title, type, position, description, artist, artworkImageUrl, artwork2ImageUrl, artwork3ImageUrl, heroImageUrl, isEnabled, (defaultsMask & 2048) != 0 ? 0.0D : averageRating, false);
    }

    public SectionItem(long id, String title, String type, int position, String description, String artist, String artworkImageUrl, String artwork2ImageUrl, String artwork3ImageUrl, String heroImageUrl, boolean isEnabled, double averageRating, boolean isSaved) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.position = position;
        this.description = description;
        this.artist = artist;
        this.artworkImageUrl = artworkImageUrl;
        this.artwork2ImageUrl = artwork2ImageUrl;
        this.artwork3ImageUrl = artwork3ImageUrl;
        this.heroImageUrl = heroImageUrl;
        this.isEnabled = isEnabled;
        this.averageRating = averageRating;
        this.isSaved = isSaved;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.type);
        parcel.writeInt(this.position);
        parcel.writeString(this.description);
        parcel.writeString(this.artist);
        parcel.writeString(this.artworkImageUrl);
        parcel.writeString(this.artwork2ImageUrl);
        parcel.writeString(this.artwork3ImageUrl);
        parcel.writeString(this.heroImageUrl);
        parcel.writeInt((int)(this.isEnabled ? 1 : 0));
        parcel.writeDouble(this.averageRating);
        parcel.writeInt((int)(this.isSaved ? 1 : 0));
    }

    public static final class SectionItemFactory {
        private SectionItemFactory() {
        }

        public SectionItem createEmpty() {
            // A placeholder with id 0, empty texts, ContentType.EMPTY's typeName, disabled and
            // unrated.
            return new SectionItem(0L, "", ContentType.EMPTY.typeName, 0, "", "", "", "", "", "", false, 0.0D, false, 6144);
        }

        public SectionItem create(SectionItemNetworkModel sectionItemNetworkModel) {
            long id = NumberUtils.orZero(sectionItemNetworkModel.id);
            String rawTitle = sectionItemNetworkModel.title;
            if (rawTitle == null) {
                // A null title falls back to the network name, and if both are null the title
                // becomes "".
                rawTitle = sectionItemNetworkModel.name;
            }

            String title = rawTitle != null ? rawTitle : "";
            String type = sectionItemNetworkModel.getContentType().typeName;
            int position = NumberUtils.orZero(sectionItemNetworkModel.order);
            String rawDescription = sectionItemNetworkModel.description;
            String description = rawDescription != null ? rawDescription : "";
            String rawArtist = sectionItemNetworkModel.artist;
            String artist = rawArtist != null ? rawArtist : "";
            String artworkImageUrl = sectionItemNetworkModel.artwork1;
            if (artworkImageUrl == null) {
                // artwork1 is preferred, then logo, then "".
                artworkImageUrl = sectionItemNetworkModel.logo;
            }

            if (artworkImageUrl == null) {
                artworkImageUrl = "";
            }

            String rawArtwork2 = sectionItemNetworkModel.artwork2;
            String artwork2ImageUrl = rawArtwork2 != null ? rawArtwork2 : "";
            String rawArtwork3 = sectionItemNetworkModel.artwork3;
            String artwork3ImageUrl = rawArtwork3 != null ? rawArtwork3 : "";
            String rawHeroImage = sectionItemNetworkModel.imageForSection;
            String heroImageUrl = rawHeroImage != null ? rawHeroImage : "";
            // True only when isHighlighted is Boolean.TRUE; a null flag gives false.
            boolean isEnabled = Intrinsics.areEqual(sectionItemNetworkModel.isHighlighted, Boolean.TRUE);
            SectionReviewStatisticsNetworkModel reviewStatistics = sectionItemNetworkModel.reviewStatistics;
            double averageRating = NumberUtils.orZero(reviewStatistics != null ? reviewStatistics.averageScore : null);
            return new SectionItem(id, title, type, position, description, artist, artworkImageUrl, artwork2ImageUrl, artwork3ImageUrl, heroImageUrl, isEnabled, averageRating, false, 4096);
        }

        public SectionItemFactory(byte unused) {
            this();
        }
    }

    public static final class SectionItemCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in constructor parameter
            // order, which matches writeToParcel's write order; reordering the parameters would
            // break decoding.
            return new SectionItem(in.readLong(), in.readString(), in.readString(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0, in.readDouble(), in.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            // Lets Android create typed arrays when it reads several of these from a Parcel.
            return new SectionItem[size];
        }
    }
}
