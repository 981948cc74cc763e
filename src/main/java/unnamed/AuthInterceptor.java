package unnamed;

import java.io.IOException;

/**
 * Network calls auth interceptor
 */
public final class AuthInterceptor implements eog {
    @Override
    public final eoo a(eog.a chain) throws IOException {
        elm.b(chain, "chain");
        eom.a newRequestBuilder = chain.a().a();
        // The header is added only while logged in. The token is read on every request, so a new
        // token applies from the next call.
        if (UserPreferences.INSTANCE.isLoggedIn()) {
            newRequestBuilder.a("Authorization", "Bearer " + UserPreferences.INSTANCE.getAuthToken());
        }
        eoo proceed = chain.a(newRequestBuilder.a());
        elm.a(proceed, "chain.proceed(newRequestBuilder.build())");
        return proceed;
    }
}
