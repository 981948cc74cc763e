package unnamed;

import android.os.Build;

public final class SdkChecks {
   private SdkChecks() {
   }

   /**
    * The byte argument is ignored; this constructor only reaches the private one.
    */
   public SdkChecks(final byte marker) {
       this();
   }

   // The requested level is ignored; the check is always against API 17.
   public static boolean isSdkAtLeast(final int level) {
       boolean atLeast;
       if(Build.VERSION.SDK_INT < 17) {
           atLeast = false;
       }
       else {
           atLeast = true;
       }

       return atLeast;
   }
}
