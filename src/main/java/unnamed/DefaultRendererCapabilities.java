package unnamed;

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
        // Returns 4 for the five listed MIME types and 0 for any other, including a null mimeType.
        return !"text/plain".equals(format.mimeType) && !"application/ttml+xml".equals(format.mimeType) && !"application/cea-608".equals(format.mimeType) && !"application/x-mp4-vtt".equals(format.mimeType) && !"text/vtt".equals(format.mimeType) ? 0 : 4;
    }
}
