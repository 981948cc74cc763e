/*
 * Checks the app's start under Robolectric. The application object it builds is a BreakerApp. The
 * player SDK refuses to initialise without a licence. A language stored in the default shared
 * preferences sets the locale of a newly attached BreakerApp.
 */
package com.drarafen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.preference.PreferenceManager;

import com.branovex.android.PlayerSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PlayerException;

/** The program's start: BreakerApp, as the manifest names it, started by Robolectric. */
@RunWith(RobolectricTestRunner.class)
public final class AppStartTest {

    @Test
    public void startUpRunsThroughAndThePlayerSdkStopsAtItsLicenceCheck() {
        // Robolectric builds the application class the manifest declares before each test, so this
        // holds only while that class is BreakerApp.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BreakerApp);
        try {
            PlayerSDK.ensureInitialized();
            fail("The SDK started without a licence");
        } catch (Throwable error) {
            // The catch takes any Throwable, so it also catches the AssertionError from fail(). A
            // start without a licence therefore fails here, because that error is no
            // PlayerException.
            assertTrue(error instanceof PlayerException);
            assertEquals("Error while initializing the Player SDK", error.getMessage());
            // The licence failure arrives as the cause wrapped inside the SDK's own exception, not
            // as the outer message.
            assertEquals("Invalid license!", error.getCause().getMessage());
        }
    }

    @Test
    public void theStoredLanguageLocalizesTheAppFromItsStart() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is stored before the new BreakerApp reads
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language_key", "de").commit();
        BreakerApp restarted = new BreakerApp();
        // The assertion expects attachBaseContext to pick up the stored language and apply it to
        // the resources of the instance it returns.
        restarted.attachBaseContext(app);
        assertEquals("de", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
