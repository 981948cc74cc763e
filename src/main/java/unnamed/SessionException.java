package unnamed;

/**
 * A DRM session could not be set up. Code 1: the DRM scheme is not supported on this device;
 * code 2: any other setup failure.
 */
public final class SessionException extends Exception {
    public final int code;

    public SessionException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
