package unnamed;

import android.net.Uri;

public final class VideoUrlUtilsKt {
    /**
     * A missing host, or any exception while parsing, yields false.
     */
    public final static boolean isVimeoUrl(final String url) {
        elm.b(url, "url");
        boolean isVimeo = false;
        try {
            Uri uri = Uri.parse(url);
            if(uri == null) {
                elm.a();
                return isVimeo;
            }

            String host = uri.getHost();
            if(host == null) {
                elm.a();
                return isVimeo;
            }
            else if(ena.a(((CharSequence)host), ((CharSequence)"vimeo"), false)) {
                isVimeo = true;
            }
        }
        catch(Exception e) {
        }

        return isVimeo;
    }

    /**
     * Takes everything after the first ".com/" and parses it as an int. Returns 0 when that text
     * is not a plain integer, for example when a query string follows the number or the value
     * exceeds the int range.
     */
    public final static int parseVimeoId(final String url) {
        elm.b(url, "url");
        int id = 0;
        try {
            String idText = url.substring(ena.a(((CharSequence)url), ".com/", 0, false, 6) + 5);
            elm.a(idText, "(this as java.lang.String).substring(startIndex)");
            id = Integer.parseInt(idText);
        }
        catch(Exception e) {
        }

        return id;
    }
}
