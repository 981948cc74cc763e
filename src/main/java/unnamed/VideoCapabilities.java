/*
 * Forwards each video renderer event to the PlayerListeners by posting a Runnable to
 * listeners.handler, so listener code runs on that handler's thread in the order the events
 * arrived. Most events are wrapped in a notifier object. The size change is delivered inline to
 * each PlayerEventListener.
 */
package unnamed;

import android.view.Surface;

import com.google.android.exoplayer2.Format;

/**
 * Passes a video renderer's events to a controller's listeners, on their handler.
 */
final class VideoCapabilities implements EventListener {
    private final PlayerListeners listeners;

    VideoCapabilities(PlayerListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onVideoEnabled(RendererStats stats) {
        listeners.handler.post(new RendererEnabledNotifier(listeners, stats));
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        listeners.handler.post(new DecoderInitializedNotifier(listeners, decoderName, initializedTimestampMs, initializationDurationMs));
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
        listeners.handler.post(new VideoInputFormatNotifier(listeners, format));
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        listeners.handler.post(new DroppedFramesNotifier(listeners, count, elapsedMs));
    }

    @Override
    public void onVideoSizeChanged(final int width, final int height, int unappliedRotationDegrees, final float pixelWidthHeightRatio) {
        listeners.handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEventListener listener : listeners.listeners) {
                    listener.onVideoSizeChanged(width, height, pixelWidthHeightRatio);
                }
            }
        });
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {
        listeners.handler.post(new SurfaceRenderedNotifier(listeners, surface));
        // notifyRenderStart is called directly on the renderer's thread rather than posted, so it
        // can run before the posted first-frame notifier.
        listeners.notifyRenderStart();
    }

    @Override
    public void onVideoDisabled(RendererStats stats) {
        listeners.handler.post(new RendererDisabledNotifier(listeners, stats));
    }
}
