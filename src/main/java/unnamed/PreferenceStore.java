package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base for one named preferences file, which is opened on first access rather than in the
 * constructor.
 */
public abstract class PreferenceStore {
    private final String preferencesFileName;
    private final eiu sharedPreferencesLazy;

    static final eml[] delegatedProperties = {(eml) elu.a(new elt(elu.a(PreferenceStore.class), "sharedPreferences", "getSharedPreferences()Landroid/content/SharedPreferences;"))};

    public PreferenceStore(String preferencesFileName) {
        this.preferencesFileName = preferencesFileName;
        this.sharedPreferencesLazy = eiv.a((elc) new SharedPreferencesProvider());
    }

    public static final String getPreferencesFileName(PreferenceStore preferenceStore) {
        return preferenceStore.preferencesFileName;
    }

    public static boolean getBoolean2Default(PreferenceStore preferenceStore, String str, boolean z, int i, Object obj) {
        // These Default helpers always fall back to false, 0L and "", ignoring the passed default
        // and mask.
        return preferenceStore.getBoolean2(str, false);
    }

    public static long getLong2Default(PreferenceStore preferenceStore, String str, long j, int i, Object obj) {
        return preferenceStore.getSharedPreferences2().getLong(str, 0L);
    }

    public static String getString2Default(PreferenceStore preferenceStore, String str, String str2, int i, Object obj) {
        return preferenceStore.getSharedPreferences2().getString(str, "");
    }

    protected final void putBoolean2(String key, boolean z) {
        // apply() writes to disk in the background, and a read right after already sees the new
        // value in memory.
        getSharedPreferences2().edit().putBoolean(key, z).apply();
    }

    protected final void putString2(String str, String str2) {
        getSharedPreferences2().edit().putString(str, str2).apply();
    }

    protected final boolean getBoolean2(String str, boolean z) {
        return getSharedPreferences2().getBoolean(str, z);
    }

    // Lazily opens the preferences file named by this store
    final class SharedPreferencesProvider extends eln implements elc {

        SharedPreferencesProvider() {
            super(0);
        }

        @Override
        public final Object a() {
            Context context = App.Companion.getInstance().getApplicationContext();
            // Mode 0 is MODE_PRIVATE, and stores built with the same file name share one file.
            return context.getSharedPreferences(PreferenceStore.getPreferencesFileName(PreferenceStore.this), 0);
        }
    }

    protected final SharedPreferences getSharedPreferences2() {
        return (SharedPreferences) this.sharedPreferencesLazy.a();
    }
}
