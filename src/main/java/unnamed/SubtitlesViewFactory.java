/*
 * Supplies the subtitles overlay. createView builds a SubtitlesView, and bindView adds it to the
 * player's root view and registers a layout listener on the video view. That listener reports the
 * video's width and height to the view's render context each time the video view is laid out.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.branovex.android.player.PlayerView;

/**
 * Creates the {@link SubtitlesView} overlay and keeps its render context informed of the video size.
 */
final class SubtitlesViewFactory extends TypedViewHolder {
    private final SubtitlesSettings settings;
    private PlayerViewBase playerView;

    /**
     * Creates a new overlay factory for the specified settings.
     */
    SubtitlesViewFactory(SubtitlesSettings settings) {
        this.settings = settings;
    }

    @Override
    public final Class getComponentClass() {
        // Returns null when subtitles are disabled in the settings.
        return settings.enabled ? TypedViewHolder.class : null;
    }

    @Override
    public final int getViewId() {
        return SubtitlesSettings.SUBTITLES_VIEW_ID;
    }

    @Override
    public final View createView(PlayerView view) {
        return new SubtitlesView(view.getContext());
    }

    @Override
    public final void bindView(PlayerView playerView, View value) {
        SubtitlesView subtitlesView = (SubtitlesView) value;
        this.playerView = playerView;
        playerView.getRootView().addView(subtitlesView);
        playerView.getVideoView().addOnLayoutChangeListener(new VideoLayoutListener());
    }

    final class VideoLayoutListener implements View.OnLayoutChangeListener {

        private VideoLayoutListener() {
        }

        @Override
        public final void onLayoutChange(View view, int l, int t, int r, int b, int oL, int oT, int oR, int oB) {
            // The view field is inherited from TypedViewHolder; while it is null, layout changes
            // are ignored.
            if (SubtitlesViewFactory.this.view != null) {
                Rect videoRect = new Rect(l, t, r, b);
                SubtitlesView subtitlesView = (SubtitlesView) SubtitlesViewFactory.this.view;
                // Only the new bounds count: l=0, t=140, r=1920, b=940 reports 1920 by 800, and
                // the old bounds are ignored.
                int videoWidth = videoRect.width();
                int videoHeight = videoRect.height();

                subtitlesView.renderContext.setMeasuredVideoDimensions(videoWidth, videoHeight);
            }
        }
    }

}
