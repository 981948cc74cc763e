/*
 * Converts a language tag such as "ger-DE" into a Locale, first turning three-letter bibliographic
 * ISO 639-2 codes into their terminology forms. parseLocale splits on hyphens and hands only the
 * first part to toIso639T.
 */
package unnamed;

import java.util.Locale;

public final class LocaleUtil {

    public static Locale parseLocale(String language) {
        if (language == null) {
            return null;
        } else {
            // Only a two-part tag keeps its region. A tag with three or more parts, such as
            // "zh-Hant-TW", gives just Locale("zh").
            String[] locale = language.split("-");
            String iso631Code = toIso639T(locale[0]);
            return locale.length == 2 ? new Locale(iso631Code, locale[1]) : new Locale(iso631Code);
        }
    }

    private static String toIso639T(String iso631Code) {
        // Two-letter ISO 639-1 codes pass straight through. Longer codes not listed in the switch,
        // such as "eng", are also returned unchanged.
        if (iso631Code.length() <= 2) {
            return iso631Code;
        }
        // For example, "fre-CA" becomes Locale("fra", "CA") and "ger" becomes Locale("deu").
        switch (iso631Code) {
            case "alb":
                iso631Code = "sqi";
                break;
            case "arm":
                iso631Code = "hye";
                break;
            case "baq":
                iso631Code = "eus";
                break;
            case "bur":
                iso631Code = "mya";
                break;
            case "chi":
                iso631Code = "zho";
                break;
            case "cze":
                iso631Code = "ces";
                break;
            case "dut":
                iso631Code = "nld";
                break;
            case "fre":
                iso631Code = "fra";
                break;
            case "geo":
                iso631Code = "kat";
                break;
            case "ger":
                iso631Code = "deu";
                break;
            case "gre":
                iso631Code = "ell";
                break;
            case "ice":
                iso631Code = "isl";
                break;
            case "mac":
                iso631Code = "mkd";
                break;
            case "may":
                iso631Code = "msa";
                break;
            case "mao":
                iso631Code = "mri";
                break;
            case "per":
                iso631Code = "fas";
                break;
            case "rum":
                iso631Code = "ron";
                break;
            case "slo":
                iso631Code = "slk";
                break;
            case "tib":
                iso631Code = "bod";
                break;
            case "wel":
                iso631Code = "cym";
                break;
        }
        return iso631Code;
    }
}
