/*
 * Startup task that registers renderer factories, a subtitle view component, a no-op subtitle
 * style output and several player plugins with the global registry. The view component adds a
 * SubtitleView to the player view's root under subtitleViewId. SubtitleRendererPlugin later looks
 * the view up by that id.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.branovex.android.PlayerSDK;
import com.branovex.android.player.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

public final class ExoSubtitlePlugin extends Task {
    /**
     * Shared id that links this view component to the subtitle renderer's view lookups.
     */
    public static final int subtitleViewId = ViewIds.ViewIdNames.presto_exo_subtitle_view;

    @Override
    public final void run() {
        PlayerSDK.registerRendererPlugin(new DefaultRendererFactory());
        PlayerSDK.registerRendererPlugin(new TrackBuilderFactory());
        PlayerSDK.registerRendererPlugin(new PlayreadyCapabilitiesFactory());
        PlayerSDK.registerRendererPlugin(new SubtitleRendererPlugin());
        PlayerSDK.registerPlayerViewPlugin(new ExoSubtitlePlugin.SubtitleViewComponentFactory());
        PlayerSDK.subtitleStyleOutput = new NoOpSubtitleOutput();
        // Player plugins are tried in this order when one is chosen by content type, so the first
        // that accepts a type wins.
        PlayerSDK.registerPlayerPlugin(new DashPlayerPlugin());
        PlayerSDK.registerPlayerPlugin(new HlsRendererBuilder());
        PlayerSDK.registerPlayerPlugin(new SsPlayerPlugin());
        PlayerSDK.registerPlayerPlugin(new ExtractorRendererBuilder());
    }

    static final class SubtitleViewComponentFactory implements PlayerViewPlugin {
        private SubtitleViewComponentFactory() {
        }

        @Override
        public final PlayerViewPlugin.PlayerViewComponent getViewComponent() {
            return new SubtitleViewComponent();
        }

        @Override
        public final String toString() {
            return "DefaultSubtitlesViewComponent";
        }
    }

    static final class SubtitleViewComponent extends TypedViewHolder {
        private SubtitleViewComponent() {
        }

        @Override
        protected final int getViewId() {
            return ExoSubtitlePlugin.subtitleViewId;
        }

        @Override
        protected final View createView(PlayerView cfg) {
            SubtitleView subtitleView = new SubtitleView(cfg.getContext());
            return subtitleView;
        }

        @Override
        protected final void bindView(PlayerView cw, View subtitleView2) {
            SubtitleView subtitleView = (SubtitleView) subtitleView2;
            // The view is appended to the root, so it draws above views added before it.
            ViewGroup contentFrame = cw.getRootView();
            contentFrame.addView(subtitleView);
        }

        /**
         * Reports the base holder class, not this subclass.
         */
        @Override
        public final Class getComponentClass() {
            return TypedViewHolder.class;
        }
    }
}
