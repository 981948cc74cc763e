/*
 * Builds one OkHttp client with AuthInterceptor and one Retrofit on BASE_URL in the static block,
 * then wraps twelve API factories in Kotlin Lazy holders. The first read of a holder runs its
 * supplier, which gets the shared Retrofit through getRetrofit and creates the service interface.
 * Later reads return that same object. The static block stores only the holders, so no supplier
 * runs before retrofit is assigned. The converter order set on the Retrofit decides how every
 * response body becomes an object.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one shared HTTP client and one retrofit for the whole process. Each API getter returns the
 * object that its Lazy holder yields, and each holder is fed by a supplier that builds the
 * interface from that retrofit.
 */
public final class ApiClient {
   /**
    * Kotlin property references for the twelve API holders, one per holder in declaration order,
    * each built from a property name and a getter signature string.
    */
   final static KProperty[] apiProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiClient.class), "userApi", "getUserApi()Lcom/drarafen/core/network/api/UserApi;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiClient.class), "channelApi", "getChannelApi()Lcom/drarafen/core/network/api/ChannelApi;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiClient.class), "contentApi", "getContentApi()Lcom/drarafen/core/network/api/ContentApi;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiClient.class), "reviewApi", "getReviewApi()Lcom/drarafen/core/network/api/ReviewApi;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiClient.class), "reportApi", "getReportApi()Lcom/drarafen/core/network/api/ReportApi;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiClient.class), "libraryApi", "getLibraryApi()Lcom/drarafen/core/network/api/LibraryApi;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiClient.class), "searchApi", "getSearchApi()Lcom/drarafen/core/network/api/SearchApi;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiClient.class), "wishlistApi", "getWishlistApi()Lcom/drarafen/core/network/api/WishlistApi;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiClient.class), "playlistApi", "getPlaylistApi()Lcom/drarafen/core/network/api/PlaylistApi;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiClient.class), "deviceManagementApi", "getDeviceManagementApi()Lcom/drarafen/core/network/api/DeviceManagementApi;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiClient.class), "orderApi", "getOrderApi()Lcom/drarafen/core/network/api/OrderApi;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiClient.class), "settingsApi", "getSettingsApi()Lcom/drarafen/core/network/api/SettingsApi;"))};
   /**
    * The single instance, assigned first in the static block. The constructor is private, so
    * callers reach the getters through it, and suppliers pass it to getRetrofit.
    */
   public final static ApiClient instance;

   /**
    * Read by every supplier through getRetrofit, so all services share one client, one base URL
    * and one converter chain.
    */
   private final static Retrofit retrofit;
   private final static Lazy userApi;
   private final static Lazy channelApi;
   private final static Lazy contentApi;
   private final static Lazy reviewApi;
   /**
    * Unlike the other holders this one is public; its getter is getReportApi.
    */
   public final static Lazy reportApi;
   private final static Lazy libraryApi;
   private final static Lazy searchApi;
   private final static Lazy wishlistApi;
   private final static Lazy playlistApi;
   private final static Lazy deviceManagementApi;
   private final static Lazy orderApi;
   private final static Lazy settingsApi;

   /**
    * Built once with AuthInterceptor added, so every call made through any service created here
    * passes through that interceptor.
    */
   private final static OkHttpClient httpClient;

   /**
    * The backend's base URL: the system property api.base.url where it is set (the start and the
    * tests point it at the replacement server on this machine), else the app's backend.
    */
   static final String BASE_URL = System.getProperty("api.base.url", "https://api.audioshow.example/api/");

   private ApiClient() {
   }

   /**
    * Returns the static retrofit whichever ApiClient is passed; the parameter is not read.
    */
   public final static Retrofit getRetrofit(final ApiClient apiClient) {
       return ApiClient.retrofit;
   }

   /**
    * LazyKt.lazy without a mode is synchronized, so the first call on any thread runs
    * UserApiSupplier exactly once. Every later call gets the same service object.
    */
   public final UserApi getUserApi() {
       return (UserApi) ApiClient.userApi.getValue();
   }

   public final ChannelApi getChannelApi() {
       return (ChannelApi) ApiClient.channelApi.getValue();
   }

   public final ContentApi getContentApi() {
       return (ContentApi) ApiClient.contentApi.getValue();
   }

   public final ReviewApi getReviewApi() {
       return (ReviewApi) ApiClient.reviewApi.getValue();
   }

   public final LibraryApi getLibraryApi() {
       return (LibraryApi) ApiClient.libraryApi.getValue();
   }

   public final SearchApi getSearchApi() {
       return (SearchApi) ApiClient.searchApi.getValue();
   }

   public final WishlistApi getWishlistApi() {
       return (WishlistApi) ApiClient.wishlistApi.getValue();
   }

   public final PlaylistApi getPlaylistApi() {
       return (PlaylistApi) ApiClient.playlistApi.getValue();
   }

   /**
    * The deviceManagementApi holder's supplier creates a DeviceApi, which is the type this cast
    * needs.
    */
   public final DeviceApi getDeviceManagementApi() {
       return (DeviceApi) ApiClient.deviceManagementApi.getValue();
   }

   public final OrderApi getOrderApi() {
       return (OrderApi) ApiClient.orderApi.getValue();
   }

   public final ReportApi getReportApi() {
       return (ReportApi) ApiClient.reportApi.getValue();
   }

   /**
    * The settingsApi holder is fed by SettingsApiSupplier, which creates NotificationApi, so that
    * is the type returned here.
    */
   public final NotificationApi getSettingsApi() {
       return (NotificationApi) ApiClient.settingsApi.getValue();
   }

   static {
       // Set before the client and retrofit are built; nothing reads it until a supplier runs.
       instance = new ApiClient();

       final OkHttpClient.Builder builder = new OkHttpClient.Builder();
       ((OkHttpClient.Builder) builder).addInterceptor((Interceptor) new AuthInterceptor());

       httpClient = ((OkHttpClient.Builder) builder).build();
       // NullSafeConverterFactory is registered before the Gson factory, so it is asked first and hands off
       // to the later factory. Swapping the order would bypass the null-on-failure wrapping.
       // Callbacks run on the main thread, as Retrofit's Android platform does by itself on a device.
       retrofit = new Retrofit.Builder().baseUrl(BASE_URL).client(httpClient).callbackExecutor(new Handler(Looper.getMainLooper())::post).addConverterFactory((Converter.Factory) new NullSafeConverterFactory()).addConverterFactory((Converter.Factory) GsonConverterFactory.create()).build();

       // Only suppliers are stored here. No service is created until its getter first runs, and by
       // then retrofit is already set.
       userApi = LazyKt.lazy((Function0) UserApiSupplier.INSTANCE);
       channelApi = LazyKt.lazy((Function0) ChannelApiSupplier.INSTANCE);
       contentApi = LazyKt.lazy((Function0) ContentApiSupplier.INSTANCE);
       reviewApi = LazyKt.lazy((Function0) ReviewApiSupplier.INSTANCE);
       reportApi = LazyKt.lazy((Function0) ReportApiSupplier.INSTANCE);
       libraryApi = LazyKt.lazy((Function0) LibraryApiSupplier.INSTANCE);
       searchApi = LazyKt.lazy((Function0) SearchApiSupplier.INSTANCE);
       wishlistApi = LazyKt.lazy((Function0) WishlistApiSupplier.INSTANCE);
       playlistApi = LazyKt.lazy((Function0) PlaylistApiSupplier.INSTANCE);
       deviceManagementApi = LazyKt.lazy((Function0) DeviceManagementApiSupplier.INSTANCE);
       orderApi = LazyKt.lazy((Function0) OrderApiSupplier.INSTANCE);
       settingsApi = LazyKt.lazy((Function0) SettingsApiSupplier.INSTANCE);
   }
}
