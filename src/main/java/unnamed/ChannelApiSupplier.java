/*
 * Single shared no-argument function that creates the ChannelApi service from ApiClient's
 * retrofit; ApiClient's channelApi holder runs it once.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChannelApiSupplier extends Lambda implements Function0 {
   public final static ChannelApiSupplier INSTANCE;

   static {
       INSTANCE = new ChannelApiSupplier();
   }

   ChannelApiSupplier() {
       super(0);
   }

   @Override
   public final Object invoke() {
       return ApiClient.getRetrofit(ApiClient.instance).create(ChannelApi.class);
   }
}
