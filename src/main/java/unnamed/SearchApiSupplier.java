/*
 * Shared no-argument function that creates SearchApi from ApiClient's retrofit; ApiClient's
 * searchApi holder runs it once.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SearchApiSupplier extends Lambda implements Function0 {
    public final static SearchApiSupplier INSTANCE = new SearchApiSupplier();

    SearchApiSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ApiClient.getRetrofit(ApiClient.instance).create(SearchApi.class);
    }
}
