/*
 * Supplies renderer factories; each factory says whether it handles a track type under a DRM
 * config, creates renderers and renderer configs, and reports an overlay flag.
 */
package unnamed;

import android.content.Context;

public interface RendererProvider2 {

    enum TrackType {
        Video, Audio, Subtitle, DtsAudio, Other
    }

    interface RendererFactory {
        boolean isSupported(TrackType type, DrmConfig drmConfig);

        Renderer createRenderer(Context context, TrackType type, DrmConfig drmConfig);

        SelectionResult createRendererConfig(TrackType type, PlayerContext playerContext, DrmConfig drmConfig) throws PlayerException;

        boolean getOverlay();
    }

    /**
     * Pairs a renderer config with a priority; the priority is a boxed Integer, so it can hold
     * null.
     */
    final class SelectionResult {
        public final BaseTrackRenderer rendererConfig;
        public final Integer priority;

        public SelectionResult(BaseTrackRenderer rendererConfig, Integer priority) {
            this.rendererConfig = rendererConfig;
            this.priority = priority;
        }
    }

    RendererFactory createFactory();
}
