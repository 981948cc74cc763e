package unnamed;

/**
 * Takes the caption style a subtitle renderer draws with; null means the defaults.
 */
public interface SubtitleSink {
    void applyStyle(CaptionStyle captionStyle);
}
