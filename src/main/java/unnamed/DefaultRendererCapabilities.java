/*
 * Reports the text track type and accepts a format only when its sample MIME type is one of five
 * fixed subtitle types.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * Reports support for the subtitle formats handled by the subtitles plug-in.
 */
final class DefaultRendererCapabilities implements Renderer {

    @Override
    public final int getTrackType() {
        return 3;
    }

    @Override
    public final int getCapabilities() {
        return 0;
    }

    @Override
    public final int supportsFormat(Format format) {
        // Returns 4 for text/plain, TTML, CEA-608, MP4 WebVTT or WebVTT, and 0 otherwise; a null
        // sampleMimeType gives 0 because equals is called on the literals.
        return !"text/plain".equals(format.sampleMimeType) && !"application/ttml+xml".equals(format.sampleMimeType) && !"application/cea-608".equals(format.sampleMimeType) && !"application/x-mp4-vtt".equals(format.sampleMimeType) && !"text/vtt".equals(format.sampleMimeType) ? 0 : 4;
    }
}
