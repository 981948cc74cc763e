package unnamed;

final class SettingsApiSupplier extends eln implements elc {
    public final static SettingsApiSupplier INSTANCE = new SettingsApiSupplier();

    SettingsApiSupplier() {
        super(0);
    }

    @Override
    public final Object a() {
        // Builds the NotificationApi implementation from ApiClient's single shared retrofit.
        return ApiClient.getRetrofit(ApiClient.instance).a(NotificationApi.class);
    }
}
