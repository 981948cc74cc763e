/*
 * Shared no-argument function that creates WishlistApi from ApiClient's retrofit; ApiClient's
 * wishlistApi holder runs it once.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WishlistApiSupplier extends Lambda implements Function0 {
    public final static WishlistApiSupplier INSTANCE = new WishlistApiSupplier();

    WishlistApiSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ApiClient.getRetrofit(ApiClient.instance).create(WishlistApi.class);
    }
}
