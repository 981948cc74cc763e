package unnamed;

/**
 * Counters of a renderer, reported when it is enabled and disabled.
 */
public final class RendererStats {
    public int decoderInitCount;
    public int decoderReleaseCount;
    public int renderedOutputBufferCount;
    public int skippedOutputBufferCount;
    public int droppedBufferCount;
}
