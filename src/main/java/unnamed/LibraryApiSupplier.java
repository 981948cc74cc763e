/*
 * Shared no-argument function that creates LibraryApi from ApiClient's retrofit; ApiClient's
 * libraryApi holder runs it once.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LibraryApiSupplier extends Lambda implements Function0 {
    public final static LibraryApiSupplier INSTANCE = new LibraryApiSupplier();

    LibraryApiSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ApiClient.getRetrofit(ApiClient.instance).create(LibraryApi.class);
    }
}
