/*
 * Adapts the ExoPlayer load, discard and format events it overrides to the SDK listener given at
 * construction, converting LoadEventInfo and MediaLoadData into the SDK's own types. A map keyed
 * by load task id counts each load's errors. onLoadError adds one, while onLoadCompleted and
 * onLoadCanceled drop the entry. Every forwarded LoadEventInfo carries that count plus one as its
 * attempt number.
 */
package unnamed;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives a media source's events and passes them on to an SDK MediaSourceEventListener,
 * counting the attempts of each load.
 */
final class MediaSourceEvents implements com.google.android.exoplayer2.source.MediaSourceEventListener {
    private final MediaSourceEventListener listener;
    /**
     * Errors seen so far per load task id; an id with no entry has had none.
     */
    private final Map<Long, Integer> errorsByLoad = new HashMap<>();

    MediaSourceEvents(MediaSourceEventListener listener) {
        this.listener = listener;
    }

    /**
     * The attempt number is errors + 1, so a load with no recorded error reports 1, and after two
     * onLoadError calls for its task id the next event reports 3.
     */
    private unnamed.LoadEventInfo info(LoadEventInfo info) {
        Integer errors = errorsByLoad.get(info.loadTaskId);
        return new unnamed.LoadEventInfo(info.dataSpec, info.elapsedRealtimeMs, info.loadDurationMs, info.bytesLoaded,
                errors == null ? 1 : errors + 1, -1);
    }

    private static MediaLoadInfo data(MediaLoadData data) {
        return new MediaLoadInfo(data.dataType, data.trackType, data.trackFormat, data.trackSelectionReason, data.mediaStartTimeMs, data.mediaEndTimeMs);
    }

    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        listener.onLoadStarted(windowIndex, mediaPeriodId, info(loadEventInfo), data(mediaLoadData));
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        listener.onLoadCompleted(windowIndex, mediaPeriodId, info(loadEventInfo), data(mediaLoadData));
        // The entry is removed only after notifying, so the completion still reports the attempt
        // that succeeded, and the task id would start again at 1.
        errorsByLoad.remove(loadEventInfo.loadTaskId);
    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        listener.onLoadCanceled(windowIndex, mediaPeriodId, info(loadEventInfo), data(mediaLoadData));
        errorsByLoad.remove(loadEventInfo.loadTaskId);
    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // The listener hears the error before it is counted: a load's first error reports attempt
        // 1, the map then holds 1, and the retry's onLoadStarted reports 2.
        listener.onLoadError(windowIndex, mediaPeriodId, info(loadEventInfo), data(mediaLoadData), error, wasCanceled);
        Integer errors = errorsByLoad.get(loadEventInfo.loadTaskId);
        errorsByLoad.put(loadEventInfo.loadTaskId, errors == null ? 1 : errors + 1);
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        listener.onUpstreamDiscarded(windowIndex, mediaPeriodId, data(mediaLoadData));
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        listener.onDownstreamFormatChanged(windowIndex, mediaPeriodId, data(mediaLoadData));
    }
}
