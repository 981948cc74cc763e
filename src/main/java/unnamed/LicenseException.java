package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A licence or provisioning request failed. Codes: 0 unreadable response, 3 key not found,
 * 4 licence acquisition failed (the server refused or could not be reached), 5 provisioning failed.
 */
public final class LicenseException extends Exception {
    public final int code;
    /** HTTP status of the refusing server answer, or -1. */
    public final int responseCode;

    public LicenseException(String message, int code) {
        this(message, code, null);
    }

    public LicenseException(String message, int code, Throwable cause) {
        this(message, code, -1, cause);
    }

    private LicenseException(String message, int code, int responseCode, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.responseCode = responseCode;
    }

    /** The exception for an HTTP error answer of a licence server, with its body and headers. */
    public static LicenseException fromResponse(int responseCode, String message, Map<String, List<String>> headers) {
        ResponseHeaders status = ResponseHeaders.parse(headers);
        String detail = status != null ? " [" + status.code + "] " + status.message : "";
        return new LicenseException("License server refused the request (HTTP " + responseCode + ")" + detail + ": " + message,
                4, responseCode, null);
    }

    /** The exception for a licence-server status that reports a failure, or null if it reports none. */
    public static LicenseException fromResponse(ResponseHeaders status) {
        if (status == null) {
            return null;
        }
        return new LicenseException("License server error [" + status.code + "] " + status.message, 4);
    }
}
