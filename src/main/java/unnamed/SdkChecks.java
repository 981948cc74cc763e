/*
 * Compares Build.VERSION.SDK_INT with a level and returns true when it is equal or higher: on SDK
 * 26, level 17 gives true and level 27 gives false. The byte constructor only delegates to the
 * private one.
 */
package unnamed;

import android.os.Build;

public final class SdkChecks {
   private SdkChecks() {
   }

   public SdkChecks(final byte marker) {
       this();
   }

   // The check is against the requested API level.
   public static boolean isSdkAtLeast(final int level) {
       boolean atLeast;
       if(Build.VERSION.SDK_INT < level) {
           atLeast = false;
       }
       else {
           atLeast = true;
       }

       return atLeast;
   }
}
