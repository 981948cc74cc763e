/*
 * Each test builds its own objects and checks one result: PlayerConfig.Builder turns a URL or a
 * Bundle into a config whose content type and sideloaded tracks are checked, a bare PlayerView
 * supplies the PlayerContext for the lifecycle and bandwidth tests, and assertModule walks the
 * SDK's static plugin list. The plain Application in @Config means these tests run without the
 * app's own start-up. The bandwidth test needs the plugin list and native libraries loaded before
 * it builds its meter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.net.Uri;
import android.os.Bundle;

import com.branovex.android.PlayerSDK;
import com.branovex.android.player.PlayerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.upstream.DataSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * A content URL decides which of the SDK's playback modules plays it: its inferred content type
 * (PlayerConfig.inferContentType, applied by the builder) is taken by exactly the module the SDK
 * registered for DASH, HLS, SmoothStreaming or progressive files. Then the SDK's player parts that
 * work before the licence check: the config a bundle gives, the player view's lifecycle, and the
 * bandwidth meter fed by a media source's load events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaybackModuleSelectionTest {

    @Test
    public void contentUrlPicksTheModuleOfItsStreamingFormat() {
        assertModule("https://cdn.example/vod/movie/stream.mpd", DashPlayerPlugin.class);
        // The extension is upper case and followed by a query string; the HLS module is still
        // expected to take it.
        assertModule("https://cdn.example/live/master.M3U8?token=1", HlsRendererBuilder.class);
        assertModule("https://cdn.example/vod/movie.ism/Manifest", SsPlayerPlugin.class);
        assertModule("https://cdn.example/clips/trailer.mp4", ExtractorRendererBuilder.class);
        // The path contains .ism, yet a format=mpd manifest is expected to reach the DASH module,
        // not SmoothStreaming.
        assertModule("https://cdn.example/vod/movie.ism/manifest(format=mpd-time-csf)", DashPlayerPlugin.class);
    }

    @Test
    public void aSubtitleBundleKeepsItsNameAndMimeType() {
        Bundle subtitle = new Bundle();
        subtitle.putString("INTENT_SUBTITLE_URL", "https://cdn.example/vod/movie/en.vtt");
        subtitle.putString("INTENT_SUBTITLE_MIME_TYPE", "text/vtt");
        subtitle.putString("INTENT_SUBTITLE_LANGUAGE", "en");
        subtitle.putString("INTENT_SUBTITLE_NAME", "English");
        ArrayList<Bundle> subtitles = new ArrayList<>();
        subtitles.add(subtitle);
        Bundle params = new Bundle();
        params.putString("INTENT_URL", "https://cdn.example/vod/movie/stream.mpd");
        params.putParcelableArrayList("INTENT_SUBTITLE_BUNDLE_ARRAYLIST", subtitles);

        // With one subtitle bundle in the list, the built config's first sideloaded track is that
        // subtitle.
        SideloadedTrack track = new PlayerConfig.Builder(params).build().subtitles.get(0);
        assertEquals("English", track.label);
        assertEquals("text/vtt", track.mimeType);
    }

    @Test
    public void aThumbnailTrackKeepsItsDurationAndEndTime() {
        SegmentInfo2 thumbnail = new SegmentInfo2();
        thumbnail.fileName = "https://cdn.example/vod/movie/thumbs.jpg";
        // channelCount is set to 10_000 and width to 60_000; the asserts below expect these to
        // come out as the track's durationUs and endTimeUs.
        thumbnail.channelCount = 10_000;
        thumbnail.width = 60_000;
        Bundle params = new Bundle();
        params.putString("INTENT_URL", "https://cdn.example/vod/movie/stream.mpd");
        params.putParcelable("com.branovex.thumbnail.data", thumbnail);

        // No subtitle bundle is given, so the thumbnail data is the config's only sideloaded
        // track.
        SideloadedTrack track = new PlayerConfig.Builder(params).build().subtitles.get(0);
        assertEquals(10_000, track.durationUs);
        assertEquals(60_000, track.endTimeUs);
    }

    @Test
    public void aPlayerStillActiveAfterABackgroundReleaseKeepsItsPlaybackInfoOnResume() {
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        PlayerContext player = view.getPlayerController();
        // Only this object's identity is checked below, so both methods can return null.
        PlaybackInfoProvider provider = new PlaybackInfoProvider() {
            @Override public PlayerConfig getConfig() { return null; }
            @Override public PlaybackInfo getInfo() { return null; }
        };
        player.playbackInfoProvider = provider;
        player.configRef.set(new PlayerConfig.Builder("https://cdn.example/vod/movie/stream.mpd").build());
        // Marks the player as still active, so the release below leaves its provider in place.
        player.active = true;

        view.getLifecycleDelegate().onRelease(true);
        view.getLifecycleDelegate().onResume();
        // The provider must be the same object after resume, not a replacement.
        assertSame(provider, player.playbackInfoProvider);
    }

    @Test
    public void theBandwidthMeterMeasuresAVideoLoadFromItsStartToItsEnd() {
        // The SDK loads its native libraries (the meter's estimator among them) before it checks
        // the licence.
        PlayerSDK.getPlayerPlugins();
        NativeLibraryLoader.loadLibraries();
        PlayerContext player = new PlayerView(RuntimeEnvironment.getApplication()).getPlayerController();
        // A one-element array, so the lambda can record the last reported byte count.
        long[] measured = {0};
        DefaultBandwidthMeter2 meter = new DefaultBandwidthMeter2(new Configuration2(), 1, 0,
                (elapsedMs, bytes, length) -> measured[0] = bytes, player, (byte) 0);
        meter.onStart();
        MediaSourceEvents events = new MediaSourceEvents(new DashEventForwarder(player));
        DataSpec chunk = new DataSpec(Uri.parse("https://cdn.example/vod/movie/video/1.m4s"));
        com.google.android.exoplayer2.source.LoadEventInfo load = new com.google.android.exoplayer2.source.LoadEventInfo(1, chunk, 0);
        MediaLoadData video = new MediaLoadData(C.DATA_TYPE_MEDIA, C.TRACK_TYPE_VIDEO, null, 0, null, 0, 4000);

        // The load starts before the transfer, so the meter counts the bytes that follow: 1000
        // bytes are reported as 1000.
        events.onLoadStarted(0, null, load, video);
        meter.onTransferStart(null, chunk, true);
        meter.onBytesTransferred(null, chunk, true, 1000);
        assertEquals(1000, measured[0]);

        // Once the load is completed, a further 500 bytes are not reported: the count stays 1000,
        // not 1500.
        events.onLoadCompleted(0, null, load, video);
        meter.onBytesTransferred(null, chunk, true, 500);
        assertEquals(1000, measured[0]);
    }

    private static void assertModule(String url, Class<?> expected) {
        PlayerConfig config = new PlayerConfig.Builder(url).build();
        PlaybackModule chosen = null;
        // The first plugin in the SDK's order that supports the type wins, so the test fails if an
        // earlier plugin also accepts it.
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
