/*
 * A lookup table from ContentType ordinal to a case number: SERIES 1, VIDEO 2, MOVIE 3, AUDIO 4,
 * MUSIC 5, ALBUM 6. Every other constant keeps 0.
 */
package unnamed;

import com.drarafen.core.network.model.common.ContentType;

public final class ContentTypeOrdinalMap {
    public static final int[] $SwitchMap$com$breaker$core$network$model$common$ContentType;
    static {
        // Sized from values(), so every ordinal is a valid index and any constant not listed reads
        // as 0.
        int[] mappings = new int[ContentType.values().length];
        mappings[ContentType.SERIES.ordinal()] = 1;
        mappings[ContentType.VIDEO.ordinal()] = 2;
        mappings[ContentType.MOVIE.ordinal()] = 3;
        mappings[ContentType.AUDIO.ordinal()] = 4;
        mappings[ContentType.MUSIC.ordinal()] = 5;
        mappings[ContentType.ALBUM.ordinal()] = 6;
        $SwitchMap$com$breaker$core$network$model$common$ContentType = mappings;
    }
}
