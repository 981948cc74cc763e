/*
 * Loads a ColorStateList for a resource id and, below API 23, keeps a per-Context cache.
 * getColorStateList checks the cache first and inflates from XML on a miss. Each result is stored
 * with the Configuration it was built under and is dropped once the Context's configuration no
 * longer equals it. Values that cannot be inflated go to ColorStateListFallback and are not
 * cached.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class ColorStateListCompat {
    /**
     * One reusable TypedValue per thread, so inflation allocates none after a thread's first call.
     */
    private static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<>();
    /**
     * Weak keys let a Context's entries go once the Context is otherwise unreachable; every access
     * holds CACHE_LOCK.
     */
    private static final WeakHashMap<Context, SparseArray<CacheEntry>> CACHE = new WeakHashMap<>(0);
    private static final Object CACHE_LOCK = new Object();

    public static ColorStateList getColorStateList(Context context, int id) {
        // From API 23 the platform lookup is used and the cache is never touched.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(id);
        }
        // Inflation runs outside the lock, so two threads can inflate the same id; the later
        // append replaces the earlier entry.
        ColorStateList csl = getCachedColorStateList(context, id);
        if (csl == null) {
            csl = inflateColorStateList(context, id);
            if (csl == null) {
                return ColorStateListFallback.getColorStateList(context, id);
            }
            synchronized (CACHE_LOCK) {
                SparseArray<CacheEntry> entries = CACHE.get(context);
                if (entries == null) {
                    entries = new SparseArray();
                    CACHE.put(context, entries);
                }
                entries.append(id, new CacheEntry(csl, context.getResources().getConfiguration()));
            }
        }
        return csl;
    }

    public static Drawable getDrawable(Context context, int id) {
        return DrawableLoader.get().getDrawable(context, id);
    }

    /**
     * Returns null for a plain color value or any parse failure; getColorStateList then uses the
     * fallback.
     */
    private static ColorStateList inflateColorStateList(Context context, int id) {
        Resources r = context.getResources();
        TypedValue value = (TypedValue) TYPED_VALUE.get();
        if (value == null) {
            value = new TypedValue();
            TYPED_VALUE.set(value);
        }
        // resolveRefs true follows references, so the type checked below is that of the final
        // value.
        r.getValue(id, value, true);
        // Plain color values are not inflated from XML
        if (((value.type < 28 ? 0 : 1) & (value.type > 31 ? 0 : 1)) != 0) {
            // For example, type 28 gives 1 & 1 = 1 and returns null, while type 3 fails the first
            // test and goes on to XML parsing.
            return null;
        }
        Resources resources = context.getResources();
        XmlResourceParser parser = resources.getXml(id);
        try {
            return ColorStateListParser.createFromXml(resources, parser, context.getTheme());
        } catch (Exception e) {
            return null;
        } finally {
            parser.close();
        }
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (CACHE_LOCK) {
            SparseArray<CacheEntry> entries = (SparseArray) CACHE.get(context);
            if (entries != null && entries.size() > 0) {
                CacheEntry entry = (CacheEntry) entries.get(resId);
                if (entry != null) {
                    // A configuration change makes this equals test fail, so the stale entry is
                    // removed and the null result sends the caller to inflate again.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }
                    entries.remove(resId);
                }
            }
            return null;
        }
    }

    static final class CacheEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        CacheEntry(ColorStateList csl, Configuration config) {
            this.colorStateList = csl;
            this.configuration = config;
        }
    }
}
