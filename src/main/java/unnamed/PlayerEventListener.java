package unnamed;

/**
 * Interface for basic playback related events.
 */
public interface PlayerEventListener {


    /**
     * Reports new video dimensions together with the pixel aspect ratio of the decoded frames.
     */
    void onVideoSizeChanged(int width, int height, float pixelAspectRatio);

    /**
     * PlayerListeners delivers this on its handler's thread, posting when called from another
     * thread.
     */
    void onPlayerStateChanged(PlayerContext.PlayerState state);

    /**
     * Notifies the client that the current playback has encountered an error.
     */
    void onError(PlayerException error);

    /**
     * Notifies the client that a recoverable error occurred.
     */
    void onRecoverableError(PlayerException e);

    /**
     * Notifies the client about the current playback position.
     */
    void onPositionChanged(long position);

    /**
     * Notifies the client about the duration of the video.
     */
    void onDurationChanged(long duration);
}
