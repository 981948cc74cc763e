package unnamed;

import android.net.Uri;

import java.io.IOException;

/**
 * Reads an MP4 only until the first format arrives, then returns that format's DRM init data.
 * Sample bytes are discarded.
 */
final class MediaProbe implements PlaybackModule.ManifestLoader, ExtractorOutput, SampleExtractor.Listener {
    private Format mediaFormat;

    @Override
    public LicenseResponse load(String contentId, boolean b, DataSourceFactory dataSourceFactory) throws IOException, InterruptedException {
        DataSource dataSource = dataSourceFactory.createDataSource();
        DataSpec dataSpec = new DataSpec(Uri.parse(contentId), 0);
        SampleExtractor sampler;
        sampler = new SampleExtractor(new Mp4Extractor(), 2, Format.create(null, null, "video/mp4", null, null, -1, 1, 1, null));

        // Cleared so a format from an earlier load is never returned.
        this.mediaFormat = null;

        int length;
        try {
            ExtractorInput input = new ExtractorInput(dataSource, dataSpec.position, dataSource.open(dataSpec));
            sampler.prepare(this, -9223372036854775807L, -9223372036854775807L);
            length = 0;

            // Stops once a format is seen or read returns anything other than 0.
            while (length == 0 && this.mediaFormat == null) {
                length = sampler.extractor.read(input, null);
            }
        } finally {
            // The data source is closed even when reading throws.
            ObjectUtil.close(dataSource);
        }

        DrmInitData drm = null;
        Format mf = this.mediaFormat;

        // With no format found, the response carries null DRM data.
        if (mf != null) {
            drm = mf.drmInitData;
        }

        return new LicenseResponse(drm, null);
    }

    @Override
    public void onFormatChanged(Format format) {
        mediaFormat = format;
    }

    @Override
    public int readSampleData(DataReader dataReader, int length, boolean b) {
        return length;
    }

    @Override
    public void appendSampleData(ParsableData parsableData, int i) {

    }

    @Override
    public void onSampleMetadata(long l, int i, int i1, int i2, CryptoData cryptoData) {

    }

    @Override
    public ExtractorOutput track(int i) {
        // Every track reports into this single output, so a format from any track ends the probe.
        return this;
    }
}
