package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.branovex.android.PlayerSDK;
import com.branovex.android.player.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

/**
 * Registers the default factories, the subtitle plugin, the subtitle view component and the four
 * playback modules with PlayerSDK.
 */
public final class ExoSubtitlePlugin extends Task {
    public static final int subtitleViewId = ExoResources.ResourceIds.presto_exo_subtitle_view;

    @Override
    public final void run2() {
        PlayerSDK.a(new DefaultRendererFactory());
        PlayerSDK.a(new TrackBuilderFactory());
        PlayerSDK.a(new PlayreadyCapabilitiesFactory());
        // Constructing SubtitleRendererPlugin also registers its SubtitleComponentPlugin.
        PlayerSDK.a(new SubtitleRendererPlugin());
        PlayerSDK.a(new ExoSubtitlePlugin.SubtitleViewComponentFactory());
        // This one is assigned to a field rather than passed to PlayerSDK.a.
        PlayerSDK.H = new NoOpSubtitleOutput();
        PlayerSDK.a(new DashPlayerPlugin());
        PlayerSDK.a(new HlsRendererBuilder());
        PlayerSDK.a(new SsPlayerPlugin());
        PlayerSDK.a(new ExtractorRendererBuilder());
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
            // A new SubtitleView is made on each call. attachView adds it to the player view's
            // root view.
            SubtitleView subtitleView = new SubtitleView(cfg.getContext());
            return subtitleView;
        }

        @Override
        protected final void attachView(PlayerView cw, View subtitleView2) {
            SubtitleView subtitleView = (SubtitleView) subtitleView2;
            ViewGroup contentFrame = cw.getRootView();
            contentFrame.addView(subtitleView);
        }

        @Override
        public final Class getComponentClass() {
            // Reports TypedViewHolder.class, not this class.
            return TypedViewHolder.class;
        }
    }
}
