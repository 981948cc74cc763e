/*
 * Base player error carrying a severity (0 info, 1 warning, 2 error) and a numeric error type.
 * log() routes these to the matching log level, and toString() renders "[SEVERITY] [TYPE] message:
 * detail". The detail is either given by the constructor or taken from the deepest message in the
 * cause chain.
 */
package unnamed;

public class PlayerException extends Exception {

    public final int severity;
    /**
     * Fixed detail text; when null, toString derives one from the causes.
     */
    private final String detail;
    private final int errorType;


    public PlayerException(int severity, int errorType, String message) {
        this(severity, errorType, message, null, null);
    }

    public PlayerException(int severity, int errorType, String message, Throwable cause) {
        this(severity, errorType, message, cause, null);
    }

    public PlayerException(int severity, int errorType, String message, Throwable cause, String detail) {
        super(message, cause);
        this.severity = severity;
        this.errorType = errorType;
        this.detail = detail;
    }

    public final void log() {
        // Severity 2 and any unknown value log as errors with the cause attached; 0 and 1 log
        // without it.
        switch (severity) {
            case 0:
                SubtitleLog.info("BranovexPlayerException", toString());
                return;
            case 1:
                SubtitleLog.warn("BranovexPlayerException", toString());
                return;
            case 2:
                SubtitleLog.errorWithThrowable("BranovexPlayerException", toString(), getCause());
                return;
            default:
                SubtitleLog.errorWithThrowable("BranovexPlayerException", toString(), getCause());
                return;
        }
    }

    @Override
    public String toString() {
        String suffix = "";
        String message = getMessage();
        String detail = this.detail;
        if (detail == null) {
            // Use the message of the root cause, if it has one
            Throwable throwable = this;

            // The walk stops at the first throwable that has no cause and has a message. If the
            // last cause has no message, the loop runs off the chain and this exception's own
            // message is used.
            while (throwable != null) {
                if (throwable.getCause() == null && throwable.getMessage() != null) {
                    break;
                }
                throwable = throwable.getCause();
            }
            detail = throwable != null ? throwable.getMessage() : getMessage();
        }
        // A detail equal to the message is dropped, so the same text is not printed twice.
        if (!(message == null || detail == null || !message.equals(detail))) {
            detail = null;
        }
        StringBuilder stringBuilder = new StringBuilder("[");
        stringBuilder.append(severity == 0 ? "INFO" : severity == 1 ? "WARNING" : severity == 2 ? "ERROR" : "UNKNOWN");
        stringBuilder.append("] [");
        // Types outside 1 to 31, including 0, print as UNKNOWN.
        stringBuilder.append(errorType == 1 ? "AUDIO_TRACK_INIT" : errorType == 2 ? "AUDIO_DECODER_INIT" : errorType == 3 ? "AUDIO_WRITE" : errorType == 4 ? "AUDIO_DECRYPTION" : errorType == 5 ? "VIDEO_DECODER_INIT" : errorType == 6 ? "VIDEO_DECRYPTION" : errorType == 7 ? "MANIFEST_LOADING_FAILED" : errorType == 8 ? "INIT_ERROR" : errorType == 9 ? "NO_RENDERER" : errorType == 10 ? "NO_PLAYABLE_CONTENT" : errorType == 11 ? "PLAYER_ERROR" : errorType == 12 ? "API_MISPATCH" : errorType == 13 ? "UNSUPPORTED_DRM" : errorType == 14 ? "NOT_INITIALIZED" : errorType == 15 ? "DRMTODAY_ERROR" : errorType == 16 ? "DOWNLOAD_ERROR" : errorType == 17 ? "DISPLAY_ERROR" : errorType == 18 ? "KEY_EXPIRED" : errorType == 19 ? "TYPE_DRM_KEY_DOWNLOAD_ERROR" : errorType == 20 ? "CONNECTIVITY_LOST" : errorType == 21 ? "CONNECTIVITY_GAINED" : errorType == 22 ? "BEHIND_LIVE_WINDOW" : errorType == 23 ? "INVALID_LICENSE" : errorType == 24 ? "UNKNOWN" : errorType == 25 ? "DRM_ERROR" : errorType == 26 ? "TYPE_AUDIO_UNSUPPORTED" : errorType == 27 ? "TYPE_VIDEO_UNSUPPORTED" : errorType == 28 ? "TYPE_TEXT_UNSUPPORTED" : errorType == 29 ? "TYPE_USER_ID_NOT_PROVIDED" : errorType == 30 ? "TYPE_MANIFEST_PARSING_FAILED" : errorType == 31 ? "TYPE_AD_REQUEST_UNSUPPORTED" : "UNKNOWN");
        stringBuilder.append("] ");
        stringBuilder.append(message != null ? message : suffix);
        // Without a message, the detail follows "] " directly with no ": ". Example: severity 2,
        // type 13, null message and a cause with message "x" and no cause of its own give "[ERROR]
        // [UNSUPPORTED_DRM] x".
        if (detail != null) {
            StringBuilder detailBuilder = new StringBuilder();
            if (message != null)
            {
                suffix = ": ";
            }
            detailBuilder.append(suffix);
            detailBuilder.append(detail);
            suffix = detailBuilder.toString();
        }
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }
}
