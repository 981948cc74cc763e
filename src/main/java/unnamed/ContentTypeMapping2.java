/*
 * Fills an int array, sized to ContentType's values and indexed by ordinal, in which only the
 * ALBUM slot is set to 1 and every other slot stays 0.
 */
package unnamed;

import com.drarafen.core.network.model.common.ContentType;

public final class ContentTypeMapping2 {
    public static final int[] $SwitchMap$com$breaker$core$network$model$common$ContentType = new int[ContentType.values().length];

    static {
        $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.ALBUM.ordinal()] = 1;
    }
}
