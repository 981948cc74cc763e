/*
 * Builds a chooser intent that views a URL, prefixing an https scheme when URLUtil does not accept
 * the string as a valid URL.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

public final class IntentUtils {
    public static final Intent createUrlIntent(String str) {
        Uri intentUri = Uri.parse(URLUtil.isValidUrl(str) ? str : "https://".concat(String.valueOf(str)));
        return Intent.createChooser(new Intent("android.intent.action.VIEW", intentUri), "");
    }
}
