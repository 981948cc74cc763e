/*
 * Base class for stores backed by one named SharedPreferences file. The file is opened lazily on
 * first access through getSharedPreferences2 using the application context, and every getter and
 * setter goes through it. The static default-argument helpers ignore their default and mask
 * arguments and use fixed fallbacks.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class PreferenceStore {
    private final String preferencesFileName;
    /**
     * Kotlin lazy value: the preferences file is opened once per store, on first use, not in the
     * constructor.
     */
    private final Lazy sharedPreferencesLazy;

    /**
     * Reflection metadata describing the delegated sharedPreferences property.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferenceStore.class), "sharedPreferences", "getSharedPreferences()Landroid/content/SharedPreferences;"))};

    public PreferenceStore(String preferencesFileName) {
        this.preferencesFileName = preferencesFileName;
        this.sharedPreferencesLazy = LazyKt.lazy((Function0) new SharedPreferencesProvider());
    }

    public static final String getPreferencesFileName(PreferenceStore preferenceStore) {
        return preferenceStore.preferencesFileName;
    }

    /**
     * A missing key reads as false whatever z is.
     */
    public static boolean getBooleanWithDefaults(PreferenceStore preferenceStore, String str, boolean z, int i, Object obj) {
        return preferenceStore.getBoolean(str, false);
    }

    /**
     * Fixed fallbacks: 0 for longs here and an empty string for strings below; j and str2 are
     * ignored.
     */
    public static long getLong$default(PreferenceStore preferenceStore, String str, long j, int i, Object obj) {
        return preferenceStore.getSharedPreferences2().getLong(str, 0L);
    }

    public static String getString$default(PreferenceStore preferenceStore, String str, String str2, int i, Object obj) {
        return preferenceStore.getSharedPreferences2().getString(str, "");
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background.
     */
    protected final void putBoolean(String key, boolean z) {
        getSharedPreferences2().edit().putBoolean(key, z).apply();
    }

    protected final void putString(String str, String str2) {
        getSharedPreferences2().edit().putString(str, str2).apply();
    }

    protected final boolean getBoolean(String str, boolean z) {
        return getSharedPreferences2().getBoolean(str, z);
    }

    // Lazily opens the preferences file named by this store
    final class SharedPreferencesProvider extends Lambda implements Function0 {

        SharedPreferencesProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Mode 0 is MODE_PRIVATE; the application instance must be available when the file is
            // first accessed.
            Context context = App.Companion.getInstance().getApplicationContext();
            return context.getSharedPreferences(PreferenceStore.getPreferencesFileName(PreferenceStore.this), 0);
        }
    }

    protected final SharedPreferences getSharedPreferences2() {
        return (SharedPreferences) this.sharedPreferencesLazy.getValue();
    }
}
