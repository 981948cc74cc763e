/*
 * Checks whether a URL's host mentions "vimeo" and pulls a numeric id out of a URL. Each method
 * returns its default, false or 0, on any failure.
 */
package unnamed;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VideoUrlUtilsKt {
    public final static boolean isVimeoUrl(final String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        boolean isVimeo = false;
        try {
            Uri uri = Uri.parse(url);
            // Both null cases throw inside the try, so the catch turns them into false.
            if(uri == null) {
                Intrinsics.throwNpe();
                return isVimeo;
            }

            String host = uri.getHost();
            if(host == null) {
                Intrinsics.throwNpe();
                return isVimeo;
            }
            else if(StringsKt.contains(((CharSequence)host), ((CharSequence)"vimeo"), false)) {
                isVimeo = true;
            }
        }
        catch(Exception e) {
        }

        return isVimeo;
    }

    public final static int parseVimeoId(final String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        int id = 0;
        try {
            // Everything after the first ".com/" must be a plain int: text ending ".com/42" gives
            // 42, but a trailing slash or a query fails and yields 0. Without ".com/", indexOf's
            // -1 plus 5 starts the parse at index 4.
            String idText = url.substring(StringsKt.indexOf(((CharSequence)url), ".com/", 0, false) + 5);
            Intrinsics.checkExpressionValueIsNotNull(idText, "(this as java.lang.String).substring(startIndex)");
            id = Integer.parseInt(idText);
        }
        catch(Exception e) {
        }

        return id;
    }
}
