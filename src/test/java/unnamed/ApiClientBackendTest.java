package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarafen.core.network.model.settings.GetNotificationSettingsResponseModel;
import com.drarafen.core.network.model.user.LoginRequestModel;
import com.drarafen.core.network.model.user.LoginResponseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

/**
 * The app's API layer (ApiClient, its Api interfaces, ResponseCallback and EventBus) against the
 * backend stand-in of stubs/backend, started in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientBackendTest {
    private static final int SUBSCRIPTION_ID = 4711;
    private Object received;

    @Before
    public void startBackend() throws Exception {
        backend.RunningBackend.server();
        EventBus.register(SUBSCRIPTION_ID, this);
    }

    @Subscribe
    public void onLoggedIn(LoginResponseModel response) {
        received = response;
    }

    @Subscribe
    public void onNotificationSettings(GetNotificationSettingsResponseModel response) {
        received = response;
    }

    @Subscribe
    public void onError(NetworkError error) {
        received = error;
    }

    /** Enqueues the call as the presenters do and waits for what the EventBus delivers. */
    private <T> Object send(Call<T> call, Class<T> responseClass) throws InterruptedException {
        received = null;
        call.enqueue(new ResponseCallback<>(SUBSCRIPTION_ID, responseClass, null));
        for (int i = 0; i < 500 && received == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return received;
    }

    @Test
    public void logInReturnsTheTokenThatThenOpensTheUserEndpoints() throws Exception {
        String email = backend.RunningBackend.signedUpUser("password1");
        LoginResponseModel login = (LoginResponseModel) send(ApiClient.instance.getUserApi()
                .login(new LoginRequestModel(email, "password1", "hwid", "Robolectric")), LoginResponseModel.class);
        assertFalse(login.authToken.isEmpty());

        UserPreferences.INSTANCE.saveUser(login.user.id, login.user.genPubkey, login.authToken);
        Object settings = send(ApiClient.instance.getSettingsApi().getNotificationSettings(), GetNotificationSettingsResponseModel.class);
        assertTrue(settings instanceof GetNotificationSettingsResponseModel);
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() throws Exception {
        String email = backend.RunningBackend.signedUpUser("password1");
        NetworkError error = (NetworkError) send(ApiClient.instance.getUserApi()
                .login(new LoginRequestModel(email, "wrong-password", "hwid", "Robolectric")), LoginResponseModel.class);
        assertEquals("Wrong email or password", error.message);
        assertEquals(Integer.valueOf(401), error.code);
    }
}
