/*
 * Logs out through Settings. On a home screen opened by RunningBackend, the test taps the settings
 * icon and waits until SettingsFragment fills the home container and its log-out text is laid out.
 * It then taps log-out and expects SignUpActivity as the next started activity and UserPreferences
 * to report no login.
 */
package com.drarafen.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drarafen.R;
import com.drarafen.feature.home.HomeActivity;
import com.drarafen.feature.signup.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.RunningBackend;
import unnamed.SettingsFragment;
import unnamed.UserPreferences;

/** Log-out: Settings' log-out forgets the session on this device and opens sign-up. */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {
    @Test
    public void logOutInSettingsClearsTheSessionAndOpensSignUp() throws Exception {
        HomeActivity home = RunningBackend.home();
        // The settings icon may not be inflated yet when home() returns, so the test waits for it
        // before clicking.
        RunningBackend.waitUntil(() -> home.findViewById(R.ViewId.imageViewSettings) != null);
        home.findViewById(R.ViewId.imageViewSettings).performClick();
        RunningBackend.waitUntil(() -> home.getSupportFragmentManager()
                .findFragmentById(R.ViewId.frameLayoutHomeContainer) instanceof SettingsFragment
                && home.findViewById(R.ViewId.textViewSettingsLogout) != null);

        home.findViewById(R.ViewId.textViewSettingsLogout).performClick();

        // This is read without waiting, so the log-out click has to start sign-up synchronously.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserPreferences.INSTANCE.isLoggedIn());
    }
}
