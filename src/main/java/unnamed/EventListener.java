/*
 * Declares the callbacks of a video renderer: enabling and disabling each carry a RendererStats,
 * and between them come decoder setup, input format changes, dropped frames, size changes and the
 * first rendered frame.
 */
package unnamed;

import android.view.Surface;

import com.google.android.exoplayer2.Format;

/**
 * Events of a video renderer.
 */
public interface EventListener {
    void onVideoEnabled(RendererStats stats);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onVideoInputFormatChanged(Format format);

    void onDroppedFrames(int count, long elapsedMs);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onRenderedFirstFrame(Surface surface);

    void onVideoDisabled(RendererStats stats);
}
