package unnamed;

/**
 * Where presenters get the API services from: the one ApiClient of the process.
 */
public final class ApiProvider {
    public static final ApiClient instance = ApiClient.instance;

    private ApiProvider() {
    }
}
