package unnamed;

final class LibraryApiSupplier extends eln implements elc {
    public final static LibraryApiSupplier INSTANCE = new LibraryApiSupplier();

    LibraryApiSupplier() {
        super(0);
    }

    @Override
    public final Object a() {
        // Builds the LibraryApi implementation from ApiClient's single shared retrofit.
        return ApiClient.getRetrofit(ApiClient.instance).a(LibraryApi.class);
    }
}
