/*
 * Two static helpers for playback setup. buildChunkModel runs an ExtendedTrackSelector over the
 * renderers and track groups and returns its SelectionResult, or null when selection throws or
 * yields other info. findChunkSources returns the renderers of the first player plugin that
 * supports the protection level, or null if none does.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;

import com.google.android.exoplayer2.util.Util;

import android.content.Context;
import android.graphics.Point;

import com.branovex.android.PlayerSDK;

final class RendererBuilder {
    static ExtendedTrackSelector.SelectionResult buildChunkModel(Context context, Renderer[] renderers,
                                                          TrackGroupArray mediaPeriod, int selMode, Point displaySizeHint, boolean adaptive) {
        ExtendedTrackSelector selector = new ExtendedTrackSelector();
        Point displaySize = displaySizeHint;
        // A hint equal to ZERO_POINT is replaced by the current display mode size as the viewport
        // bound.
        displaySize = displaySize.equals(Constants.ZERO_POINT) ? Util.getCurrentDisplayModeSize(context) : displaySize;
        selector.setMaxViewport(displaySize.x, displaySize.y);
        selector.adaptive = adaptive;
        selector.preferredQualityIndex = selMode;
        ExtendedTrackSelector.SelectionResult selectionResult = null;
        try {
            TrackSelectorResult result = selector.selectTracks(renderers, mediaPeriod, false, Timeline.EMPTY);
            if (result.info instanceof ExtendedTrackSelector.SelectionResult) {
                selectionResult = (ExtendedTrackSelector.SelectionResult) result.info;
            }
        } catch (ExoPlaybackException e) {
            // The error is logged and swallowed, so the method returns null.
            SubtitleLog.error("ChunkUtils", "Error creating model: " + e.getMessage());
        }
        return selectionResult;
    }

    static Renderer[] findChunkSources(Context context, int protectionLevel, DrmConfig drmConfiguration) {
        for (PlaybackModule playbackModule : PlayerSDK.getPlayerPlugins()) {
            // Plugins are tried in the order getPlayerPlugins returns them, and the first match
            // wins.
            if (playbackModule.supportsFormat(protectionLevel)) {
                return playbackModule.createDecoders(context, drmConfiguration);
            }
        }
        return null;
    }
}
