/*
 * OkHttp interceptor that copies each outgoing request and adds a bearer Authorization header when
 * the user is logged in. The copy, not the original, is passed down the chain.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network calls auth interceptor
 */
public final class AuthInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Request.Builder newRequestBuilder = chain.request().newBuilder();
        // Requests made while logged out go out without the header.
        if (UserPreferences.INSTANCE.isLoggedIn()) {
            // addHeader appends rather than replaces, so any Authorization header already on the
            // request stays next to this one.
            newRequestBuilder.addHeader("Authorization", "Bearer " + UserPreferences.INSTANCE.getAuthToken());
        }
        // Sends the rebuilt request, so the added header actually reaches the server.
        Response proceed = chain.proceed(newRequestBuilder.build());
        Intrinsics.checkExpressionValueIsNotNull(proceed, "chain.proceed(newRequestBuilder.build())");
        return proceed;
    }
}
