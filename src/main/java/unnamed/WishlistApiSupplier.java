package unnamed;

final class WishlistApiSupplier extends eln implements elc {
    public final static WishlistApiSupplier INSTANCE = new WishlistApiSupplier();

    WishlistApiSupplier() {
        super(0);
    }

    @Override
    public final Object a() {
        // Builds the WishlistApi implementation from ApiClient's single shared retrofit.
        return ApiClient.getRetrofit(ApiClient.instance).a(WishlistApi.class);
    }
}
