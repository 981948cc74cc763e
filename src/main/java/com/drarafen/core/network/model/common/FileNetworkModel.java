/*
 * Describes one file by name, link, raw type and extension strings, and a drm flag. The raw type
 * and extension stay private and are exposed only through getType and getExtension, which match
 * them against the nested enums by their value strings. The no-argument constructor gives all-null
 * fields for Gson to fill.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public class FileNetworkModel {
    @SerializedName(value = "name") public final String name;
    @SerializedName(value = "link") public final String link;
    @SerializedName(value = "type") private final String type;
    @SerializedName(value = "extension") private final String extension;
    @SerializedName(value = "drm") public final Boolean drm;

    public FileNetworkModel(String name,
                            String link,
                            String type,
                            String extension,
                            Boolean drm
    ) {
        this.name = name;
        this.link = link;
        this.type = type;
        this.extension = extension;
        this.drm = drm;
    }

    public FileNetworkModel(String name,
                            String link,
                            String type,
                            String extension,
                            Boolean drm,
                            int defaultsMask
    ) {
        this(null, null, null, null, null);
    }

    public FileNetworkModel() {
        this(null, null, null, null, null, 31);
    }

    public enum Type {
        MEDIA("MEDIA"),
        /**
         * The JSON string differs from the constant name, so lookups must compare value, not
         * name() or valueOf.
         */
        SAMPLE("MEDIA_SAMPLE"),
        ;

        public final String value;

        Type(String value) {
            this.value = value;
        }
    }

    public enum Extension {
        MP3("mp3"),
        MP4("mp4"),
        ;

        public final String value;

        Extension(String value) {
            this.value = value;
        }
    }

    /**
     * Returns the first constant whose value equals type, so "MEDIA_SAMPLE" gives SAMPLE. A null
     * type or an unknown string such as "sample" gives null, because areEqual is a null-safe,
     * case-sensitive equals.
     */
    public final Type getType() {
        for (Type item : Type.values()) {
            if (Intrinsics.areEqual(item.value, this.type)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Matches extension the same way: "mp4" gives MP4, while "MP4" or null gives null.
     */
    public final Extension getExtension() {
        for (Extension item : Extension.values()) {
            if (Intrinsics.areEqual(item.value, this.extension)) {
                return item;
            }
        }

        return null;
    }
}
