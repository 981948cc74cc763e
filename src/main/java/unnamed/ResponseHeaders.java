package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The status a DRMtoday licence server reports in its response headers (x-dt-resp-code and
 * x-dt-resp-message); code "0000" means success.
 */
public final class ResponseHeaders {
    public final String code;
    public final String message;

    private ResponseHeaders(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The failure status in the headers, or null when they report success or carry no status. */
    public static ResponseHeaders parse(Map<String, List<String>> headers) {
        String code = first(headers, "x-dt-resp-code");
        if (code == null || "0000".equals(code)) {
            return null;
        }
        return new ResponseHeaders(code, first(headers, "x-dt-resp-message"));
    }

    private static String first(Map<String, List<String>> headers, String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)
                    && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }
}
