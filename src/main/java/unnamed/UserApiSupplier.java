package unnamed;

final class UserApiSupplier extends eln implements elc {
   public final static UserApiSupplier INSTANCE = new UserApiSupplier();

   UserApiSupplier() {
       super(0);
   }

   @Override
   public final Object a() {
       // Builds the UserApi implementation from ApiClient's single shared retrofit.
       return ApiClient.getRetrofit(ApiClient.instance).a(UserApi.class);
   }
}
