/*
 * Glide request options whose apply and clone return the app type. apply goes through
 * applyOptions, which calls super.apply, so the two never call each other.
 */
package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
   @Override
   public final RequestOptions apply(final BaseRequestOptions<?> options) {
       return applyOptions(options);
   }

   public final AppRequestOptions applyOptions(final BaseRequestOptions<?> options) {
       return (AppRequestOptions) super.apply(options);
   }

   @Override
   public final RequestOptions clone() {
       return (AppRequestOptions) super.clone();
   }
}
