/*
 * Adapts media source events into player notifications. Each load event (started, completed,
 * canceled, error) and each upstream discard is copied into a notifier Runnable carrying the
 * load's data spec, track details, media time range and retry counts. That Runnable is posted to
 * the listeners' handler when the caller is on another thread and run inline otherwise. No
 * notifier is built when no listener is registered. Downstream format changes bypass the listeners
 * and go straight to the player's video or audio format callbacks, and period created, reading
 * started and period released events are ignored.
 */
package unnamed;

import com.google.android.exoplayer2.util.MimeTypes;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

/**
 * Forwards media source load and format events to the player and its listeners.
 */
final class DashEventForwarder implements MediaSourceEventListener {
    /**
     * Supplies the listener set and handler on every call and receives format changes; the
     * listener set is fetched per event rather than cached.
     */
    private final PlayerContext player;

    DashEventForwarder(final PlayerContext player)  { this.player = player; }

    @Override public final void onMediaPeriodCreated(final int windowIndex, final MediaSource2.MediaPeriodId mediaPeriodId) {}

    @Override public final void onReadingStarted(final int windowIndex, final MediaSource2.MediaPeriodId mediaPeriodId) {}

    @Override public final void onMediaPeriodReleased(final int windowIndex, final MediaSource2.MediaPeriodId mediaPeriodId) {}

    @Override
    public final void onLoadStarted(final int windowIndex, final MediaSource2.MediaPeriodId mediaPeriodId,
                                    final LoadEventInfo loadEventInfo, final MediaLoadInfo mediaLoadInfo) {
        final PlayerListeners playerListeners = player.getPlayerListeners();
        // Checking for listeners first avoids allocating a notifier for every load when nobody is
        // listening.
        if (!playerListeners.listeners.isEmpty()) {
            // The track type is passed through toTrackType, so a load of type 2 reaches the
            // listeners as 0.
            final Runnable runnable = new LoadStartedNotifier(playerListeners,
                    loadEventInfo.dataSpec,
                    mediaLoadInfo.dataType,
                    toTrackType(mediaLoadInfo.trackType),
                    mediaLoadInfo.trackSelectionReason,
                    mediaLoadInfo.trackFormat,
                    mediaLoadInfo.mediaStartTimeMs,
                    mediaLoadInfo.mediaEndTimeMs,
                    loadEventInfo.currentAttempt,
                    loadEventInfo.maxAttempts);
            // Listeners are notified on the thread of the listeners' handler
            if (playerListeners.handler.getLooper().getThread() != Thread.currentThread()) {
                // Returning here keeps the notifier from also running on the loader's thread; it
                // runs once, later, on the handler thread.
                playerListeners.handler.post(runnable);
                return;
            }
            runnable.run();
        }
    }

    @Override
    public final void onLoadCompleted(final int windowIndex, final MediaSource2.MediaPeriodId mediaPeriodId,
                                      final LoadEventInfo loadEventInfo, final MediaLoadInfo mediaLoadInfo) {
        final PlayerListeners playerListeners = player.getPlayerListeners();
        if (!playerListeners.listeners.isEmpty()) {
            // Unlike the start notifier, completion also carries the elapsed real time, the bytes
            // loaded and the load duration.
            final Runnable runnable = new LoadCompletedNotifier(playerListeners,
                    loadEventInfo.dataSpec,
                    mediaLoadInfo.dataType,
                    toTrackType(mediaLoadInfo.trackType),
                    mediaLoadInfo.trackSelectionReason,
                    mediaLoadInfo.trackFormat,
                    mediaLoadInfo.mediaStartTimeMs,
                    mediaLoadInfo.mediaEndTimeMs,
                    loadEventInfo.elapsedRealtimeMs,
                    loadEventInfo.bytesLoaded,
                    loadEventInfo.loadDurationMs,
                    loadEventInfo.currentAttempt,
                    loadEventInfo.maxAttempts);
            // Same dispatch rule as onLoadStarted: post when off the handler's thread, otherwise
            // run inline.
            if (playerListeners.handler.getLooper().getThread() != Thread.currentThread()) {
                playerListeners.handler.post(runnable);
                return;
            }
            runnable.run();
        }
    }

    @Override
    public final void onLoadCanceled(final int windowIndex, final MediaSource2.MediaPeriodId mediaPeriodId,
                                     final LoadEventInfo loadEventInfo, final MediaLoadInfo mediaLoadInfo) {
        final PlayerListeners playerListeners = player.getPlayerListeners();
        if (!playerListeners.listeners.isEmpty()) {
            // Canceled loads are reported with the same fields as completed loads.
            final Runnable runnable = new LoadCanceledNotifier(playerListeners,
                    loadEventInfo.dataSpec,
                    mediaLoadInfo.dataType,
                    toTrackType(mediaLoadInfo.trackType),
                    mediaLoadInfo.trackSelectionReason,
                    mediaLoadInfo.trackFormat,
                    mediaLoadInfo.mediaStartTimeMs,
                    mediaLoadInfo.mediaEndTimeMs,
                    loadEventInfo.elapsedRealtimeMs,
                    loadEventInfo.bytesLoaded,
                    loadEventInfo.loadDurationMs,
                    loadEventInfo.currentAttempt,
                    loadEventInfo.maxAttempts);
            if (playerListeners.handler.getLooper().getThread() != Thread.currentThread()) {
                playerListeners.handler.post(runnable);
                return;
            }
            runnable.run();
        }
    }

    @Override
    public final void onLoadError(final int windowIndex, final MediaSource2.MediaPeriodId mediaPeriodId,
                                  final LoadEventInfo loadEventInfo, final MediaLoadInfo mediaLoadInfo,
                                  final IOException error, final boolean wasCanceled) {
        // Errors of type ConnectivityRetryException are dropped here and never reach the
        // listeners.
        if (error instanceof ConnectivityRetryException) { return; }

        // The wrapper receives the raw load track type, not the value mapped by toTrackType that
        // the notifier gets. It is built even when no listener is registered.
        final HttpResponseException e = new HttpResponseException(mediaLoadInfo.trackType, error);
        final PlayerListeners playerListeners = player.getPlayerListeners();
        if (!playerListeners.listeners.isEmpty()) {
            final Runnable runnable = new LoadErrorNotifier(playerListeners,
                    loadEventInfo.dataSpec,
                    mediaLoadInfo.dataType,
                    toTrackType(mediaLoadInfo.trackType),
                    mediaLoadInfo.trackSelectionReason,
                    mediaLoadInfo.trackFormat,
                    mediaLoadInfo.mediaStartTimeMs,
                    mediaLoadInfo.mediaEndTimeMs,
                    loadEventInfo.elapsedRealtimeMs,
                    loadEventInfo.bytesLoaded,
                    loadEventInfo.loadDurationMs,
                    loadEventInfo.currentAttempt,
                    loadEventInfo.maxAttempts,
                    e);
            if (playerListeners.handler.getLooper().getThread() != Thread.currentThread()) {
                playerListeners.handler.post(runnable);
                return;
            }
            runnable.run();
        }
    }

    @Override public final void onUpstreamDiscarded(final int windowIndex, final MediaSource2.MediaPeriodId mediaPeriodId,
                                                    final MediaLoadInfo mediaLoadInfo) {
        final PlayerListeners playerListeners = player.getPlayerListeners();
        if (!playerListeners.listeners.isEmpty()) {
            // Discards carry only the mapped track type and the discarded media time range.
            final Runnable runnable = new UpstreamDiscardedNotifier(playerListeners,
                    toTrackType(mediaLoadInfo.trackType),
                    mediaLoadInfo.mediaStartTimeMs,
                    mediaLoadInfo.mediaEndTimeMs);
            if (playerListeners.handler.getLooper().getThread() != Thread.currentThread()) {
                playerListeners.handler.post(runnable);
                return;
            }
            runnable.run();
        }
    }

    @Override public final void onDownstreamFormatChanged(final int windowIndex, final MediaSource2.MediaPeriodId mediaPeriodId,
                                                          final MediaLoadInfo mediaLoadInfo) {
        // Only types 2, 1 and 0 are handled; any other track type leaves the player untouched.
        switch (mediaLoadInfo.trackType) {
            case 2:
                // Video and audio types forward the load's format as-is, even when it is null.
                player.onVideoFormatChanged(mediaLoadInfo.trackFormat, mediaLoadInfo.trackSelectionReason, mediaLoadInfo.mediaStartTimeMs);
                break;
            case 1:
                player.onAudioFormatChanged(mediaLoadInfo.trackFormat, mediaLoadInfo.trackSelectionReason, mediaLoadInfo.mediaStartTimeMs);
                break;
            // Type 0 is reported only when a format is present, and always through the video
            // callback after its codec list is narrowed.
            case 0: {
                if (mediaLoadInfo.trackFormat != null) {
                    final Format originalTrackFormat = mediaLoadInfo.trackFormat;

                    // Keep only the codecs of track type 2 and report the result as a video format.
                    String codec = null;
                    if (originalTrackFormat.codecs != null) {
                        // The pattern splits on commas with optional surrounding whitespace and
                        // also consumes trailing whitespace. For example, "avc1.4d401f , mp4a.40.2
                        // " yields avc1.4d401f and mp4a.40.2.
                        final String[] codecArray = originalTrackFormat.codecs.split("(\\s*,\\s*)|(\\s*$)");
                        final StringBuilder stringBuilder = new StringBuilder();
                        // Kept codecs are rejoined with bare commas. In the example above only
                        // avc1.4d401f survives, because getTrackTypeOfCodec returns 2 for avc1
                        // codecs and not for mp4a ones.
                        for (final String s : codecArray) { if (MimeTypes.getTrackTypeOfCodec(s) == 2) {
                                if (stringBuilder.length() > 0) { stringBuilder.append(","); }
                                stringBuilder.append(s);
                            }
                        }
                        codec = stringBuilder.toString();
                    }

                    Format trackFormat = originalTrackFormat;
                    // A null codec list, or one with no kept codec, leaves the original format
                    // untouched. Otherwise a new video sample format keeps the id, bitrate, size,
                    // frame rate, initialization data and DRM data, but takes its MIME type and
                    // codecs from the filtered list.
                    if (codec != null && !codec.isEmpty()) {
                        trackFormat = Format.createVideoSampleFormat(originalTrackFormat.id,
                                MimeTypes.getMediaMimeType(codec),
                                codec,
                                originalTrackFormat.bitrate,
                                originalTrackFormat.maxInputSize,
                                originalTrackFormat.width,
                                originalTrackFormat.height,
                                originalTrackFormat.frameRate,
                                originalTrackFormat.initializationData,
                                originalTrackFormat.drmInitData);
                    }

                    // The selection reason and media start time are forwarded unchanged, whatever
                    // happened to the format.
                    player.onVideoFormatChanged(trackFormat,
                            mediaLoadInfo.trackSelectionReason,
                            mediaLoadInfo.mediaStartTimeMs);
                }
            }
            break;
        }
    }

    // Maps the track type of a load to the player's track type
    private static int toTrackType(final int trackType) {
        // Values outside 1 to 4, including 0, fall through to -1, so listeners see -1 for them.
        switch (trackType) {
            case 1:
                return 1;
            case 2:
                return 0;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return -1;
        }
    }
}
