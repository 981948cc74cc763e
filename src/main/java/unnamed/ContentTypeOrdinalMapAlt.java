/*
 * Two lookup tables indexed by ContentType ordinal. The first maps only VIDEO, to 1. The second
 * maps VIDEO to 1, AUDIO to 2 and SERIES to 3.
 */
package unnamed;

import com.drarafen.core.network.model.common.ContentType;

public final class ContentTypeOrdinalMapAlt {
    public static final int[] $SwitchMap$com$breaker$core$network$model$common$ContentType;
    public static final int[] $SwitchMap$com$breaker$core$network$model$common$ContentType$;
    static {
        int[] mappings = new int[ContentType.values().length];
        mappings[ContentType.VIDEO.ordinal()] = 1;
        $SwitchMap$com$breaker$core$network$model$common$ContentType = mappings;
        // A separate array, so the two tables can give different numbers for the same constant;
        // any constant not set here reads as 0.
        int[] otherMappings = new int[ContentType.values().length];
        otherMappings[ContentType.VIDEO.ordinal()] = 1;
        otherMappings[ContentType.AUDIO.ordinal()] = 2;
        otherMappings[ContentType.SERIES.ordinal()] = 3;
        $SwitchMap$com$breaker$core$network$model$common$ContentType$ = otherMappings;
    }
}
