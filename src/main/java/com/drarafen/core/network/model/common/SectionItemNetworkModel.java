/*
 * Holds one entry of a section: its id, name, title, artist, three artwork strings, order,
 * description, logo, section image, highlight flag and nested review statistics, all parsed by
 * Gson. The raw type string stays private and is read only through getContentType, which maps it
 * to a ContentType constant and falls back to CHANNEL. The no-argument constructor produces the
 * all-null state that Gson then fills.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public class SectionItemNetworkModel {
    @SerializedName(value = "id") public final Long id;
    @SerializedName(value = "name") public final String name;
    @SerializedName(value = "title") public final String title;
    @SerializedName(value = "type") private final String type;
    @SerializedName(value = "artist") public final String artist;
    @SerializedName(value = "artwork1") public final String artwork1;
    @SerializedName(value = "artwork2") public final String artwork2;
    @SerializedName(value = "artwork3") public final String artwork3;
    /**
     * Integer, so an item without an order key has null here rather than 0.
     */
    @SerializedName(value = "order") public final Integer order;
    @SerializedName(value = "description") public final String description;
    @SerializedName(value = "logo") public final String logo;
    @SerializedName(value = "image_for_section") public final String imageForSection;
    /**
     * Boolean, so it is null, not false, when the key is missing.
     */
    @SerializedName(value = "is_highlighted") public final Boolean isHighlighted;
    @SerializedName(value = "review_statistics") public final SectionReviewStatisticsNetworkModel reviewStatistics;

    /**
     * Assigns all fourteen fields directly; it is the only constructor here that stores real
     * values.
     */
    private SectionItemNetworkModel(Long id,
                                    String name,
                                    String title,
                                    String type,
                                    String artist,
                                    String artwork1,
                                    String artwork2,
                                    String artwork3,
                                    Integer order,
                                    String description,
                                    String logo,
                                    String imageForSection,
                                    Boolean isHighlighted,
                                    SectionReviewStatisticsNetworkModel reviewStatistics
    ) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.type = type;
        this.artist = artist;
        this.artwork1 = artwork1;
        this.artwork2 = artwork2;
        this.artwork3 = artwork3;
        this.order = order;
        this.description = description;
        this.logo = logo;
        this.imageForSection = imageForSection;
        this.isHighlighted = isHighlighted;
        this.reviewStatistics = reviewStatistics;
    }

    /**
     * All arguments, including isHighlighted, are ignored. Every field, isHighlighted included,
     * is left null.
     */
    private SectionItemNetworkModel(Long id,
                                    String name,
                                    String title,
                                    String type,
                                    String artist,
                                    String artwork1,
                                    String artwork2,
                                    String artwork3,
                                    Integer order,
                                    String description,
                                    String logo,
                                    String imageForSection,
                                    Boolean isHighlighted,
                                    SectionReviewStatisticsNetworkModel reviewStatistics,
                                    int defaultsMask
    ) {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    public SectionItemNetworkModel() {
        // 16383 is 2^14 - 1, which sets the low fourteen bits; the masking constructor does not
        // read it.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383);
    }

    /**
     * Returns the first ContentType whose typeName equals the raw type, using Kotlin's null-safe,
     * case-sensitive areEqual. A type that matches no typeName falls through to CHANNEL. Since
     * values() holds no null entries, the result is never null.
     */
    public final ContentType getContentType() {
        for (ContentType item : ContentType.values()) {
            if (Intrinsics.areEqual(item.typeName, this.type)) {
                return item;
            }
        }

        // This is the fallback for any unmatched string, so an unrecognised type cannot be told
        // apart from CHANNEL by the result alone.
        return ContentType.CHANNEL;
    }
}
