package unnamed;

final class DeviceManagementApiSupplier extends eln implements elc {
    public final static DeviceManagementApiSupplier INSTANCE = new DeviceManagementApiSupplier();

    DeviceManagementApiSupplier() {
        super(0);
    }

    @Override
    public final Object a() {
        // Builds the DeviceApi implementation from ApiClient's single shared retrofit.
        return ApiClient.getRetrofit(ApiClient.instance).a(DeviceApi.class);
    }
}
