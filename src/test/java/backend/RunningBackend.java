package backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.branovex.android.player.PlayerService;
import com.drarafen.R;
import com.branovex.sdk.downloader.DownloadService;
import com.drarafen.feature.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.drarafen.core.network.model.user.SignUpRequestModel;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import branch.LinkServer;
import io.branch.referral.Branch;
import com.drarafen.core.network.model.device.DeviceNewUUIDRequestModel;
import com.drarafen.core.network.model.user.LoginRequestModel;
import com.drarafen.core.network.model.user.LoginResponseModel;

import okhttp3.OkHttpClient;
import unnamed.ApiClient;
import unnamed.InstallIdentifier;
import unnamed.UserApi;
import unnamed.UserPreferences;

/**
 * For the account tests: the backend stand-in the app's ApiClient talks to (started once, before
 * ApiClient is first used), users made through the app's UserApi, and waiting for the app's
 * asynchronous answers while the main looper runs.
 */
public final class RunningBackend {
    private RunningBackend() {
    }

    /** The link service stand-in this sandbox started, or null. */
    private static LinkServer linkService;

    /** The stand-ins (the apps made after this reach the link service: BreakerApp reads branch.api.url). */
    public static ApiServer server() throws IOException {
        synchronized (System.class) {
            if (linkService == null) {
                linkService = LinkServer.start(0);
                System.setProperty("branch.api.url", linkService.apiUrl());
            }
            String url = System.getProperty("api.base.url");
            ApiServer server = url == null ? null : ApiServer.running(url);
            if (server == null) {
                server = ApiServer.start(0, "stubs/backend/catalogue.json");
                System.setProperty("api.base.url", server.baseUrl());
            }
            return server;
        }
    }

    /**
     * The stand-ins, and no Branch SDK yet. The SDK keeps its instance for the process, with the
     * activity observer of the Application it was made for; Robolectric gives each test a new
     * Application, so the next test's makes its own.
     */
    public static void serverWithNoLinkSdk() throws Exception {
        server();
        Method shutDown = Branch.class.getDeclaredMethod("shutDown");
        shutDown.setAccessible(true);
        shutDown.invoke(null);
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

    /** Logs a new user in as LoginPresenter does: the session the app's screens read, this install a registered device. */
    public static void loggedInUser() throws IOException {
        String email = signedUpUser("password1");
        LoginResponseModel login = ApiClient.instance.getUserApi()
                .login(new LoginRequestModel(email, "password1", "hwid", "Robolectric")).execute().body();
        // The app's stores keep their preferences file for the process: a test starts from none set.
        UserPreferences.INSTANCE.clear();
        UserPreferences.INSTANCE.saveUser(login.user.id, login.user.genPubkey, login.authToken);
        assertTrue(ApiClient.instance.getDeviceManagementApi().registerDevice(
                new DeviceNewUUIDRequestModel(InstallIdentifier.getOrCreateInstallId(), "Robolectric")).execute().isSuccessful());
    }

    /** Binds the app's services as the system does when a screen binds them (Robolectric binds none), and grants its permission. */
    public static void bindServices() {
        // MediaRouter keeps its router for the process: one made for an earlier test's app would
        // serve this test's screens with the framework router Robolectric has reset.
        try {
            java.lang.reflect.Field global = androidx.mediarouter.media.MediaRouter.class.getDeclaredField("sGlobal");
            global.setAccessible(true);
            global.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        bind(PlayerService.class);
        bind(DownloadService.class);
        // A device grants the manifest's INTERNET permission at install; Robolectric grants none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
    }

    private static void bind(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Service service = Robolectric.buildService(type).create().get();
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
                service.onBind(intent));
    }

    /** HomeActivity opened for a logged-in user, its services bound. */
    public static HomeActivity home() throws IOException {
        server();
        loggedInUser();
        bindServices();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Runs the main looper until the value is there (not null, not false); null after about five seconds. */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            // Frames and scroll animations run on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** Whether every request the app has sent is answered (its HTTP client runs none). */
    public static boolean requestsAnswered() {
        return ((OkHttpClient) ApiClient.getRetrofit(ApiClient.instance).callFactory()).dispatcher().runningCallsCount() == 0;
    }

    /** The screen of this type once it is on top of Home's container with its view; null if it never is. */
    public static <F extends Fragment> F screen(HomeActivity home, Class<F> type) throws InterruptedException {
        return waitFor(() -> {
            Fragment top = home.getSupportFragmentManager().findFragmentById(R.ViewId.frameLayoutHomeContainer);
            return type.isInstance(top) && top.getView() != null ? type.cast(top) : null;
        });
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
