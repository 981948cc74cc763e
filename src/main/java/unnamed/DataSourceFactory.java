package unnamed;

import java.util.Map;

public interface DataSourceFactory extends StreamSource.Factory {

    /**
     * The retry count is passed on to choose network timeouts.
     */
    StreamSource createDataSource(int connectionRetries);

    void setRequestProperty(String name, String value);

    Map<String, String> getRequestProperties();

    void setDefaultRequestProperty(String name, String value);

    Map<String, String> getDefaultRequestProperties();
}
