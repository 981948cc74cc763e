/*
 * Shared no-argument function that creates the DeviceApi service from ApiClient's retrofit;
 * ApiClient's deviceManagementApi holder runs it once.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceManagementApiSupplier extends Lambda implements Function0 {
    public final static DeviceManagementApiSupplier INSTANCE = new DeviceManagementApiSupplier();

    DeviceManagementApiSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ApiClient.getRetrofit(ApiClient.instance).create(DeviceApi.class);
    }
}
