/*
 * Shared no-argument function that creates ReportApi from ApiClient's retrofit; ApiClient's public
 * reportApi holder runs it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReportApiSupplier extends Lambda implements Function0 {
    public final static ReportApiSupplier INSTANCE = new ReportApiSupplier();

    ReportApiSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ApiClient.getRetrofit(ApiClient.instance).create(ReportApi.class);
    }
}
