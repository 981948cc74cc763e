package com.drarafen.feature.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.drarafen.feature.home.HomeActivity;
import com.drarafen.feature.signup.SignUpActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import backend.RunningBackend;
import io.branch.referral.Branch;
import unnamed.DeepLink;
import unnamed.UserPreferences;

/** Start routing: the launcher sends a logged-out user to sign-up and a logged-in one, with the link, Home. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {
    /** Before the app starts: the stand-ins, so that the session Splash asks the Branch SDK for is answered. */
    @BeforeClass
    public static void startServers() throws IOException {
        RunningBackend.server();
    }

    @Before
    public void loggedOut() {
        UserPreferences.INSTANCE.clear();
        // The SDK keeps its instance for the process; on a device its session ends when the app
        // leaves the screen, so each start here asks for a new one.
        Branch.getInstance().resetUserSession();
    }

    @Test
    public void aLoggedOutUserIsSentToSignUp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserOpeningAChannelLinkGoesHomeWithIt() {
        UserPreferences.INSTANCE.saveUser(7L, "public-key", "token");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("breaker://channels/12"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        DeepLink link = next.getParcelableExtra("KEY_DEEP_LINK");
        assertEquals("12", link.contentId);
        assertTrue(link.isChannel);
    }
}
