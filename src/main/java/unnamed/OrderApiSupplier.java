/*
 * Shared no-argument function that creates OrderApi from ApiClient's retrofit; ApiClient's
 * orderApi holder runs it once.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OrderApiSupplier extends Lambda implements Function0 {
    public final static OrderApiSupplier INSTANCE = new OrderApiSupplier();

    OrderApiSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ApiClient.getRetrofit(ApiClient.instance).create(OrderApi.class);
    }
}
