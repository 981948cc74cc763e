/*
 * Wraps another data source factory so that each source it makes passes every request through a
 * list of request modifiers before opening. createDataSource pairs an upstream source with the
 * modifiers and the factory's current request properties. On open, ModifiedDataSource runs the
 * modifiers in order over a RequestData, pushes the resulting headers onto an HTTP upstream and
 * opens it with the resulting URI. With a null or empty modifier list, both the factory and the
 * source fall through to the plain upstream. Property setters and getters are all forwarded to the
 * wrapped factory.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps a data source factory and applies the request modifiers before a source is opened.
 */
public final class ModifiedDataSourceFactory implements DataSourceFactory
{
    /**
     * Makes the real data sources and holds the request properties; every property call is
     * delegated here.
     */
    private final DataSourceFactory upstreamFactory;
    private final int dataType;
    /**
     * Applied in list order on each open; null or empty means no modification.
     */
    private final List<RequestModifier> modifiers;
    private final NetworkConfiguration networkConfiguration;

    public ModifiedDataSourceFactory(DataSourceFactory factory, int dataType, List<RequestModifier> modifiers, NetworkConfiguration configuration)
    {
        this.upstreamFactory = factory;
        this.dataType = dataType;
        this.modifiers = modifiers;
        this.networkConfiguration = configuration;
    }

    @Override
    public DataSource createDataSource() {
        return createDataSource(dataType);
    }

    // The configured data type is always used; the argument is ignored.
    @Override
    public DataSource createDataSource(int dataType) {
        if (this.modifiers == null || this.modifiers.size() == 0) {
            SubtitleLog.warn("ModifierFactory", "No active player controller found, delegating without modifications");
            return upstreamFactory.createDataSource(this.dataType);
        }
        // The headers map is whatever the upstream factory reports at this moment, and it becomes
        // the starting header set for every open of this source.
        return new ModifiedDataSource(upstreamFactory.createDataSource(this.dataType), this.dataType, modifiers, getRequestProperties());
    }

    @Override
    public final void setRequestProperty(String name, String value) {
        upstreamFactory.setRequestProperty(name, value);
    }

    @Override
    public final void setDefaultRequestProperty(String name, String value) {
        upstreamFactory.setDefaultRequestProperty(name, value);

    }

    @Override
    public final Map<String, String> getRequestProperties()
    {
        return upstreamFactory.getRequestProperties();
    }

    @Override
    public final Map<String, String> getDefaultRequestProperties()
    {
        return upstreamFactory.getDefaultRequestProperties();
    }

    /**
     * Decorator whose only changed behaviour is in open; reads, URI lookups, listeners and close
     * go straight to the upstream source.
     */
    static final class ModifiedDataSource implements DataSource
    {
        private final DataSource upstream;
        private final int dataType;
        private final List<RequestModifier> modifiers;
        private final Map<String, String> headers;

        ModifiedDataSource(DataSource upstream, int dataType, List<RequestModifier> modifiers, Map<String, String> headers) {
            this.upstream = upstream;
            this.dataType = dataType;
            this.modifiers = modifiers;
            this.headers = headers;
        }

        @Override
        public final Map<String, List<String>> getResponseHeaders() {
            // Returns an empty map in every case, rather than the upstream's response headers.
            return Collections.emptyMap();
        }

        @Override
        public final void addTransferListener(TransferListener transferListener) {
            upstream.addTransferListener(transferListener);
        }

        @Override
        public final long open(DataSpec dataSpec) throws IOException {
            if(this.modifiers == null || this.modifiers.size() == 0) {
                SubtitleLog.warn("ModifierFactory", "No active player controller found, delegating without modification");
                return upstream.open(dataSpec);
            }
            // A null header map becomes an empty one. RequestData copies the map it gets, so
            // modifiers editing headers do not write into the factory's properties.
            RequestData requestData = new RequestData(dataType, dataSpec.uri, headers == null ? new HashMap<String, String>() : headers);
            for (RequestModifier modifier : modifiers)
            {
                // Each modifier sees the output of the one before it, so order matters: with
                // modifiers A then B, B receives A's result.
                RequestData response = modifier.modifyRequest(requestData);
                if (response != null)
                {
                    requestData = response; // Use the modified request
                }
                else
                {
                    // A null return does not fail the open, and the next modifier gets the last
                    // non-null request.
                    SubtitleLog.warn("ModifierFactory", "Request modifier " + modifier.toString() + " returned null. Using previous request");
                }
            }
            // Headers can only be applied to an HTTP upstream; any other kind of source gets just
            // the modified URI.
            if (upstream instanceof HttpDataSource)
            {
                HttpDataSource hds = (HttpDataSource)upstream;

                if (requestData.headers != null)
                {
                    // Cleared first so that headers a modifier removed are not left over from an
                    // earlier open.
                    hds.clearAllRequestProperties();
                    for (Map.Entry<String, String> entry : requestData.headers.entrySet())
                    {
                        hds.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            // Only the URI comes from the modified request; body, positions, length, key and flags
            // are carried over from the caller's spec.
            DataSpec modifiedSpec = new DataSpec(requestData.uri, dataSpec.httpBody, dataSpec.absoluteStreamPosition, dataSpec.position, dataSpec.length, dataSpec.key, dataSpec.flags);
            return upstream.open(modifiedSpec);
        }

        @Override
        public final int read(byte[] buffer, int offset, int readLength) throws IOException {
            return upstream.read(buffer, offset, readLength);
        }

        @Override
        public final Uri getUri() {
            return upstream.getUri();
        }

        @Override
        public final void close() throws IOException {

            upstream.close();
        }
    }

}
