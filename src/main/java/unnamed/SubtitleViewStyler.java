/*
 * Passes caption styles to an ExoPlayer SubtitleView, converting them to CaptionStyleCompat.
 */
package unnamed;

import com.google.android.exoplayer2.ui.CaptionStyleCompat;

import com.google.android.exoplayer2.ui.SubtitleView;

public final class SubtitleViewStyler implements SubtitleSink {
    private final SubtitleView subtitleView;

    public SubtitleViewStyler(SubtitleView subtitleView) {
        this.subtitleView = subtitleView;
    }

    @Override
    public final void applyStyle(CaptionStyle captionStyle) {
        CaptionStyleCompat captionStyle2;
        // Colors, edge type, edge color and typeface map one to one. A null style resets the view
        // to CaptionStyleCompat.DEFAULT rather than keeping the previous style.
        if (captionStyle != null) {
            captionStyle2 = new CaptionStyleCompat(captionStyle.foregroundColor, captionStyle.backgroundColor, captionStyle.windowColor, captionStyle.edgeType, captionStyle.edgeColor, captionStyle.typeface);
        } else {
            captionStyle2 = CaptionStyleCompat.DEFAULT;
        }
        this.subtitleView.setStyle(captionStyle2);
    }
}
