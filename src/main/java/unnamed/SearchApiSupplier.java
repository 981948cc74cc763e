package unnamed;

final class SearchApiSupplier extends eln implements elc {
    public final static SearchApiSupplier INSTANCE = new SearchApiSupplier();

    SearchApiSupplier() {
        super(0);
    }

    @Override
    public final Object a() {
        // Builds the SearchApi implementation from ApiClient's single shared retrofit.
        return ApiClient.getRetrofit(ApiClient.instance).a(SearchApi.class);
    }
}
