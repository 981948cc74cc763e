/*
 * A callback pair that an implementer receives when a track starts and when it stops.
 */
package unnamed;

public interface TrackStateListener {
    void onStart();

    void onStop();
}
