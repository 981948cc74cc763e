package unnamed;

final class OrderApiSupplier extends eln implements elc {
    public final static OrderApiSupplier INSTANCE = new OrderApiSupplier();

    OrderApiSupplier() {
        super(0);
    }

    @Override
    public final Object a() {
        // Builds the OrderApi implementation from ApiClient's single shared retrofit.
        return ApiClient.getRetrofit(ApiClient.instance).a(OrderApi.class);
    }
}
