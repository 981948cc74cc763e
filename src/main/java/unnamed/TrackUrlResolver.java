/*
 * Fetches a DASH manifest and extracts DRM initialization data for track types 2 and 1 from its
 * first period. load first reads the DRM data declared on the first representation of each
 * matching adaptation set. Only if neither type yields any does it download each first
 * representation's initialization segment and take the DRM data from the parsed sample format. The
 * two results, either of which may be null, are returned in a LicenseResponse.
 */
package unnamed;

import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.InitializationChunk;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;

import android.net.Uri;

import com.branovex.android.PlayerSDK;

import java.io.IOException;

final class TrackUrlResolver implements PlaybackModule.ManifestLoader {
    private final int version;

    TrackUrlResolver() { version = 0; }

    @Override
    public final LicenseResponse load(final String url, final boolean muxedVideo, final DataSourceFactory dataSourceFactory) throws IOException, InterruptedException {
        final DataSource dataSource = dataSourceFactory.createDataSource();
        // One DataSource serves both the manifest request and any later initialization segment
        // requests.
        final DashManifest manifest = fetchManifest(url, muxedVideo, dataSource);

        DrmInitData videoFormat = null;
        DrmInitData audioFormat = null;

        // A manifest without periods leaves both values null.
        if (manifest.getPeriodCount() > 0) {
            final Period period = manifest.getPeriod(0);
            videoFormat = findMediaFormat(period, 2);
            audioFormat = findMediaFormat(period, 1);

            // The fallback runs only when both are missing; if one type has manifest DRM data, the
            // other is not looked up in its segment.
            if (videoFormat == null && audioFormat == null) {
                videoFormat = loadMediaFormat(dataSource, period, 2);
                audioFormat = loadMediaFormat(dataSource, period, 1);
            }
        }

        return new LicenseResponse(videoFormat, audioFormat);
    }

    private static DrmInitData findMediaFormat(final Period period, final int type) {
        // getAdaptationSetIndex returns -1 when the period has no set of this type, and then null
        // is returned.
        final int index = period.getAdaptationSetIndex(type);
        DrmInitData drm = null;
        if (index != -1) {
            final AdaptationSet adaptationSet = period.adaptationSets.get(index);
            if (!adaptationSet.representations.isEmpty()) {
                drm =  adaptationSet.representations.get(0).format.drmInitData;
            }
        }
        return drm;
    }

    private DrmInitData loadMediaFormat(final DataSource dataSource, final Period period, final int type) throws IOException, InterruptedException {
        DrmInitData drm = null;
        final int index = period.getAdaptationSetIndex(type);
        if (index != -1) {
            final AdaptationSet adaptationSet = period.adaptationSets.get(index);
            if (!adaptationSet.representations.isEmpty()) {
                final Representation variant = adaptationSet.representations.get(0);
                final Format format = loadSampleFormat(dataSource, type, variant);
                if (format != null) {
                    drm = format.drmInitData;
                }
            }
        }
        return drm;
    }

    //region Internals
    private static DashManifest fetchManifest(final String url, final boolean muxedVideo, final DataSource dataSource) throws IOException {
        final DataSpec dataSpec = new DataSpec(Uri.parse(url));
        final DataSourceInputStream dataSourceInputStream = new DataSourceInputStream(dataSource, dataSpec);
        try {
            dataSourceInputStream.open();
            final DashManifestParser parser = new DashManifestParser(PlayerSDK.preloadManifest, muxedVideo);

            // dataSource.getUri() is read after open, so the parser resolves relative URLs against
            // the URI actually opened, which can differ from url after a redirect.
            final DashManifest manifest = parser.parse(dataSource.getUri(), dataSourceInputStream);
            return manifest;
        } finally {
            // The stream is closed even when parsing throws.
            dataSourceInputStream.close();
        }
    }

    private Format loadSampleFormat(final DataSource dataSource, final int type, final Representation variant) throws IOException, InterruptedException {
        // Representations without an initialization URI give null, so the caller returns null DRM
        // data for that type.
        if (variant.getInitializationUri() != null) {
            final RangedUri base = variant.getInitializationUri();
            // The request covers only the byte range of the initialization data, and its cache key
            // comes from the representation.
            final DataSpec dataSpec = new DataSpec(base.resolveUri(variant.baseUrl), base.start, base.length, variant.getCacheKey());
            final BundledChunkExtractor holder = createSampleHolder(type, variant.format);
            final InitializationChunk loader = new InitializationChunk(dataSource, dataSpec, variant.format, 0, null, holder);
            // Loading runs the extractor over that range before returning; the first sample format
            // it reports carries the DRM data.
            loader.load();
            if (holder.getSampleFormats() != null && holder.getSampleFormats().length > 0) {
                return holder.getSampleFormats()[0];
            }
        }
        return null;
    }

    private static BundledChunkExtractor createSampleHolder(final int type, final Format format) {
        boolean isWebm = false;
        final String mimeType = format.containerMimeType;
        // Containers whose MIME type starts with video/webm or audio/webm are parsed as Matroska;
        // every other container is treated as fragmented MP4.
        if (mimeType.startsWith("video/webm")) {
            isWebm = true;
        } else if (mimeType.startsWith("audio/webm")) {
            isWebm = true;
        }

        final Extractor mkExtractor = (isWebm ? new MatroskaExtractor() : new FragmentedMp4Extractor());
        final BundledChunkExtractor holder = new BundledChunkExtractor(mkExtractor, type, format);
        return holder;
    }
    //endregion
}
