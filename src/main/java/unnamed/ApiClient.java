package unnamed;

/**
 * Holds one shared HTTP client and one retrofit for the whole process. Each API getter returns the
 * object that its eiu holder yields, and each holder is fed by a supplier that builds the
 * interface from that retrofit.
 */
public final class ApiClient {
   /**
    * One descriptor per API property, giving its name and getter signature. Keep the entries in
    * step with the fields and getters when adding or renaming an API.
    */
   final static eml[] apiProperties = {(eml) elu.a(new elt(elu.a(ApiClient.class), "userApi", "getUserApi()Lcom/drarafen/core/network/api/UserApi;")), (eml) elu.a(new elt(elu.a(ApiClient.class), "channelApi", "getChannelApi()Lcom/drarafen/core/network/api/ChannelApi;")), (eml) elu.a(new elt(elu.a(ApiClient.class), "contentApi", "getContentApi()Lcom/drarafen/core/network/api/ContentApi;")), (eml) elu.a(new elt(elu.a(ApiClient.class), "reviewApi", "getReviewApi()Lcom/drarafen/core/network/api/ReviewApi;")), (eml) elu.a(new elt(elu.a(ApiClient.class), "reportApi", "getReportApi()Lcom/drarafen/core/network/api/ReportApi;")), (eml) elu.a(new elt(elu.a(ApiClient.class), "libraryApi", "getLibraryApi()Lcom/drarafen/core/network/api/LibraryApi;")), (eml) elu.a(new elt(elu.a(ApiClient.class), "searchApi", "getSearchApi()Lcom/drarafen/core/network/api/SearchApi;")), (eml) elu.a(new elt(elu.a(ApiClient.class), "wishlistApi", "getWishlistApi()Lcom/drarafen/core/network/api/WishlistApi;")), (eml) elu.a(new elt(elu.a(ApiClient.class), "playlistApi", "getPlaylistApi()Lcom/drarafen/core/network/api/PlaylistApi;")), (eml) elu.a(new elt(elu.a(ApiClient.class), "deviceManagementApi", "getDeviceManagementApi()Lcom/drarafen/core/network/api/DeviceManagementApi;")), (eml) elu.a(new elt(elu.a(ApiClient.class), "orderApi", "getOrderApi()Lcom/drarafen/core/network/api/OrderApi;")), (eml) elu.a(new elt(elu.a(ApiClient.class), "settingsApi", "getSettingsApi()Lcom/drarafen/core/network/api/SettingsApi;"))};
   public final static ApiClient instance;

   private final static esk retrofit;
   private final static eiu userApi;
   private final static eiu channelApi;
   private final static eiu contentApi;
   private final static eiu reviewApi;
   /**
    * Unlike the other holders this one is public and has no getter, so callers read it directly.
    */
   public final static eiu reportApi;
   private final static eiu libraryApi;
   private final static eiu searchApi;
   private final static eiu wishlistApi;
   private final static eiu playlistApi;
   private final static eiu deviceManagementApi;
   private final static eiu orderApi;
   private final static eiu settingsApi;

   private final static eoj httpClient;

   private ApiClient() {
   }

   /**
    * The argument is ignored; every caller gets the same static retrofit.
    */
   public final static esk getRetrofit(final ApiClient apiClient) {
       return ApiClient.retrofit;
   }

   public final UserApi getUserApi() {
       return (UserApi) ApiClient.userApi.a();
   }

   public final ChannelApi getChannelApi() {
       return (ChannelApi) ApiClient.channelApi.a();
   }

   public final ContentApi getContentApi() {
       return (ContentApi) ApiClient.contentApi.a();
   }

   public final ReviewApi getReviewApi() {
       return (ReviewApi) ApiClient.reviewApi.a();
   }

   public final LibraryApi getLibraryApi() {
       return (LibraryApi) ApiClient.libraryApi.a();
   }

   public final SearchApi getSearchApi() {
       return (SearchApi) ApiClient.searchApi.a();
   }

   public final WishlistApi getWishlistApi() {
       return (WishlistApi) ApiClient.wishlistApi.a();
   }

   public final PlaylistApi getPlaylistApi() {
       return (PlaylistApi) ApiClient.playlistApi.a();
   }

   public final DeviceApi getDeviceManagementApi() {
       // The property is named deviceManagementApi, but its supplier builds DeviceApi, so this
       // cast holds.
       return (DeviceApi) ApiClient.deviceManagementApi.a();
   }

   public final OrderApi getOrderApi() {
       return (OrderApi) ApiClient.orderApi.a();
   }

   /**
    * The property is named settingsApi, but its supplier builds NotificationApi, so this cast
    * holds.
    */
   public final NotificationApi getSettingsApi() {
       return (NotificationApi) ApiClient.settingsApi.a();
   }

   static {
       instance = new ApiClient();

       // AuthInterceptor is added before the client is built, so every request sent through
       // httpClient passes through it.
       final eoj.a builder = new eoj.a();
       ((eoj.a) builder).a((eog) new AuthInterceptor());

       httpClient = ((eoj.a) builder).a();
       // NullSafeConverterFactory is registered before esp.a(), so it is asked first and hands off
       // to the later factory. Swapping the order would bypass the null-on-failure wrapping.
       retrofit = new esk.a().a("https://api.audioshow.example/api/").a(httpClient).a((erx.a) new NullSafeConverterFactory()).a((erx.a) esp.a()).a();

       // The holders are set up only after retrofit is assigned, so a supplier that runs reads a
       // non-null retrofit.
       userApi = eiv.a((elc) UserApiSupplier.INSTANCE);
       channelApi = eiv.a((elc) ChannelApiSupplier.INSTANCE);
       contentApi = eiv.a((elc) ContentApiSupplier.INSTANCE);
       reviewApi = eiv.a((elc) ReviewApiSupplier.INSTANCE);
       reportApi = eiv.a((elc) ReportApiSupplier.INSTANCE);
       libraryApi = eiv.a((elc) LibraryApiSupplier.INSTANCE);
       searchApi = eiv.a((elc) SearchApiSupplier.INSTANCE);
       wishlistApi = eiv.a((elc) WishlistApiSupplier.INSTANCE);
       playlistApi = eiv.a((elc) PlaylistApiSupplier.INSTANCE);
       deviceManagementApi = eiv.a((elc) DeviceManagementApiSupplier.INSTANCE);
       orderApi = eiv.a((elc) OrderApiSupplier.INSTANCE);
       settingsApi = eiv.a((elc) SettingsApiSupplier.INSTANCE);
   }
}
