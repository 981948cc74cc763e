/*
 * Shared no-argument function that creates PlaylistApi from ApiClient's retrofit; ApiClient's
 * playlistApi holder runs it once.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlaylistApiSupplier extends Lambda implements Function0 {
    public final static PlaylistApiSupplier INSTANCE = new PlaylistApiSupplier();

    PlaylistApiSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ApiClient.getRetrofit(ApiClient.instance).create(PlaylistApi.class);
    }
}
