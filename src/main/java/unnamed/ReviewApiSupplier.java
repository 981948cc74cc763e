package unnamed;

final class ReviewApiSupplier extends eln implements elc {
   public final static ReviewApiSupplier INSTANCE;

   static {
       INSTANCE = new ReviewApiSupplier();
   }

   ReviewApiSupplier() {
       super(0);
   }

   @Override
   public final Object a() {
       // Builds the ReviewApi implementation from ApiClient's single shared retrofit.
       return ApiClient.getRetrofit(ApiClient.instance).a(ReviewApi.class);
   }
}
