package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Launch routing opens Home for a logged-in user and sign-up otherwise; logged in means the
 * stored preferences hold a user id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoggedInCheckTest.StartedApp.class)
public class LoggedInCheckTest {

    /** The app's Application base, through which the preference stores open their files. */
    public static class StartedApp extends App {
    }

    @Test
    public void loggedInOnlyWhileAUserIsStored() {
        UserPreferences preferences = UserPreferences.INSTANCE;
        preferences.clear();
        assertFalse(preferences.isLoggedIn());

        preferences.saveUser(42L, "public-key", "auth-token");
        assertTrue(preferences.isLoggedIn());

        preferences.clear();
        assertFalse(preferences.isLoggedIn());
    }
}
