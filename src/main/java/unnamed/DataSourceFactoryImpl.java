/*
 * Builds the layered data source used for playback. An HTTP source comes from the SDK's HTTP
 * factory, optionally with a custom TLS socket factory when the SDK holds a KeyStore, and is then
 * wrapped in CustomDataSource. Two property maps are kept: request properties are set on the HTTP
 * source as request headers, and default request properties go to the HTTP factory in the
 * query-parameter position. Both maps are created lazily.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import android.content.Context;

import com.branovex.android.PlayerSDK;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public final class DataSourceFactoryImpl implements DataSourceFactory {
    private Context context;
    private TransferListener transferListener;
    private PlayerContext player;
    private NetworkConfiguration cacheControl;
    private SimpleArrayMap<String, String> requestProperties;
    private SimpleArrayMap<String, String> defaultRequestProperties;
    private String userAgent;

    public DataSourceFactoryImpl(Context context) {
        this(context, null, null);
    }

    public DataSourceFactoryImpl(Context context, TransferListener transferListener, PlayerContext player) {
        this.context = context;
        this.transferListener = transferListener;
        this.player = player;
        // Without a player context the shared default network configuration is used.
        this.cacheControl = player == null ? Constants.DEFAULT_NETWORK_CONFIGURATION : player.getNetworkConfiguration();
    }

    @Override
    public final DataSource createDataSource() {
        // The no-argument form creates a source with two connection retries.
        return createDataSource(2);
    }

    @Override
    public final DataSource createDataSource(int connectionRetries) {
        HttpDataSource httpDataSource;
        SSLSocketFactory sslSocketFactory = null;
        if (PlayerSDK.keyStore != null) {
            // A new socket factory, and with it new trust managers, is built on every call while a
            // KeyStore is set.
            sslSocketFactory = CustomX509TrustManager.createSocketFactory(PlayerSDK.keyStore);
        }
        if (sslSocketFactory != null) {
            // The default properties go in the query-parameter argument of the factory call.
            httpDataSource = PlayerSDK.loadControl.createSslDataSource(getUserAgent(), getDefaultRequestProperties(), transferListener, cacheControl, connectionRetries, sslSocketFactory);
        } else {
            httpDataSource = PlayerSDK.loadControl.createDataSource(getUserAgent(), getDefaultRequestProperties(), transferListener, cacheControl, connectionRetries);
        }
        if (this.requestProperties != null) {
            for (int i = 0; i < this.requestProperties.size(); i++) {
                // Properties set after this call do not reach sources that were already created.
                httpDataSource.setRequestProperty(this.requestProperties.keyAt(i), this.requestProperties.valueAt(i));
            }
        }
        return new CustomDataSource(this.context, this.transferListener, httpDataSource, this.player);
    }

    @Override
    public final void setRequestProperty(String name, String value) {
        if (name == null) {
            return;
        }
        // A null value removes the name; removing an absent name, or from a map that was never
        // created, does nothing.
        if (value == null) {
            int valueIndex = this.requestProperties == null ? -1 : this.requestProperties.indexOfKey(name);
            if (valueIndex >= 0) {
                this.requestProperties.removeAt(valueIndex);
            }
            return;
        }
        if (this.requestProperties == null) {
            this.requestProperties = new SimpleArrayMap<>();
        }
        requestProperties.put(name, value);
    }

    public final void clearRequestProperties() {
        if (this.requestProperties != null) {
            requestProperties.clear();
        }
    }

    @Override
    public final void setDefaultRequestProperty(String name, String value) {
        if (name == null) {
            return;
        }
        if (value == null && this.defaultRequestProperties != null) {
            int valueIndex = this.defaultRequestProperties.indexOfKey(name);
            if (valueIndex >= 0) {
                this.defaultRequestProperties.removeAt(valueIndex);
            }
            return;
        }
        if (this.defaultRequestProperties == null) {
            this.defaultRequestProperties = new SimpleArrayMap<>();
        }
        defaultRequestProperties.put(name, value);
    }

    public final void clearDefaultRequestProperties() {
        if (this.defaultRequestProperties != null) {
            defaultRequestProperties.clear();
        }
    }

    @Override
    public final Map<String, String> getRequestProperties() {
        if (this.requestProperties == null) {
            return Collections.emptyMap();
        }
        // Returns a fresh copy, so changes to the result do not affect the stored properties.
        HashMap hashMap = new HashMap();
        for (int i = 0; i < requestProperties.size(); i++) {
            hashMap.put(this.requestProperties.keyAt(i), this.requestProperties.valueAt(i));
        }
        return hashMap;
    }

    @Override
    public final Map<String, String> getDefaultRequestProperties() {
        if (this.defaultRequestProperties == null) {
            return Collections.emptyMap();
        }
        HashMap hashMap = new HashMap();
        for (int i = 0; i < defaultRequestProperties.size(); i++) {
            hashMap.put(this.defaultRequestProperties.keyAt(i), this.defaultRequestProperties.valueAt(i));
        }
        return hashMap;
    }

    private String getUserAgent() {
        if (userAgent == null) {
            // Built on first use and cached for the factory's lifetime.
            userAgent = new UserAgentProvider().toString();
        }
        return userAgent;
    }
}
