/*
 * Exercises LoginActivity against RunningBackend. Before each test the server is started, any
 * stored session is cleared and the activity is built fresh; logIn then fills the email and
 * password fields and taps the login button. One test uses the right password and expects Home, a
 * stored login and a device registered under this install's id. The other uses a wrong password
 * and expects the failure text and the recovery link, with no login and no next activity.
 */
package com.drarafen.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarafen.R;
import com.drarafen.feature.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.RunningBackend;
import unnamed.ApiClient;
import unnamed.InstallIdentifier;
import unnamed.UserPreferences;

/** Log-in: it stores the session, registers this device and opens Home; a refused one says so. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity activity;

    @Before
    public void openLogin() throws Exception {
        RunningBackend.server();
        // Clearing here keeps a session left by an earlier test from making isLoggedIn true.
        UserPreferences.INSTANCE.clear();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(String email, String password) {
        ((TextView) activity.findViewById(R.ViewId.editTextEmail)).setText(email);
        ((TextView) activity.findViewById(R.ViewId.editTextPassword)).setText(password);
        activity.findViewById(R.ViewId.buttonLogin).performClick();
    }

    @Test
    public void logInStoresTheTokenRegistersTheDeviceAndOpensHome() throws Exception {
        // signedUpUser yields the email of an account created with the given password.
        logIn(RunningBackend.signedUpUser("password1"), "password1");
        // Peeking leaves the intent queued for getNextStartedActivity below.
        RunningBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserPreferences.INSTANCE.isLoggedIn());
        // The device check is a user endpoint: it answers with the stored token, for this install id.
        assertTrue(ApiClient.instance.getDeviceManagementApi()
                .checkDeviceUuid(InstallIdentifier.getOrCreateInstallId()).execute().isSuccessful());
    }

    @Test
    public void aWrongPasswordShowsTheFailureAndTheRecoveryLink() throws Exception {
        // The account's password is password1, so password2 is refused by the server.
        logIn(RunningBackend.signedUpUser("password1"), "password2");
        View failure = activity.findViewById(R.ViewId.textViewLoginFailedInfo);
        RunningBackend.waitUntil(() -> failure.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.ViewId.textViewForgotPassword).getVisibility());
        assertFalse(UserPreferences.INSTANCE.isLoggedIn());
        // A null next intent means the failed login started no activity.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }
}
