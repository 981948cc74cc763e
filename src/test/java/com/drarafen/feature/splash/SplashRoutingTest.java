package com.drarafen.feature.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.drarafen.feature.home.HomeActivity;
import com.drarafen.feature.signup.SignUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DeepLink;
import unnamed.UserPreferences;

/** Start routing: the launcher sends a logged-out user to sign-up and a logged-in one, with the link, Home. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {
    @Before
    public void loggedOut() {
        UserPreferences.INSTANCE.clear();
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
