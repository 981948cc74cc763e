/*
 * Shared no-argument function that creates UserApi from ApiClient's retrofit; ApiClient's userApi
 * holder runs it once.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserApiSupplier extends Lambda implements Function0 {
   public final static UserApiSupplier INSTANCE = new UserApiSupplier();

   UserApiSupplier() {
       super(0);
   }

   @Override
   public final Object invoke() {
       return ApiClient.getRetrofit(ApiClient.instance).create(UserApi.class);
   }
}
