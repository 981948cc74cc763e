package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.branovex.android.PlayerSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SDK start-up BreakerApp does: register its plugins, then initialize with the app context. The
 * downloader plugin is not in the build (see notes), so the subtitles plugin is registered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class PlayerSdkStartTest {

    @Test
    public void startUpEndsInTheLicenceError() {
        PlayerSDK.registerPlugin(new SubtitlesSettings());
        PlayerSDK.initialize(RuntimeEnvironment.getApplication().getApplicationContext());
        try {
            PlayerSDK.ensureInitialized();
            fail("The SDK started without a licence");
        } catch (Throwable error) {
            assertTrue(error instanceof PlayerException);
            assertEquals("Error while initializing the Player SDK", error.getMessage());
            assertEquals("Invalid license!", error.getCause().getMessage());
        }
    }
}
