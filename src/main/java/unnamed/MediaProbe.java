/*
 * Reads the start of an MP4 resource to find its DRM init data. load runs an Mp4Extractor through
 * a BundledChunkExtractor, with this object acting as both the track output provider and the only
 * track output. Sample data is discarded; only the latest Format passed to format() is kept, in a
 * field that load clears before reading and checks afterwards.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import android.net.Uri;

import java.io.IOException;

final class MediaProbe implements PlaybackModule.ManifestLoader, TrackOutput, ChunkExtractor.TrackOutputProvider {
    private Format mediaFormat;

    @Override
    public LicenseResponse load(String contentId, boolean b, DataSourceFactory dataSourceFactory) throws IOException, InterruptedException {
        DataSource dataSource = dataSourceFactory.createDataSource();
        DataSpec dataSpec = new DataSpec(Uri.parse(contentId), 0);
        BundledChunkExtractor sampler;
        sampler = new BundledChunkExtractor(new Mp4Extractor(), 2, new Format.Builder().setContainerMimeType("video/mp4").build());

        // Clearing the field prevents a format from an earlier load being returned as the result
        // of this one.
        this.mediaFormat = null;

        int length;
        try {
            ExtractorInput input = new DefaultExtractorInput(dataSource, dataSpec.position, dataSource.open(dataSpec));
            sampler.init(this, -9223372036854775807L, -9223372036854775807L);
            length = 0;

            // A read returning true maps to 0 and keeps the loop going; false maps to -1 and stops
            // it. The loop also stops as soon as format() has stored a Format.
            while (length == 0 && this.mediaFormat == null) {
                length = sampler.read(input) ? 0 : -1;
            }
        } finally {
            // The data source is closed even when opening or reading throws, and the exception
            // still propagates to the caller.
            Util.closeQuietly(dataSource);
        }

        // When no format was found, or the format has no DRM data, the response carries null.
        DrmInitData drm = null;
        Format mf = this.mediaFormat;

        if (mf != null) {
            drm = mf.drmInitData;
        }

        return new LicenseResponse(drm, null);
    }

    @Override
    public void format(Format format) {
        mediaFormat = format;
    }

    /**
     * Reports every offered byte as consumed without reading or keeping any of it.
     */
    @Override
    public int sampleData(DataReader dataReader, int length, boolean b, int sampleDataPart) {
        return length;
    }

    @Override
    public void sampleData(ParsableByteArray parsableData, int i, int sampleDataPart) {

    }

    @Override
    public void sampleMetadata(long l, int i, int i1, int i2, CryptoData cryptoData) {

    }

    /**
     * Every track id maps to this object, so all tracks write into the single mediaFormat field.
     */
    @Override
    public TrackOutput track(int i, int type) {
        return this;
    }
}
