/*
 * HTTP data source built on BaseHttpSource that appends a fixed set of query parameters to every
 * request URI and tags each thread's network traffic for TrafficStats. When the base open fails
 * with an InvalidResponseCodeException, open hands it to reopenRedirected, which follows 307/308
 * redirects by hand, up to 20 hops. On close it tries to read off any unread response body within
 * a time budget, so the underlying connection can be reused.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import android.net.TrafficStats;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

final class CustomHttpDataSource extends BaseHttpSource {
    private final Map<String, String> queryParameters;
    private final NetworkConfiguration networkConfiguration;

    CustomHttpDataSource(String userAgent, Map<String, String> queryParameters, TransferListener listener, NetworkConfiguration networkConfiguration, int connectionRetries) {
        // Connection and read timeouts are derived from the retry count by the network
        // configuration.
        super(userAgent, null, listener, networkConfiguration.getConnectionTimeoutMs(connectionRetries), networkConfiguration.getReadTimeoutMs(connectionRetries));
        this.queryParameters = queryParameters;
        this.networkConfiguration = networkConfiguration;
    }

    CustomHttpDataSource(String userAgent, Map<String, String> queryParameters, TransferListener listener, NetworkConfiguration networkConfiguration, int connectionRetries, SSLSocketFactory sslSocketFactory) {
        super(userAgent, null, listener, networkConfiguration.getConnectionTimeoutMs(connectionRetries), networkConfiguration.getReadTimeoutMs(connectionRetries), sslSocketFactory);
        this.queryParameters = queryParameters;
        this.networkConfiguration = networkConfiguration;
    }

    @Override
    public final long open(DataSpec dataSpec) throws HttpDataSource.HttpDataSourceException {
        // Each map entry is appended with appendQueryParameter, so a parameter already in the URI
        // is not replaced. Null or empty maps leave the spec untouched.
        if (queryParameters != null && queryParameters.size() > 0) {
            Uri uri = dataSpec.uri;
            Uri.Builder builder = uri.buildUpon();
            for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            dataSpec = new DataSpec(builder.build(), dataSpec.httpBody, dataSpec.absoluteStreamPosition, dataSpec.position, dataSpec.length, dataSpec.key, dataSpec.flags);
        }
        int i = 0;
        try {
            // Only threads without a non-negative stats tag are tagged, with their own id. The id
            // is used only while it is below Integer.MAX_VALUE, so the int cast cannot overflow.
            if (TrafficStats.getThreadStatsTag() < 0) {
                long id = Thread.currentThread().getId();
                if (id < 2147483647L) {
                    TrafficStats.setThreadStatsTag((int) id);
                }
            }
            return super.open(dataSpec);
        } catch (HttpDataSource.InvalidResponseCodeException responseException) {
            HttpDataSource.InvalidResponseCodeException redirectException = responseException;
            // Follows at most 20 redirects the base source did not handle
            while (true) {
                // Each pass makes one reopenRedirected attempt, while i runs from 0 to 19. The
                // twenty-first failure rethrows the last response-code exception.
                int nextAttempt = i + 1;
                if (i >= 20) {
                    throw redirectException;
                }
                try {
                    return reopenRedirected(redirectException, dataSpec);
                } catch (HttpDataSource.InvalidResponseCodeException nextException) {
                    // reopenRedirected rethrows the very exception it was given when the response
                    // is not a followable redirect, so identity equality means stop.
                    if (redirectException == nextException) {
                        throw redirectException;
                    }
                    i = nextAttempt;
                    redirectException = nextException;
                    // A new exception comes from opening the redirect target and carries that
                    // target's spec, so the next hop is resolved relative to it.
                    dataSpec = nextException.dataSpec;
                }
            }
        }
    }

    /**
     * Follows one redirect: only 307 and 308 responses with exactly one Location header are
     * followed. Any other case rethrows the given exception, which ends the loop in open.
     */
    private long reopenRedirected(HttpDataSource.InvalidResponseCodeException exception, DataSpec dataSpec) throws HttpDataSource.HttpDataSourceException {
        URL connectUrl;
        URL redirectUrl;
        if (exception.responseCode == 307 || exception.responseCode == 308) {
            List<String> list = exception.headerFields.get("Location");
            if (list == null || list.size() != 1) {
                throw exception;
            }
            try {
                connectUrl = new URL(dataSpec.uri.toString());
            } catch (MalformedURLException e) {
                SubtitleLog.error("CustomHttpDataSource", "Unable to parse URL from from data-spec uri: " + dataSpec.uri);
                throw exception;
            }
            try {
                String location = list.get(0);
                if (location == null) {
                    throw new ProtocolException("Null location redirect");
                }
                // The Location value may be relative; the two-argument URL constructor resolves it
                // against the current request URL.
                redirectUrl = new URL(connectUrl, location);
                String protocol = redirectUrl.getProtocol();
                if (!"https".equals(protocol) && !"http".equals(protocol)) {
                    throw new ProtocolException("Unsupported protocol redirect: " + protocol);
                }
            } catch (IOException e2) {
                // Bad or unsupported locations become an HttpDataSourceException of type 1. That
                // is not an InvalidResponseCodeException, so it escapes the redirect loop in open
                // at once.
                throw new HttpDataSource.HttpDataSourceException("Unable to connect to " + dataSpec.uri.toString(), e2, dataSpec, 1);
            }
            Uri parse = Uri.parse(redirectUrl.toString());
            Uri.Builder buildUpon = parse.buildUpon();
            // The query parameters are appended again because the redirect target comes from the
            // server's Location value, not from the spec built in open.
            if (queryParameters != null && queryParameters.size() > 0) {
                for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
                    buildUpon.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            dataSpec = new DataSpec(buildUpon.build(), dataSpec.httpBody, dataSpec.absoluteStreamPosition, dataSpec.position, dataSpec.length, dataSpec.key, dataSpec.flags);
            return super.open(dataSpec);
        }
        throw exception;
    }

    @Override
    public final void close() throws HttpDataSource.HttpDataSourceException {
        HttpURLConnection httpURLConnection = this.connection;
        // Draining happens only when bytes remain, a connection exists, and the configuration
        // gives a positive drain budget.
        if (bytesRemaining() > 0L && httpURLConnection != null && networkConfiguration.drainConnectionTimeoutMs > 0) {
            // Thread.interrupted also clears the thread's interrupted status, so the reads below
            // are not cut short by it.
            if (Thread.interrupted()) {
                SubtitleLog.debug("CustomHttpDataSource", "Trying to drain connection on interrupted thread!");
            }
            long currentTimeMillis = System.currentTimeMillis();
            byte[] buffer = new byte[8192];
            try {
                InputStream inputStream = httpURLConnection.getInputStream();
                boolean drained = true;
                while (inputStream.read(buffer) != -1) {
                    // The time budget is checked only after each 8 KiB read returns, so one slow
                    // read can run past it.
                    if (System.currentTimeMillis() - currentTimeMillis > networkConfiguration.drainConnectionTimeoutMs) {
                        drained = false;
                        break;
                    }
                }
                if (!drained) {
                    SubtitleLog.info("CustomHttpDataSource", "Unable to drain the connection in time. The connection will likely not be reused! Time: " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
                } else {
                    SubtitleLog.debug("CustomHttpDataSource", "Successfully drained the open connection in " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
                }
            } catch (IOException e) {
                SubtitleLog.errorWithThrowable("CustomHttpDataSource", "Error while draining closed connection.", e);
            }
        }
        super.close();
    }
}
