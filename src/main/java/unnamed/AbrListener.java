/*
 * Callbacks for playback start, pause, segment, progress and stop, added on top of the overlay
 * plugin hooks.
 */
package unnamed;

public interface AbrListener extends PlayerOverlayProvider.OverlayPlugin {
    void onStart();

    void onPause();

    void onSegment(PlayerContext playerContext, SegmentInfo segmentInfo);

    void onProgress(long timeMs);

    void onStop();
}
