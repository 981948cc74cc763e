/*
 * Downloads and parses a Smooth Streaming manifest through a data source made by the given
 * factory, then turns its protection element into separate video and audio DrmInitData that share
 * the same scheme UUID and payload. If the manifest has no protection element, both entries of the
 * returned LicenseResponse are null.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;

import android.net.Uri;

import java.io.IOException;

/**
 * Loads the Smooth Streaming manifest and builds the video and audio DRM init data from its
 * protection element.
 */
final class ManifestTrackProvider implements PlaybackModule.ManifestLoader {

    @Override
    public LicenseResponse load(String path, boolean ignored, DataSourceFactory factory) throws IOException {
        // Creates a new data source for each load; fetchManifest opens the stream and closes it
        // again.
        SsManifest manifest = fetchManifest(path, factory.createDataSource());
        SsManifest.ProtectionElement pe = manifest.protectionElement;

        DrmInitData videoData = null;
        DrmInitData audioData = null;

        if (pe != null) {
            // The same protection payload is wrapped twice and differs only in MIME type, so video
            // and audio tracks each get init data labelled for their own type.
            DrmInitData.SchemeData videoSchemeData =
                new DrmInitData.SchemeData(pe.uuid, "video/mp4", pe.data);
            videoData = new DrmInitData(videoSchemeData);

            DrmInitData.SchemeData audioSchemeData =
                new DrmInitData.SchemeData(pe.uuid, "audio/mp4", pe.data);
            audioData = new DrmInitData(audioSchemeData);

        }
        return new LicenseResponse(videoData, audioData);
    }

    /**
     * The stream is closed in finally even when opening or parsing throws. The parser gets the URI
     * reported by the opened data source rather than the manifestUrl string.
     */
    private static SsManifest fetchManifest(String manifestUrl, DataSource dataSource) throws IOException {
        DataSourceInputStream manifestDataSource = new DataSourceInputStream(dataSource, new DataSpec(Uri.parse(manifestUrl)));

        try {
            manifestDataSource.open();
            return new SsManifestParser().parse(dataSource.getUri(), manifestDataSource);
        } finally {
            manifestDataSource.close();
        }
    }
}
