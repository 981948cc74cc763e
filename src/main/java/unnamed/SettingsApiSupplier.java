/*
 * Shared no-argument function that creates NotificationApi from ApiClient's retrofit; ApiClient's
 * settingsApi holder runs it once.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SettingsApiSupplier extends Lambda implements Function0 {
    public final static SettingsApiSupplier INSTANCE = new SettingsApiSupplier();

    SettingsApiSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ApiClient.getRetrofit(ApiClient.instance).create(NotificationApi.class);
    }
}
