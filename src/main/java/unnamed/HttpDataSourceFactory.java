package unnamed;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * Factory that creates HTTP data sources.
 */

public interface HttpDataSourceFactory
{
    /**
     * Creates a new custom data source.
     *
     * @param userAgent            Specifies the User Agent string when the source requests data.
     * @param defaultRequestProperties request properties
     * @param listener the transfer listener
     * @param mode the network configuration
     * @param dataType the data type
     */
    HttpDataSource createDataSource(String userAgent, Map<String, String> defaultRequestProperties, TransferListener listener,
                                    NetworkConfiguration mode, int dataType);

    /**
     * Creates a new custom data source.
     * @param userAgent with user agent
     * @param defaultRequestProperties request properties
     * @param listener the transfer listener
     * @param networkMode the network configuration
     * @param dataType the data type
     * @param sslSocketFactory a custom socket factory to be used on SSL requests
     */
    HttpDataSource createSslDataSource(String userAgent, Map<String, String> defaultRequestProperties, TransferListener listener,
                                       NetworkConfiguration networkMode, int dataType, SSLSocketFactory sslSocketFactory);

}
