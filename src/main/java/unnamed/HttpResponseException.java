package unnamed;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import android.net.Uri;

import java.io.IOException;

/*
 * Extension of an IOException for network http errors. This exception holds a type, the original response code from the server and the requested uri
 */
public final class HttpResponseException extends IOException {

    private final int type;
    private final int responseCode;
    private final String description;
    private final Uri uri;

    public HttpResponseException(int type, IOException exception) {
        // The wrapped exception's message and cause are copied. The wrapped exception itself is
        // not set as the cause.
        super(exception.getMessage(), exception.getCause());
        // Maintain the stack trace of the encapsulated exception.
        // Otherwise we loose it!
        this.type = type;

        setStackTrace(exception.getStackTrace());
        // For HttpDataSource.InvalidResponseCodeException, getMessage returns a description built from its fields. Other
        // exceptions keep responseCode -1 and a null uri.
        if (exception instanceof HttpDataSource.InvalidResponseCodeException) {
            HttpDataSource.InvalidResponseCodeException httpException = (HttpDataSource.InvalidResponseCodeException) exception;
            description = "Response code " + httpException.responseCode + " for " + httpException.dataSpec.uri;
            uri = httpException.dataSpec.uri;
            responseCode = httpException.responseCode;
        }
        else {
            description = null;
            uri = null;
            responseCode = -1;
        }
    }

    @Override
    public final String getMessage() {
        if (description != null) {
            return description;
        }
        return super.getMessage();
    }

}
