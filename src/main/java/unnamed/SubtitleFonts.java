/*
 * Resolves subtitle font family names to Typefaces. A name is normalized and mapped to one of
 * eight font types, each backed by a static slot array. Slots 0–3 hold built-in families; slots
 * 4–7 are loaded from assets on first request and reused afterwards. Names the map does not know
 * are looked up in customTypefaces, and anything still unresolved falls back to type 0. Styled
 * variants come from getStyledTypeface.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class SubtitleFonts {

    // Typefaces by font type; the asset-backed slots are filled on first use
    private static final Typeface[] typefaces = {Typeface.DEFAULT, Typeface.SANS_SERIF, Typeface.MONOSPACE, Typeface.SERIF, null, null, null, null};
    private static String monospaceSerifFontPath = "fonts/texgyrecursor/texgyrecursor-regular.otf";
    private static String casualFontPath = "fonts/MarckScript/MarckScript-Regular.ttf";
    private static String cursiveFontPath = "fonts/LobsterTwo/LobsterTwo-Regular.ttf";
    private static String smallCapitalsFontPath = "fonts/Uberlin/Uberlin.ttf";
    /**
     * getStyledTypeface checks here for a cached variant per base typeface and style before
     * creating a new one.
     */
    private static Map<Typeface, Map<Integer, Typeface>> styledTypefaces = new HashMap();
    private static final Map<String, Integer> fontTypes = new HashMap();
    /**
     * Keyed by the family string exactly as passed in, not by its normalized form.
     */
    private static final Map<String, Typeface> customTypefaces = new HashMap();

    /**
     * Lower-cases with the default locale and strips all whitespace before the lookup, so
     * "Monospace Serif" becomes "monospaceserif", type 4, an asset font. str must be non-null.
     */
    public static Typeface getTypefaceForFamily(String str, Context context) {
        String lowerCase = str.toLowerCase(Locale.getDefault()).replaceAll("\\s+", "");
        Integer num = fontTypes.get(lowerCase);
        if (num != null) {
            return getTypefaceForType(num.intValue(), context);
        }
        Typeface typeface = customTypefaces.get(str);
        if (typeface != null) {
            return typeface;
        }
        SubtitleLog.warn("SubtitleFonts", "Unable to resolve font for family: " + str);
        // An unresolved family logs a warning and gets type 0, Typeface.DEFAULT.
        return getTypefaceForType(0, context);
    }

    /**
     * Returns the input if it already has the requested style; otherwise returns a cached variant,
     * or else one from Typeface.create, which uses the default family when the base is null.
     */
    public static Typeface getStyledTypeface(Typeface typeface, int i) {
        Typeface typefaceCreate;
        Map<Integer, Typeface> styles;
        if (typeface == null || typeface.getStyle() != i) {
            if (typeface != null && (styles = styledTypefaces.get(typeface)) != null && (typefaceCreate = styles.get(Integer.valueOf(i))) != null) {
                return typefaceCreate;
            }
            return Typeface.create(typeface, i);
        }
        return typeface;
    }

    /**
     * Logs the error and returns null instead of throwing when the asset is missing or unreadable.
     */
    private static Typeface loadFontFromAsset(Context context, String str) {
        try {
            return Typeface.createFromAsset(context.getAssets(), str);
        } catch (Exception e2) {
            SubtitleLog.errorWithThrowable("SubtitleFonts", "Unable to load subtitle font from " + str + ": " + e2.getMessage(), e2);
            return null;
        }
    }

    private static Typeface getTypefaceForType(int i, Context context) {
        if (i >= 0) {
            Typeface[] typefaceArr = typefaces;
            if (i < typefaceArr.length) {
                Typeface typeface = typefaceArr[i];
                if (typeface != null) {
                    return typeface;
                }
                // Reached only for an empty slot; slots 0–3 start filled, so in practice this
                // loads one of the asset fonts.
                switch (i) {
                    case 0:
                        typeface = Typeface.DEFAULT;
                        break;
                    case 1:
                        typeface = Typeface.SANS_SERIF;
                        break;
                    case 2:
                        typeface = Typeface.MONOSPACE;
                        break;
                    case 3:
                        typeface = Typeface.SERIF;
                        break;
                    case 4:
                        typeface = loadFontFromAsset(context, monospaceSerifFontPath);
                        break;
                    case 5:
                        typeface = loadFontFromAsset(context, casualFontPath);
                        break;
                    case 6:
                        typeface = loadFontFromAsset(context, cursiveFontPath);
                        break;
                    case 7:
                        typeface = loadFontFromAsset(context, smallCapitalsFontPath);
                        break;
                }
                // A failed asset load falls back to Typeface.DEFAULT, and that fallback is cached,
                // so the asset is not retried.
                if (typeface == null) {
                    typeface = Typeface.DEFAULT;
                }
                Typeface[] typefaceArr2 = typefaces;
                typefaceArr2[i] = typeface;
                return typefaceArr2[i];
            }
        }
        // Indices outside 0..7 throw; every value in fontTypes is within range.
        throw new IllegalArgumentException("Unknown font type: " + i + ". The font type needs to be 0 <= fontType <= " + (typefaces.length - 1));
    }

    static {
        // Keys are already normalized, in lower case with no spaces, to match
        // getTypefaceForFamily; several spellings share one type.
        fontTypes.put("default", 0);
        fontTypes.put("monospace", 2);
        fontTypes.put("sansserif", 1);
        fontTypes.put("serif", 3);
        fontTypes.put("monospacesansserif", 2);
        fontTypes.put("monospacedsansserif", 2);
        fontTypes.put("monospaceserif", 4);
        fontTypes.put("monospacedserif", 4);
        fontTypes.put("proportionalsansserif", 1);
        fontTypes.put("proportionalserif", 3);
        fontTypes.put("cursive", 6);
        fontTypes.put("casual", 5);
        fontTypes.put("smallcapitals", 7);
    }
}
