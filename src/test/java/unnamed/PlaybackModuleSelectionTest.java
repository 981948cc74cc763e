package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.branovex.android.PlayerSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A content URL decides which of the SDK's playback modules plays it: its inferred content type
 * (PlayerConfig.inferContentType, applied by the builder) is taken by exactly the module the SDK
 * registered for DASH, HLS, SmoothStreaming or progressive files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaybackModuleSelectionTest {

    @Test
    public void contentUrlPicksTheModuleOfItsStreamingFormat() {
        assertModule("https://cdn.example/vod/movie/stream.mpd", DashPlayerPlugin.class);
        assertModule("https://cdn.example/live/master.M3U8?token=1", HlsRendererBuilder.class);
        assertModule("https://cdn.example/vod/movie.ism/Manifest", SsPlayerPlugin.class);
        assertModule("https://cdn.example/clips/trailer.mp4", ExtractorRendererBuilder.class);
        assertModule("https://cdn.example/vod/movie.ism/manifest(format=mpd-time-csf)", DashPlayerPlugin.class);
    }

    private static void assertModule(String url, Class<?> expected) {
        PlayerConfig config = new PlayerConfig.Builder(url).build();
        PlaybackModule chosen = null;
        for (PlaybackModule module : PlayerSDK.getPlayerPlugins()) {
            if (module.supportsFormat(config.contentType)) {
                chosen = module;
                break;
            }
        }
        assertNotNull("no module for " + url, chosen);
        assertEquals(url, expected, chosen.getClass());
    }
}
