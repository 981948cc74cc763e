/*
 * Returns Glide's request manager for the context, cast to AppRequestManager. The cast throws
 * unless Glide was set up to hand out that subclass.
 */
package unnamed;

import android.content.Context;
import com.bumptech.glide.Glide;

public final class GlideAppKt {
   public static AppRequestManager getAppRequestManager(final Context context) {
       return (AppRequestManager) Glide.with(context);
   }
}
