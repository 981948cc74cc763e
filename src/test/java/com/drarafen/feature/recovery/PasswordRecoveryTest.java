/*
 * Drives PasswordRecoveryActivity end to end under Robolectric against the backend from
 * RunningBackend.server(), through the email step, the code step and the new-password step. Each
 * step is checked by the fragment held in the activity's container frame. Both tests begin with
 * openCodeStep, which leaves the activity on ResetCodeFragment with a code already issued for the
 * email; the test reads that code back from the server with recoveryCode. Shown dialogs are found
 * by messageDialog, which walks nested fragment managers. The final logins go straight through
 * ApiClient's user API rather than the screens.
 */
package com.drarafen.feature.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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
import unnamed.MessageDialogFragment;
import unnamed.ResetCodeFragment;
import unnamed.UserPreferences;

/** Password recovery: the mailed code lets the user set a new password, which then logs in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {
    @Test
    public void theMailedCodeSetsANewPassword() throws Exception {
        ApiServer server = RunningBackend.server();
        // UserPreferences.INSTANCE is process-wide, so it is emptied before the user is created
        // and the flow runs without a session kept from an earlier test.
        UserPreferences.INSTANCE.clear();
        String email = RunningBackend.signedUpUser("password1");
        PasswordRecoveryActivity activity = openCodeStep(server, email);

        ((TextView) activity.findViewById(R.ViewId.editTextRecoveryCode)).setText(server.recoveryCode(email));
        activity.findViewById(R.ViewId.buttonResetPassword).performClick();
        RunningBackend.waitUntil(() -> container(activity) instanceof ChangePasswordFragment);

        ((TextView) activity.findViewById(R.ViewId.editTextNewPassword)).setText("password2");
        ((TextView) activity.findViewById(R.ViewId.editTextNewPasswordRepeat)).setText("password2");
        activity.findViewById(R.ViewId.buttonSetNewPassword).performClick();
        // Each check moves the paused main looper on by one second before asking isFinishing, so
        // delayed main-thread work queued after the new password is accepted gets to run and can
        // close the activity.
        RunningBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return activity.isFinishing();
        });

        // The new password must log in and the old one must not, so the password was replaced, not
        // merely accepted by the screen.
        assertTrue(ApiClient.instance.getUserApi()
                .login(new LoginRequestModel(email, "password2", "hwid", "device")).execute().isSuccessful());
        assertFalse(ApiClient.instance.getUserApi()
                .login(new LoginRequestModel(email, "password1", "hwid", "device")).execute().isSuccessful());
    }

    @Test
    public void aWrongCodeKeepsTheCodeStepAndShowsTheServersMessage() throws Exception {
        ApiServer server = RunningBackend.server();
        String email = RunningBackend.signedUpUser("password1");
        PasswordRecoveryActivity activity = openCodeStep(server, email);

        // The typed code differs from the issued one in every case: if the server issued 000000
        // the test types 111111, otherwise it types 000000.
        String wrongCode = "000000".equals(server.recoveryCode(email)) ? "111111" : "000000";
        ((TextView) activity.findViewById(R.ViewId.editTextRecoveryCode)).setText(wrongCode);
        activity.findViewById(R.ViewId.buttonResetPassword).performClick();
        RunningBackend.waitUntil(() -> messageDialog(activity.getSupportFragmentManager()) != null);

        TextView message = messageDialog(activity.getSupportFragmentManager()).requireView().findViewById(R.ViewId.textViewMessage);
        assertEquals("The recovery code is not valid", message.getText().toString());
        // After the error the user is still on the code step.
        assertTrue(container(activity) instanceof ResetCodeFragment);
    }

    /** Recovery opened, the email sent, and the code step shown once the "code sent" dialog closed by itself. */
    private static PasswordRecoveryActivity openCodeStep(ApiServer server, String email) throws Exception {
        PasswordRecoveryActivity activity = Robolectric.buildActivity(PasswordRecoveryActivity.class).setup().get();
        ((TextView) activity.findViewById(R.ViewId.editTextRecoveryEmail)).setText(email);
        activity.findViewById(R.ViewId.buttonSendCode).performClick();
        RunningBackend.waitUntil(() -> server.recoveryCode(email) != null);
        // The one-second looper steps move the main clock on, so the code-sent dialog can close by
        // itself and the code step can appear while Robolectric's clock is paused.
        RunningBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return container(activity) instanceof ResetCodeFragment;
        });
        return activity;
    }

    /**
     * Searches depth first: a fragment is taken if it is a MessageDialogFragment with a view,
     * otherwise its child manager is searched. The first hit wins, and null means none is showing.
     */
    private static MessageDialogFragment messageDialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            MessageDialogFragment found = fragment instanceof MessageDialogFragment && fragment.getView() != null
                    ? (MessageDialogFragment) fragment : messageDialog(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Typed as Object because callers only test it with instanceof; it is null while the frame
     * holds no fragment.
     */
    private static Object container(PasswordRecoveryActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.ViewId.frameLayoutPasswordRecoveryContainer);
    }
}
