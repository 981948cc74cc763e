/*
 * Data source factory contract that adds a retry-count variant of creation and two separate sets
 * of string properties, each with setters and getters.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Map;

public interface DataSourceFactory extends DataSource.Factory {

    DataSource createDataSource(int connectionRetries);

    void setRequestProperty(String name, String value);

    Map<String, String> getRequestProperties();

    void setDefaultRequestProperty(String name, String value);

    Map<String, String> getDefaultRequestProperties();
}
