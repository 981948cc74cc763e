package unnamed;

/**
 * No-op implementation installed by the subtitles plug-in.
 */
public final class EmptySubtitleHook implements SubtitleStyleOutput {
}
