/*
 * A parcelable state that holds browse or search results (sections, categories and seven Track
 * lists) together with the filters that produced them: a content type, a query and ten boolean
 * flags. getContentTypeNames and getTagTypeIds turn the filters into request values, and
 * hasContent decides whether any usable filter is set. writeToParcel and ContentModelCreator share
 * one field order with presence markers, so a change to either must be mirrored in the other.
 * clearLists empties the result lists in place and leaves the filters untouched.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.network.model.common.TagType;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ContentModel extends BaseViewState {
    /**
     * Used by the platform to rebuild instances from a Parcel, reading fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator CREATOR = new ContentModelCreator();

    ArrayList<Tag2> sections;
    ArrayList<Tag> categories;
    ArrayList<Track> featuredItems;
    ArrayList<Track> trendingItems;
    ArrayList<Track> newItems;
    private ArrayList<Track> popularItems;
    ArrayList<Track> recentItems;
    ArrayList<Track> suggestedItems;
    ArrayList<Track> relatedItems;
    /**
     * When this is one of the types handled in getContentTypeNames it takes precedence over the
     * movie, music, series and channel flags.
     */
    ContentType contentType;
    String description;
    Long timestamp;
    String query;

    /**
     * movie, music, series and channel feed getContentTypeNames; the other six flags feed
     * getTagTypeIds; hasAnyFlag reads all ten.
     */
    boolean breakerPicks;
    boolean channel;
    boolean comingSoon;
    boolean drmFree;
    boolean exclusiveAccess;
    boolean movie;
    boolean music;
    boolean series;
    boolean singularOriginal;
    boolean tokitOriginal;

    // The arguments are not used: every field gets its default value.
    public ContentModel(ArrayList sections, ArrayList categories, ArrayList featuredItems, ArrayList trendingItems,
            ArrayList newItems, ArrayList popularItems, ArrayList recentItems, ArrayList suggestedItems,
            ArrayList relatedItems, ContentType contentType, String description, Long timestamp, String query,
            boolean breakerPicks, boolean channel, boolean comingSoon, boolean drmFree, boolean exclusiveAccess,
            boolean movie, boolean music, boolean series, boolean singularOriginal, boolean tokitOriginal,
            int defaultsMask) {
        // Lists start empty instead of null, so writeToParcel marks them as present and writes a
        // size of 0. The query starts as an empty string, and the type, description and timestamp
        // start as null.
        this(new ArrayList<Tag2>(), new ArrayList<Tag>(), new ArrayList<Track>(), new ArrayList<Track>(),
                new ArrayList<Track>(), new ArrayList<Track>(), new ArrayList<Track>(), new ArrayList<Track>(),
                new ArrayList<Track>(), null, null, null, "", false, false, false, false, false, false, false, false,
                false, false);
    }

    /**
     * Clears only the seven Track lists; sections and categories survive. Clearing is in place, so
     * any other holder of the same list instance sees it emptied. Null lists are skipped.
     */
    public final void clearLists() {
        if (this.featuredItems != null) {
            this.featuredItems.clear();
        }
        if (this.trendingItems != null) {
            this.trendingItems.clear();
        }
        if (this.newItems != null) {
            this.newItems.clear();
        }
        if (this.popularItems != null) {
            this.popularItems.clear();
        }
        if (this.recentItems != null) {
            this.recentItems.clear();
        }
        if (this.suggestedItems != null) {
            this.suggestedItems.clear();
        }
        if (this.relatedItems != null) {
            this.relatedItems.clear();
        }
    }

    /**
     * An explicit content type wins: SERIES gives [SEASON, EPISODE], VIDEO or MOVIE gives [MOVIE],
     * and AUDIO, MUSIC or ALBUM gives [MUSIC], each as type names. Any other type, or null, falls
     * through to the flags.
     */
    public final ArrayList<String> getContentTypeNames() {
        if (this.contentType != null && this.contentType != null) {
            switch (this.contentType) {
                case SERIES:
                    return CollectionsKt.arrayListOf(new String[]{ContentType.SEASON.typeName, ContentType.EPISODE.typeName});
                case VIDEO:
                case MOVIE:
                    return CollectionsKt.arrayListOf(new String[]{ContentType.MOVIE.typeName});
                case AUDIO:
                case MUSIC:
                case ALBUM:
                    return CollectionsKt.arrayListOf(new String[]{ContentType.MUSIC.typeName});
            }
        }

        // Names are added in a fixed order: movie, music, channel, series. For example, with movie
        // and series set and no type, the result is [MOVIE, SEASON, EPISODE]. With no flags set
        // the method returns null, not an empty list.
        if (this.movie || this.series || this.music || this.channel) {
            ArrayList<String> contentTypes = new ArrayList<>();
            if (this.movie) {
                contentTypes.add(ContentType.MOVIE.typeName);
            }
            if (this.music) {
                contentTypes.add(ContentType.MUSIC.typeName);
            }
            if (this.channel) {
                contentTypes.add(ContentType.CHANNEL.typeName);
            }
            if (this.series) {
                contentTypes.add(ContentType.SEASON.typeName);
                contentTypes.add(ContentType.EPISODE.typeName);
            }
            return contentTypes;
        }

        return null;
    }

    /**
     * Returns null when none of the six tag flags is set. Otherwise the ids come in a fixed order;
     * for example, drmFree plus tokitOriginal gives [DRM_FREE_CONTENT.value,
     * TOKIT_ORIGINAL.value].
     */
    public final ArrayList<Integer> getTagTypeIds() {
        if (!this.breakerPicks && !this.comingSoon && !this.drmFree && !this.exclusiveAccess && !this.singularOriginal && !this.tokitOriginal) {
            return null;
        }
        
        ArrayList<Integer> tagTypeIds = new ArrayList<>();
        if (this.breakerPicks) tagTypeIds.add(TagType.BREAKER_PICKS.value);
        if (this.comingSoon) tagTypeIds.add(TagType.COMING_SOON.value);
        if (this.drmFree) tagTypeIds.add(TagType.DRM_FREE_CONTENT.value);
        if (this.exclusiveAccess) tagTypeIds.add(TagType.EXCLUSIVE_ACCESS.value);
        if (this.singularOriginal) tagTypeIds.add(TagType.SINGULAR_ORIGINAL.value);
        if (this.tokitOriginal) tagTypeIds.add(TagType.TOKIT_ORIGINAL.value);
        return tagTypeIds;
    }

    private boolean hasContentType() {
        // EMPTY counts the same as no type.
        return this.contentType != null && this.contentType != ContentType.EMPTY;
    }

    private boolean hasAnyFlag() {
        return this.breakerPicks || this.channel || this.comingSoon || this.drmFree || this.exclusiveAccess || this.movie
                || this.music || this.series || this.singularOriginal || this.tokitOriginal;
    }

    public final boolean hasContent() {
        // A query alone is not enough: "jazz" with no flags gives false, and "jazz" with music set
        // gives true. A whitespace-only query counts as blank. Any type other than EMPTY gives
        // true even with no query.
        return hasContentType() || (this.query != null && !StringsKt.isBlank((CharSequence) this.query) && hasAnyFlag());
    }

    /**
     * Goes through the defaults constructor, so a new instance has empty lists, an empty query and
     * every flag false.
     */
    public ContentModel() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, false, 8388607);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Each of the nine lists is written as marker 1, then its size, then each element's own parcel
     * form, or as marker 0 alone when it is null. For example, two featured tracks give 1, 2,
     * track, track. The scalar fields follow, then the ten flags as 0 or 1.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (sections != null) {
            parcel.writeInt(1);
            parcel.writeInt(sections.size());
            for (Tag2 section : sections) {
                section.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        if (categories != null) {
            parcel.writeInt(1);
            parcel.writeInt(categories.size());
            for (Tag category : categories) {
                category.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        if (featuredItems != null) {
            parcel.writeInt(1);
            parcel.writeInt(featuredItems.size());
            for (Track featuredItem : featuredItems) {
                featuredItem.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        if (trendingItems != null) {
            parcel.writeInt(1);
            parcel.writeInt(trendingItems.size());
            for (Track trendingItem : trendingItems) {
                trendingItem.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        if (newItems != null) {
            parcel.writeInt(1);
            parcel.writeInt(newItems.size());
            for (Track newItem : newItems) {
                newItem.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        if (popularItems != null) {
            parcel.writeInt(1);
            parcel.writeInt(popularItems.size());
            for (Track popularItem : popularItems) {
                popularItem.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        if (recentItems != null) {
            parcel.writeInt(1);
            parcel.writeInt(recentItems.size());
            for (Track recentItem : recentItems) {
                recentItem.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        if (suggestedItems != null) {
            parcel.writeInt(1);
            parcel.writeInt(suggestedItems.size());
            for (Track suggestedItem : suggestedItems) {
                suggestedItem.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        if (relatedItems != null) {
            parcel.writeInt(1);
            parcel.writeInt(relatedItems.size());
            for (Track relatedItem : relatedItems) {
                relatedItem.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        if (contentType != null) {
            parcel.writeInt(1);
            // The enum is stored by constant name, and the reader turns it back with Enum.valueOf,
            // which needs that exact name.
            parcel.writeString(contentType.name());
        } else {
            parcel.writeInt(0);
        }

        // Written without a marker because Parcel.writeString encodes null itself and readString
        // returns it as null.
        parcel.writeString(description);
        if (timestamp != null) {
            parcel.writeInt(1);
            parcel.writeLong(timestamp);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(query);
        parcel.writeInt(breakerPicks ? 1 : 0);
        parcel.writeInt(channel ? 1 : 0);
        parcel.writeInt(comingSoon ? 1 : 0);
        parcel.writeInt(drmFree ? 1 : 0);
        parcel.writeInt(exclusiveAccess ? 1 : 0);
        parcel.writeInt(movie ? 1 : 0);
        parcel.writeInt(music ? 1 : 0);
        parcel.writeInt(series ? 1 : 0);
        parcel.writeInt(singularOriginal ? 1 : 0);
        parcel.writeInt(tokitOriginal ? 1 : 0);
    }

    /**
     * Stores each argument reference as given; the lists are shared with the caller, not copied.
     */
    public ContentModel(ArrayList<Tag2> sections, ArrayList<Tag> categories, ArrayList<Track> featuredItems,
            ArrayList<Track> trendingItems, ArrayList<Track> newItems, ArrayList<Track> popularItems,
            ArrayList<Track> recentItems, ArrayList<Track> suggestedItems, ArrayList<Track> relatedItems,
            ContentType contentType, String description, Long timestamp, String query,
            boolean breakerPicks, boolean channel, boolean comingSoon, boolean drmFree, boolean exclusiveAccess,
            boolean movie, boolean music, boolean series, boolean singularOriginal, boolean tokitOriginal) {
        this.sections = sections;
        this.categories = categories;
        this.featuredItems = featuredItems;
        this.trendingItems = trendingItems;
        this.newItems = newItems;
        this.popularItems = popularItems;
        this.recentItems = recentItems;
        this.suggestedItems = suggestedItems;
        this.relatedItems = relatedItems;
        this.contentType = contentType;
        this.description = description;
        this.timestamp = timestamp;
        this.query = query;
        this.breakerPicks = breakerPicks;
        this.channel = channel;
        this.comingSoon = comingSoon;
        this.drmFree = drmFree;
        this.exclusiveAccess = exclusiveAccess;
        this.movie = movie;
        this.music = music;
        this.series = series;
        this.singularOriginal = singularOriginal;
        this.tokitOriginal = tokitOriginal;
    }

    public static final class ContentModelCreator implements Parcelable.Creator {
        public Object createFromParcel(Parcel parcel) {
            ArrayList<Tag2> sections = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                sections = new ArrayList<>(size);
                // Counts size down to zero. A written size of 0 yields an empty list, which stays
                // distinct from the null produced by marker 0.
                while (size != 0) {
                    sections.add((Tag2) Tag2.CREATOR.createFromParcel(parcel));
                    size--;
                }
            }
            ArrayList<Tag> categories = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                categories = new ArrayList<>(size);
                while (size != 0) {
                    categories.add((Tag) Tag.CREATOR.createFromParcel(parcel));
                    size--;
                }
            }
            ArrayList<Track> featured = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                featured = new ArrayList<>(size);
                while (size != 0) {
                    featured.add((Track) Track.CREATOR.createFromParcel(parcel));
                    size--;
                }
            }
            ArrayList<Track> trending = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                trending = new ArrayList<>(size);
                while (size != 0) {
                    trending.add((Track) Track.CREATOR.createFromParcel(parcel));
                    size--;
                }
            }
            ArrayList<Track> newItems = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                newItems = new ArrayList<>(size);
                while (size != 0) {
                    newItems.add((Track) Track.CREATOR.createFromParcel(parcel));
                    size--;
                }
            }
            ArrayList<Track> popular = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                popular = new ArrayList<>(size);
                while (size != 0) {
                    popular.add((Track) Track.CREATOR.createFromParcel(parcel));
                    size--;
                }
            }
            ArrayList<Track> recent = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                recent = new ArrayList<>(size);
                while (size != 0) {
                    recent.add((Track) Track.CREATOR.createFromParcel(parcel));
                    size--;
                }
            }
            ArrayList<Track> suggested = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                suggested = new ArrayList<>(size);
                while (size != 0) {
                    suggested.add((Track) Track.CREATOR.createFromParcel(parcel));
                    size--;
                }
            }
            ArrayList<Track> related = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                related = new ArrayList<>(size);
                while (size != 0) {
                    related.add((Track) Track.CREATOR.createFromParcel(parcel));
                    size--;
                }
            }
            ContentType contentType = null;
            if (parcel.readInt() != 0) {
                // Enum.valueOf throws if the stored name is not a constant of ContentType.
                contentType = (ContentType) Enum.valueOf(ContentType.class, parcel.readString());
            }

            String description = parcel.readString();
            Long timestamp = null;
            if (parcel.readInt() != 0) {
                timestamp = parcel.readLong();
            }

            // Java evaluates arguments left to right, so the query string and then the ten flags
            // are read in the order they were written; reordering these arguments would assign
            // flag values to the wrong fields.
            return new ContentModel(sections, categories, featured, trending, newItems, popular, recent, suggested, related,
                    contentType, description, timestamp, parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        /**
         * Allocates a typed array of the requested length for the platform's array unmarshalling.
         */
        public Object[] newArray(int size) {
            return new ContentModel[size];
        }
    }
}
