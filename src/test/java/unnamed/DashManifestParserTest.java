/*
 * Feeds a hand-written static MPD through the package's DashManifestParser and checks the
 * DashManifest it builds: one period holding a video set of two representations and an audio set
 * of one. The video set carries a ContentProtection whose cenc:pssh element holds a whole pssh
 * atom in Base64. The test therefore also checks that DRM data is parsed, attached to each
 * representation's Format and kept byte for byte. Set-level attributes such as codecs and
 * audioSamplingRate must reach representations that do not repeat them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.util.Base64;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class DashManifestParserTest {

    @Test
    public void parsesPeriodsAdaptationSetsAndDrmData() throws Exception {
        // buildPsshAtom wraps the payload bytes in a complete pssh box for the given system id.
        // The parsed data is compared with this whole box, not just the payload.
        byte[] pssh = PsshAtomUtil.buildPsshAtom(C.WIDEVINE_UUID, new byte[] {8, 1, 18, 16, 1, 2, 3, 4});
        // With duration 2 and timescale 1 each segment lasts two seconds, so the 30-second
        // presentation spans 15 segments. NO_WRAP keeps the Base64 on one line inside the element.
        String mpd = "<?xml version=\"1.0\"?>"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" xmlns:cenc=\"urn:mpeg:cenc:2013\""
                + " type=\"static\" mediaPresentationDuration=\"PT30S\" minBufferTime=\"PT2S\">"
                + "<Period id=\"p1\" start=\"PT0S\"><BaseURL>https://cdn.example/p1/</BaseURL>"
                + "<AdaptationSet mimeType=\"video/mp4\" contentType=\"video\">"
                + "<ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\">"
                + "<cenc:pssh>" + Base64.encodeToString(pssh, Base64.NO_WRAP) + "</cenc:pssh></ContentProtection>"
                + "<SegmentTemplate media=\"v_$Number$.m4s\" initialization=\"v_init.mp4\" duration=\"2\" timescale=\"1\"/>"
                + "<Representation id=\"v1\" codecs=\"avc1.4d401f\" width=\"640\" height=\"360\" bandwidth=\"800000\"/>"
                + "<Representation id=\"v2\" codecs=\"avc1.640028\" width=\"1920\" height=\"1080\" bandwidth=\"4000000\"/>"
                + "</AdaptationSet>"
                + "<AdaptationSet mimeType=\"audio/mp4\" contentType=\"audio\" codecs=\"mp4a.40.2\" audioSamplingRate=\"48000\" lang=\"en\">"
                + "<SegmentTemplate media=\"a_$Number$.m4s\" initialization=\"a_init.mp4\" duration=\"2\" timescale=\"1\"/>"
                + "<Representation id=\"a1\" bandwidth=\"128000\">"
                + "<AudioChannelConfiguration schemeIdUri=\"urn:mpeg:dash:23003:3:audio_channel_configuration:2011\" value=\"A000\"/>"
                + "</Representation></AdaptationSet></Period></MPD>";

        // The Uri is the manifest's own address. The period's BaseURL is absolute, so
        // representation URLs keep it as written.
        DashManifest manifest = new DashManifestParser(true, false).parse(
                Uri.parse("https://media.example/stream.mpd"), new ByteArrayInputStream(mpd.getBytes(StandardCharsets.UTF_8)));

        assertEquals(1, manifest.getPeriodCount());
        Period period = manifest.getPeriod(0);
        assertEquals("p1", period.id);
        assertEquals(2, period.adaptationSets.size());

        // The element is read through this package's AdaptationSet type to reach its type and
        // representations fields.
        AdaptationSet video = (AdaptationSet) period.adaptationSets.get(0);
        assertEquals(C.TRACK_TYPE_VIDEO, video.type);
        assertEquals(2, video.representations.size());
        // Index 1 is v2 in document order: its width 1920 and bandwidth 4000000 land on its Format
        // as width and bitrate.
        assertEquals(1920, video.representations.get(1).format.width);
        assertEquals(4000000, video.representations.get(1).format.bitrate);
        // Representation v1 has no BaseURL of its own and takes the period's.
        assertEquals("https://cdn.example/p1/", video.representations.get(0).baseUrl);
        // The ContentProtection sits on the set, yet its data is read from a representation's
        // Format, so set-level protection must be copied down to each representation.
        DrmInitData drm = video.representations.get(0).format.drmInitData;
        assertEquals(1, drm.schemeDataCount);
        assertEquals(C.WIDEVINE_UUID, drm.get(0).uuid);
        assertArrayEquals(pssh, drm.get(0).data);

        AdaptationSet audio = (AdaptationSet) period.adaptationSets.get(1);
        assertEquals(C.TRACK_TYPE_AUDIO, audio.type);
        // The AdaptationSet's codecs and sampling rate reach its representation; the hex channel
        // configuration A000 counts its two speaker bits.
        assertEquals("mp4a.40.2", audio.representations.get(0).format.codecs);
        // The audio representation declares only id and bandwidth, so 48000 can come only from its
        // set.
        assertEquals(48000, audio.representations.get(0).format.sampleRate);
        assertEquals(2, audio.representations.get(0).format.channelCount);
    }
}
