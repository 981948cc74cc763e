package unnamed;

import android.content.Context;

public final class GlideAppKt {
   public static AppRequestManager getAppRequestManager(final Context context) {
       // The cast fails with ClassCastException unless ahk.b returns an AppRequestManager.
       return (AppRequestManager) ahk.b(context);
   }
}
