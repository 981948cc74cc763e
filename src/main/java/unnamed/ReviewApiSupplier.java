/*
 * Single shared no-argument function that creates ReviewApi from ApiClient's retrofit; ApiClient's
 * reviewApi holder runs it once.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReviewApiSupplier extends Lambda implements Function0 {
   public final static ReviewApiSupplier INSTANCE;

   static {
       INSTANCE = new ReviewApiSupplier();
   }

   ReviewApiSupplier() {
       super(0);
   }

   @Override
   public final Object invoke() {
       return ApiClient.getRetrofit(ApiClient.instance).create(ReviewApi.class);
   }
}
