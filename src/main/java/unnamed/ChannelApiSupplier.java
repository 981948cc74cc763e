package unnamed;

final class ChannelApiSupplier extends eln implements elc {
   public final static ChannelApiSupplier INSTANCE;

   static {
       INSTANCE = new ChannelApiSupplier();
   }

   ChannelApiSupplier() {
       super(0);
   }

   @Override
   public final Object a() {
       // Builds the ChannelApi implementation from ApiClient's single shared retrofit.
       return ApiClient.getRetrofit(ApiClient.instance).a(ChannelApi.class);
   }
}
