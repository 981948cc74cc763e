/*
 * Applies the language saved under "language_key" in default shared preferences to a context,
 * falling back to "en". localizeContext reads the preference and passes it to
 * createLocalizedContext, which also changes the process-wide default Locale. From API 17 it
 * returns a new context built from a copied configuration. Below that it updates the given
 * context's resources in place and returns the same context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class LocaleManager {
   public final static SdkChecks sdkChecks;
   public final SharedPreferences preferences;

   public LocaleManager(final Context context) {
       super();
       final SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);

       Intrinsics.checkExpressionValueIsNotNull(defaultPreferences, "PreferenceManager.getDef\u2026haredPreferences(context)");
       this.preferences = defaultPreferences;
   }

   public final Context localizeContext(final Context c) {
       Intrinsics.checkParameterIsNotNull(c, "c");
       return LocaleManager.createLocalizedContext(c, this.getSavedLanguage());
   }

   private String getSavedLanguage() {
       final String language = this.preferences.getString("language_key", "en");

       // A null from getString ends in a NullPointerException here rather than in a null language.
       if(language == null) {
           Intrinsics.throwNpe();
       }

       return language;
   }

   public static Context createLocalizedContext(Context context, final String language) {
       final Locale locale = new Locale(language);

       Locale.setDefault(locale);
       final Resources resources = context.getResources();

       Intrinsics.checkExpressionValueIsNotNull(resources, "res");
       final Configuration current = resources.getConfiguration();
       // Works on a copy, so the API 17 branch leaves the resources' own configuration untouched.
       final Configuration config = new Configuration(current);

       if(SdkChecks.isSdkAtLeast(17)) {
           config.setLocale(locale);
           context = context.createConfigurationContext(config);

           Intrinsics.checkExpressionValueIsNotNull(context, "context.createConfigurationContext(config)");
           return context;
       }

       // The older branch changes the shared resources directly and returns the unchanged context.
       config.locale = locale;
       resources.updateConfiguration(config, resources.getDisplayMetrics());
       return context;
   }

   static {
       sdkChecks = new SdkChecks((byte) 0);
   }
}
