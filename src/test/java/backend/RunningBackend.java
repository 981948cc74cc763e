package backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarafen.core.network.model.user.SignUpRequestModel;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import unnamed.ApiClient;
import unnamed.UserApi;

/**
 * For the account tests: the backend stand-in the app's ApiClient talks to (started once, before
 * ApiClient is first used), users made through the app's UserApi, and waiting for the app's
 * asynchronous answers while the main looper runs.
 */
public final class RunningBackend {
    private RunningBackend() {
    }

    public static ApiServer server() throws IOException {
        synchronized (System.class) {
            String url = System.getProperty("api.base.url");
            ApiServer server = url == null ? null : ApiServer.running(url);
            if (server == null) {
                server = ApiServer.start(0, "stubs/backend/catalogue.json");
                System.setProperty("api.base.url", server.baseUrl());
            }
            return server;
        }
    }

    /** A user whose sign-up is finished, so log-in works with the password. */
    public static String signedUpUser(String password) throws IOException {
        server();
        String email = "user" + System.nanoTime() + "@mail.example";
        SignUpRequestModel request = new SignUpRequestModel(email, password, password, false, "Ann", "Lee", "ann");
        UserApi userApi = ApiClient.instance.getUserApi();
        assertTrue(userApi.initializeSignUp(request).execute().isSuccessful());
        assertTrue(userApi.finalizeSignUp(email, request).execute().isSuccessful());
        return email;
    }

    /** Runs the main looper until the condition holds (at most about ten seconds). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
