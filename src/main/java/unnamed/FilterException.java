/*
 * Wraps a filter failure as a warning-severity PlayerException with the fixed detail
 * "FilterException", turning the track type into an unsupported-track error type and keeping the
 * filter type.
 */
package unnamed;

public final class FilterException extends PlayerException {

    public final int filterType;

    private FilterException(int filterType, int errorType, String message) {
        super(1, errorType, message, null, "FilterException");
        this.filterType = filterType;
    }

    public static FilterException create(int trackType, int filterType, String message) {
        // Track type 0 gives 27, 1 gives 26 and 2 gives 28, which PlayerException prints as video,
        // audio and text unsupported; any other value keeps 0.
        int type = 0;

        if (trackType == 0) {
            type = 27;
        }
        else if (trackType == 1) {
            type = 26;
        }
        else if (trackType == 2) {
            type = 28;
        }

        return new FilterException(filterType, type, message);
    }
}
