/*
 * Content kinds whose typeName equals the constant name exactly. fromTypeName maps a raw string
 * back to a constant by exact match, returns null when nothing matches and rejects a null argument
 * with an exception.
 */
package com.drarafen.core.network.model.common;

import kotlin.jvm.internal.Intrinsics;

public enum ContentType {
    MOVIE("MOVIE"),
    ALBUM("ALBUM"),
    SERIES("SERIES"),
    CHANNEL("CHANNEL"),
    PLAYLIST("PLAYLIST"),
    EMPTY("EMPTY"),
    EPISODE("EPISODE"),
    SEASON("SEASON"),
    AUDIO("AUDIO"),
    VIDEO("VIDEO"),
    CONTENT("CONTENT"),
    MUSIC("MUSIC");

    public static final Companion Companion = new Companion((byte) 0);
    public final String typeName;

    ContentType(String value) {
        this.typeName = value;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The byte argument does nothing beyond selecting this constructor for the static
         * Companion instance.
         */
        public Companion(byte marker) {
            this();
        }

        public static ContentType fromTypeName(String type) {
            Intrinsics.checkNotNullParameter(type, "type");

            for (ContentType t : ContentType.values()) {
                if (Intrinsics.areEqual((Object) t.typeName, (Object) type)) {
                    return t;
                }
            }
            return null;
        }
    }
}
