/*
 * Opens one HTTP or HTTPS request per DataSpec, reads its body within the requested byte range and
 * reports the transfer to ExoPlayer's listeners. open builds the connection through
 * makeConnection, rejects non-2xx statuses and unaccepted content types, and works out how many
 * bytes to read. It also skips ahead when the server ignored the Range header. read counts bytes
 * against that total, and close releases the stream and connection. The connection, stream and
 * counters are per-instance state, so calls must run open, then read, then close, one request at a
 * time.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.util.function.Predicate;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTP source over HttpURLConnection. A response outside 2xx is thrown as
 * InvalidResponseCodeException with its headers, so a subclass can follow redirects itself; the
 * open connection and the bytes left to read are visible to subclasses (CustomHttpDataSource
 * drains them on close).
 */
abstract class BaseHttpSource extends BaseDataSource implements HttpDataSource {
    private final String userAgent;
    /**
     * Optional; when set, open rejects any response whose Content-Type it does not accept.
     */
    private final Predicate<String> contentTypePredicate;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final SSLSocketFactory sslSocketFactory;
    /**
     * Default headers for every request; DataSpec headers with the same name take precedence.
     */
    private final RequestProperties requestProperties = new RequestProperties();

    /**
     * Null before open, after close and after any failed open.
     */
    protected HttpURLConnection connection;
    private DataSpec dataSpec;
    private InputStream inputStream;
    private boolean opened;
    /**
     * C.LENGTH_UNSET when neither the DataSpec nor the response gives a length; bytesRead restarts
     * at zero on each open.
     */
    private long bytesToRead;
    private long bytesRead;

    BaseHttpSource(String userAgent, Predicate<String> contentTypePredicate, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis) {
        this(userAgent, contentTypePredicate, listener, connectTimeoutMillis, readTimeoutMillis, null);
    }

    BaseHttpSource(String userAgent, Predicate<String> contentTypePredicate, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, SSLSocketFactory sslSocketFactory) {
        // Marks the source as a network source for the transfer listener callbacks.
        super(true);
        this.userAgent = userAgent;
        this.contentTypePredicate = contentTypePredicate;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.sslSocketFactory = sslSocketFactory;
        if (listener != null) {
            addTransferListener(listener);
        }
    }

    /**
     * Returns the byte count read will deliver, or C.LENGTH_UNSET; every failure closes the
     * connection before throwing.
     */
    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        this.bytesRead = 0;
        transferInitializing(dataSpec);
        int responseCode;
        try {
            connection = makeConnection(dataSpec);
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            closeConnectionQuietly();
            throw new HttpDataSourceException("Unable to connect to " + dataSpec.uri, e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        if (responseCode < 200 || responseCode > 299) {
            Map<String, List<String>> headers = connection.getHeaderFields();
            closeConnectionQuietly();
            // Headers are read before closing so the exception carries them, such as a Location
            // header for a redirect the subclass follows.
            throw new InvalidResponseCodeException(responseCode, headers, dataSpec);
        }
        String contentType = connection.getContentType();
        if (contentTypePredicate != null && !contentTypePredicate.test(contentType)) {
            closeConnectionQuietly();
            throw new InvalidContentTypeException(contentType, dataSpec);
        }
        // A server that ignores the Range header answers 200 with the whole body: skip to position.
        long bytesToSkip = responseCode == 200 && dataSpec.position != 0 ? dataSpec.position : 0;
        // Example: position 1000 with unset length; a 200 with Content-Length 6000 skips 1000
        // bytes and gives bytesToRead 5000, while a 206 with Content-Length 5000 skips nothing and
        // gives the same 5000.
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesToRead = dataSpec.length;
        } else {
            long contentLength = connection.getContentLengthLong();
            bytesToRead = contentLength >= 0 ? contentLength - bytesToSkip : C.LENGTH_UNSET;
        }
        try {
            inputStream = connection.getInputStream();
            // skip may return 0 without being at the end, so one byte is read to tell a stall from
            // end of stream; at end of stream the loop stops with the rest unskipped.
            while (bytesToSkip > 0) {
                long skipped = inputStream.skip(bytesToSkip);
                if (skipped <= 0) {
                    if (inputStream.read() == -1) {
                        break;
                    }
                    skipped = 1;
                }
                bytesToSkip -= skipped;
            }
        } catch (IOException e) {
            closeConnectionQuietly();
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        // Set only after every check passed, so close signals transferEnded only for a transfer
        // that reached transferStarted.
        opened = true;
        transferStarted(dataSpec);
        return bytesToRead;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        if (length == 0) {
            return 0;
        }
        long remaining = bytesRemaining();
        if (remaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        if (remaining != C.LENGTH_UNSET) {
            // Keeps reads within bytesToRead even if the body is longer; the int cast is exact
            // since the minimum never exceeds length.
            length = (int) Math.min(length, remaining);
        }
        try {
            int read = inputStream.read(buffer, offset, length);
            // An early end of stream is reported as end of input, not as an error, even when bytes
            // were still expected.
            if (read == -1) {
                return C.RESULT_END_OF_INPUT;
            }
            bytesRead += read;
            bytesTransferred(read);
            return read;
        } catch (IOException e) {
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
        }
    }

    @Override
    public void close() throws HttpDataSourceException {
        // The finally block runs even when closing the stream throws, so the connection is
        // released and transferEnded fires once per successful open.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_CLOSE);
        } finally {
            inputStream = null;
            closeConnectionQuietly();
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }

    /** Bytes still to read from the open response, or C.LENGTH_UNSET if its length is unknown. */
    protected final long bytesRemaining() {
        return bytesToRead == C.LENGTH_UNSET ? bytesToRead : bytesToRead - bytesRead;
    }

    @Override
    public Uri getUri() {
        // Taken from the connection rather than the DataSpec, so it is null before open and after
        // close.
        return connection == null ? null : Uri.parse(connection.getURL().toString());
    }

    @Override
    public int getResponseCode() {
        try {
            // -1 stands for no connection or a failure to read the status.
            return connection == null ? -1 : connection.getResponseCode();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // Returns a fresh empty map when no connection is open, never null.
        return connection == null ? new HashMap<>() : connection.getHeaderFields();
    }

    @Override
    public void setRequestProperty(String name, String value) {
        // Takes effect on the next open, where makeConnection copies a snapshot.
        requestProperties.set(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        requestProperties.remove(name);
    }

    @Override
    public void clearAllRequestProperties() {
        requestProperties.clear();
    }

    /**
     * Header precedence, lowest first: stored properties, DataSpec headers, then Range, User-Agent
     * and Accept-Encoding, because each setRequestProperty replaces a same-named value.
     */
    private HttpURLConnection makeConnection(DataSpec dataSpec) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        if (sslSocketFactory != null && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        connection.setConnectTimeout(connectTimeoutMillis);
        connection.setReadTimeout(readTimeoutMillis);
        Map<String, String> headers = new HashMap<>(requestProperties.getSnapshot());
        headers.putAll(dataSpec.httpRequestHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String range = "bytes=" + dataSpec.position + "-";
            if (dataSpec.length != C.LENGTH_UNSET) {
                // The range end is inclusive: position 100 with length 50 gives bytes=100-149;
                // with unset length, bytes=100-.
                range += dataSpec.position + dataSpec.length - 1;
            }
            connection.setRequestProperty("Range", range);
        }
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        if (!dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP)) {
            connection.setRequestProperty("Accept-Encoding", "identity");
        }
        // HttpURLConnection follows redirects only within the same protocol; others reach open as
        // a 3xx and are thrown with their headers.
        connection.setInstanceFollowRedirects(true);
        connection.setRequestMethod(dataSpec.getHttpMethodString());
        try {
            if (dataSpec.httpBody != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(dataSpec.httpBody.length);
                // Closing the output stream finishes the fixed-length body before open asks for
                // the response code.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(dataSpec.httpBody);
                }
            } else {
                connection.connect();
            }
        } catch (IOException e) {
            // The field is not assigned yet when this throws, so the new connection must be
            // disconnected here; open's closeConnectionQuietly cannot reach it.
            connection.disconnect();
            throw e;
        }
        return connection;
    }

    /**
     * Nulling the field makes getUri, getResponseCode and getResponseHeaders report no connection,
     * and a repeated call does nothing.
     */
    private void closeConnectionQuietly() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
