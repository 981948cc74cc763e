package unnamed;

import android.view.ViewGroup;

/**
 * View side of the player. It owns a root view and attaches or detaches a PlayerContext.
 */
public interface PlayerViewBase {

    void initView();

    void releaseView();

    /**
     * Get the lifecycle controller
     */
    PlayerLifecycleController getLifecycleDelegate();

    void setPlayerController(PlayerContext controller);

    PlayerContext getPlayerController();

    PlayerContext detachPlayerController();

    ViewGroup getRootView();

    void setVisible(boolean visible);
}
