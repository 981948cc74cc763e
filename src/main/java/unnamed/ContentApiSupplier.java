/*
 * Shared no-argument function that creates ContentApi from ApiClient's retrofit; ApiClient's
 * contentApi holder runs it on first use.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContentApiSupplier extends Lambda implements Function0 {
   public final static ContentApiSupplier INSTANCE = new ContentApiSupplier();

   ContentApiSupplier() {
       super(0);
   }

   @Override
   public final Object invoke() {
       return ApiClient.getRetrofit(ApiClient.instance).create(ContentApi.class);
   }
}
