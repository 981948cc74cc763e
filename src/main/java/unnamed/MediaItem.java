/*
 * Models one node of a content tree: a leaf track or episode, or a season item whose children are
 * episode items. Companion.fromSeason turns a season network model into a season item that holds
 * only its favorite-relevant episodes. writeToParcel and MediaItemCreator share one field order,
 * and children use the same format recursively, so nested items survive a round trip.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.BuyNetworkModel;
import com.drarafen.core.network.model.common.EpisodeNetworkModel;
import com.drarafen.core.network.model.common.FavoriteNetworkModel;
import com.drarafen.core.network.model.common.ProductNetworkModel;
import com.drarafen.core.network.model.common.SeasonNetworkModel;

import java.util.ArrayList;
import java.util.Collection;

public final class MediaItem implements Parcelable {
    public static final Companion companion;
    public static final Parcelable.Creator CREATOR;
    public final long itemId;
    public final String title;
    public final String subtitle;
    public final double price;
    public final boolean purchasable;
    public final String duration;
    public final ArrayList<MediaItem> children;
    /**
     * Set from comingSoon for seasons and episodes; track items always have it false.
     */
    public final boolean highlighted;
    /**
     * This is the only mutable field. fromSeason sets it on season items only, to mark the first
     * kept season.
     */
    public boolean favorite;

    public MediaItem(long itemId, String title, String subtitle, double price, boolean purchasable, String duration, ArrayList<MediaItem> childList, boolean highlighted, boolean favorite) {
        this.itemId = itemId;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.purchasable = purchasable;
        this.duration = duration;
        this.children = childList;
        this.highlighted = highlighted;
        this.favorite = favorite;
    }

    // Default-argument form: bit 0x80 of the mask resets highlighted, favorite is always false
    public MediaItem(long itemId,
                     String title,
                     String subtitle,
                     double price,
                     boolean purchasable,
                     String duration,
                     ArrayList childList,
                     boolean highlighted,
                     boolean favorite,
                     int mask) {
        // Example: mask 384 has bit 128 set, so highlighted becomes false; with mask 256 the
        // passed highlighted is kept.
        this(itemId, title, subtitle, price, purchasable, duration, childList, (mask & 128) != 0 ? false : highlighted, false);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // createFromParcel reads in exactly this order, so any change must be made in both places.
        parcel.writeLong(this.itemId);
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeDouble(this.price);
        parcel.writeInt(this.purchasable ? 1 : 0);
        parcel.writeString(this.duration);
        Collection<MediaItem> children = this.children;
        // The count prefix comes before the children, which are written recursively in this same
        // format.
        parcel.writeInt(children.size());
        for (MediaItem child : children) {
            child.writeToParcel(parcel, 0);
        }

        parcel.writeInt(this.highlighted ? 1 : 0);
        parcel.writeInt(this.favorite ? 1 : 0);
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(byte b) {
            this();
        }

        /**
         * firstSeason is stored as the season item's favorite flag. The season item has price 0,
         * is not purchasable, and has an empty subtitle and duration.
         */
        public static MediaItem fromSeason(SeasonNetworkModel seasonNetworkModel, boolean firstSeason) {
            ArrayList<MediaItem> children = new ArrayList<>();
            ArrayList<EpisodeNetworkModel> episodes = seasonNetworkModel.episodes;
            if (episodes != null) {
                for (EpisodeNetworkModel episodeNetworkModel : episodes) {
                    // Only episodes of a favorite season or favorite episodes themselves are listed
                    Collection<FavoriteNetworkModel> seasonFavorites = seasonNetworkModel.favorites;
                    // Example: in a season with no favorites, episode 1 has a favorite and episode
                    // 2 has none, so only episode 1 is added. If the season has any favorite,
                    // every episode is added.
                    if (seasonFavorites == null || seasonFavorites.isEmpty()) {
                        Collection<FavoriteNetworkModel> episodeFavorites = episodeNetworkModel.favorites;
                        if (episodeFavorites == null || episodeFavorites.isEmpty()) {
                            continue;
                        }
                    }

                    long itemId = NumberUtils.orZero(episodeNetworkModel.episodeId);
                    // Example: episode number 4 titled Pilot becomes "4. Pilot"; a missing number
                    // gives a "0. " prefix.
                    StringBuilder builder = new StringBuilder().append(NumberUtils.orZero(episodeNetworkModel.episodeNumber)).append(". ");
                    String episodeTitle = episodeNetworkModel.title;
                    if (episodeTitle == null) {
                        episodeTitle = "";
                    }
                    String title = builder.append(episodeTitle).toString();
                    ProductNetworkModel product = episodeNetworkModel.product;
                    double price = NumberUtils.orZero(product != null ? product.priceBuy : null);
                    Collection<BuyNetworkModel> buys = episodeNetworkModel.buys;
                    // This is true only when the episode has at least one buy record.
                    boolean purchasable = !(buys == null || buys.isEmpty());
                    String duration = DateUtilsKt.formatDuration(NumberUtils.orZero(episodeNetworkModel.duration));
                    ArrayList<MediaItem> episodeChildren = new ArrayList<>();
                    boolean highlighted = episodeNetworkModel.comingSoon;
                    // Mask 256 leaves highlighted as given, so episodes keep their comingSoon
                    // flag, unlike album tracks, which are built with 384.
                    children.add(new MediaItem(itemId, title, "", price, purchasable, duration, episodeChildren, highlighted, false, 256));
                }
            }

            // Example: season number 2 gives the title "S2"; a missing number gives "S0".
            return new MediaItem(NumberUtils.orZero(seasonNetworkModel.id), "S" + NumberUtils.orZero(seasonNetworkModel.number), "", 0.0, false, "", children,
                    seasonNetworkModel.comingSoon, firstSeason);
        }
    }

    public static final class MediaItemCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads the fields in writeToParcel's order, recursing through CREATOR for each of the
            // counted children.
            long itemId = in.readLong();
            String title = in.readString();
            String subtitle = in.readString();
            double price = in.readDouble();
            boolean purchasable = in.readInt() != 0;
            String duration = in.readString();
            int childrenSize = in.readInt();
            ArrayList<MediaItem> children = new ArrayList<>(childrenSize);

            for (; childrenSize != 0; --childrenSize) {
                children.add((MediaItem) MediaItem.CREATOR.createFromParcel(in));
            }
            boolean highlighted = in.readInt() != 0;
            boolean favorite = in.readInt() != 0;
            return new MediaItem(itemId, title, subtitle, price, purchasable, duration, children, highlighted, favorite);
        }

        @Override
        public final Object[] newArray(int size) {
            return new MediaItem[size];
        }
    }

    static {
        // Creates the companion and the parcel creator once, when the class loads.
        companion = new Companion((byte) 0);
        CREATOR = new MediaItemCreator();
    }
}
