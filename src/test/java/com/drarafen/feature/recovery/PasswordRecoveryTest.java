package com.drarafen.feature.recovery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.drarafen.R;
import com.drarafen.core.network.model.user.LoginRequestModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ApiServer;
import backend.RunningBackend;
import unnamed.ApiClient;
import unnamed.ChangePasswordFragment;
import unnamed.ResetCodeFragment;
import unnamed.UserPreferences;

/** Job 5: the mailed code lets the user set a new password, which then logs in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {
    @Test
    public void theMailedCodeSetsANewPassword() throws Exception {
        ApiServer server = RunningBackend.server();
        UserPreferences.INSTANCE.clear();
        String email = RunningBackend.signedUpUser("password1");
        PasswordRecoveryActivity activity = Robolectric.buildActivity(PasswordRecoveryActivity.class).setup().get();

        ((TextView) activity.findViewById(R.ViewId.editTextRecoveryEmail)).setText(email);
        activity.findViewById(R.ViewId.buttonSendCode).performClick();
        RunningBackend.waitUntil(() -> server.recoveryCode(email) != null);
        // The code step opens when the "code sent" dialog closes by itself.
        RunningBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return container(activity) instanceof ResetCodeFragment;
        });

        ((TextView) activity.findViewById(R.ViewId.editTextRecoveryCode)).setText(server.recoveryCode(email));
        activity.findViewById(R.ViewId.buttonResetPassword).performClick();
        RunningBackend.waitUntil(() -> container(activity) instanceof ChangePasswordFragment);

        ((TextView) activity.findViewById(R.ViewId.editTextNewPassword)).setText("password2");
        ((TextView) activity.findViewById(R.ViewId.editTextNewPasswordRepeat)).setText("password2");
        activity.findViewById(R.ViewId.buttonSetNewPassword).performClick();
        RunningBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return activity.isFinishing();
        });

        assertTrue(ApiClient.instance.getUserApi()
                .login(new LoginRequestModel(email, "password2", "hwid", "device")).execute().isSuccessful());
        assertFalse(ApiClient.instance.getUserApi()
                .login(new LoginRequestModel(email, "password1", "hwid", "device")).execute().isSuccessful());
    }

    private static Object container(PasswordRecoveryActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.ViewId.frameLayoutPasswordRecoveryContainer);
    }
}
