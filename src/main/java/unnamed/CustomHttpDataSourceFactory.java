package unnamed;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * Creates CustomHttpDataSource instances, with or without a custom SSL socket factory, passing
 * every argument straight to the matching constructor.
 */
public final class CustomHttpDataSourceFactory implements HttpDataSourceFactory {

    @Override
    public final HttpDataSource createDataSource(String userAgent, Map<String, String> queryParameters, TransferListener transferListener, NetworkConfiguration networkConfiguration, int connectionRetries) {
        return new CustomHttpDataSource(userAgent, queryParameters, transferListener, networkConfiguration, connectionRetries);
    }

    @Override
    public final HttpDataSource createSslDataSource(String userAgent, Map<String, String> queryParameters, TransferListener transferListener, NetworkConfiguration networkConfiguration, int connectionRetries, SSLSocketFactory sslSocketFactory) {
        return new CustomHttpDataSource(userAgent, queryParameters, transferListener, networkConfiguration, connectionRetries, sslSocketFactory);
    }
}
