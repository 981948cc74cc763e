package unnamed;

final class ReportApiSupplier extends eln implements elc {
    public final static ReportApiSupplier INSTANCE = new ReportApiSupplier();

    ReportApiSupplier() {
        super(0);
    }

    @Override
    public final Object a() {
        // Builds the ReportApi implementation from ApiClient's single shared retrofit.
        return ApiClient.getRetrofit(ApiClient.instance).a(ReportApi.class);
    }
}
