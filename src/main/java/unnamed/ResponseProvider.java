package unnamed;

/**
 * Provides the {@link ResponseData} of a response.
 */
public interface ResponseProvider
{
    /**
     * @return the response data
     */
    ResponseData getResponseInfo();
}
