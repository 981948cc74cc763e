/*
 * Declares the callbacks by which a media period's creation, first read and release, each load's
 * start, completion, cancellation or error, and upstream discards and downstream format changes
 * reach the SDK's modules. Every callback carries the window index and period id, and the load
 * callbacks add the SDK's LoadEventInfo and a MediaLoadInfo.
 */
package unnamed;

import java.io.IOException;

/**
 * Load and format events of a media source, as the SDK's modules consume them (see
 * MediaSourceEvents, which feeds them from a source).
 */
public interface MediaSourceEventListener {
    void onMediaPeriodCreated(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId);

    void onMediaPeriodReleased(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId);

    void onReadingStarted(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId);

    void onLoadStarted(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadInfo mediaLoadInfo);

    void onLoadCompleted(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadInfo mediaLoadInfo);

    void onLoadCanceled(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadInfo mediaLoadInfo);

    /**
     * MediaSourceEvents passes the error and wasCanceled through unchanged, and the LoadEventInfo
     * given here still shows the attempt that failed, not the next one.
     */
    void onLoadError(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadInfo mediaLoadInfo, IOException error, boolean wasCanceled);

    void onUpstreamDiscarded(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId, MediaLoadInfo mediaLoadInfo);

    void onDownstreamFormatChanged(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId, MediaLoadInfo mediaLoadInfo);
}
