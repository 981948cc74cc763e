/*
 * Forwards each playback callback to every listener in a list, in list order, so several listeners
 * can be registered as one. The list is kept by reference rather than copied, so changes made to
 * it later are seen by the next callback.
 */
package unnamed;

import java.util.List;

public final class AbrListenerGroup implements AbrListener {

    private final List<AbrListener> listeners;

    public AbrListenerGroup(List<AbrListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public final void onSegment(PlayerContext playerContext, SegmentInfo segmentInfo) {
        // A null or empty list makes this and every other forwarding callback a no-op instead of
        // throwing.
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        for (AbrListener listener : listeners) {
            listener.onSegment(playerContext, segmentInfo);
        }
    }

    @Override
    public final void onStart() {
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        for (AbrListener listener : listeners) {
            listener.onStart();
        }
    }

    @Override
    public final void onProgress(long timeMs) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        for (AbrListener listener : listeners) {
            listener.onProgress(timeMs);
        }
    }

    @Override
    public final void onPause() {
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        for (AbrListener listener : listeners) {
            listener.onPause();
        }
    }

    @Override
    public final void onStop() {
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        for (AbrListener listener : listeners) {
            listener.onStop();
        }
    }

    /**
     * The group ignores attach and detach itself, does not pass them on to its members, and
     * reports null as its plugin class.
     */
    @Override
    public final void onAttach(PlayerContext playerContext) {

    }

    @Override
    public final Class getPluginClass() {
        return null;
    }

    @Override
    public final void onDetach() {

    }
}
