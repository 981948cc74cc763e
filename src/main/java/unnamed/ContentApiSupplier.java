package unnamed;

final class ContentApiSupplier extends eln implements elc {
   public final static ContentApiSupplier INSTANCE = new ContentApiSupplier();

   ContentApiSupplier() {
       super(0);
   }

   @Override
   public final Object a() {
       // Builds the ContentApi implementation from ApiClient's single shared retrofit.
       return ApiClient.getRetrofit(ApiClient.instance).a(ContentApi.class);
   }
}
