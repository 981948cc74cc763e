package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Defines a controller which handles the lifecycle of a player with respect to the
 * Android system lifecycle.
 * <p/>
 * The controller handles the state saving and restoring of the playback.
 */
public final class PlayerLifecycleController {

    public PlayerViewBase playerHost;

    /**
     * Caption style captured at save time and reapplied on resume before the saved state is
     * restored.
     */
    CaptionStyle savedPlayerState;

    public Layout savedSession;
    private Bundle savedBundle;

    private boolean released;

    /**
     * Updated only when released without background playback, then handed back to the controller
     * on resume.
     */
    private PlaybackInfoProvider savedTrackSelection;

    public PlayerLifecycleController(PlayerViewBase playerHost) {
        this.playerHost = playerHost;
    }

    public final void onStart(Activity activity) {

        SubtitleLog.info("PlayerLifecycle", "Start");

        // Clears the released flag so that the next onRelease saves state again.
        this.released = false;

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public final void onResume() {
        SubtitleLog.info("PlayerLifecycle", "Resume");

        this.released = false;
        // Nothing to restore when no state was saved or a previous resume already consumed it.
        if (this.savedBundle == null) {
            return;
        }

        PlayerContext controller = this.playerHost.getPlayerController();

        // An active controller keeps its own session and track selection, and the bundle is kept
        // for a later resume.
        if (!controller.active) {
            controller.sessionReference.set(this.savedSession);
            controller.playbackInfoProvider = this.savedTrackSelection;
            controller.setCaptionStyle(this.savedPlayerState);
            try {
                controller.restoreState(this.savedBundle);
            } catch (Exception e) {
                SubtitleLog.errorWithThrowable("PlayerLifecycle", "Unable to resume playback: " + e.getMessage(), e);
            } finally {
                // Cleared even when restoring fails, so a bad bundle is not retried on every
                // resume.
                this.savedBundle = null;
            }
        }
    }

    /**
     * A second release without an intervening start or resume does nothing. With background
     * playback the state is saved but the controller keeps playing.
     */
    public final void onRelease(boolean backgroundPlayback) {
        //We might be released already
        if (this.released) {
            return;
        }

        SubtitleLog.info("PlayerLifecycle", "Release [background playback: " + backgroundPlayback + "]");
        this.released = true;

        saveState();
        if (!backgroundPlayback) {
            // Captured before the controller is released, for handing back on resume.
            this.savedSession = this.playerHost.getPlayerController().getSession();
            this.savedTrackSelection = this.playerHost.getPlayerController().playbackInfoProvider;
            this.playerHost.getPlayerController().release();
        }
    }

    private PlayerContext saveState() {
        SubtitleLog.info("PlayerLifecycle", "Saving player state");

        Bundle bundle = new Bundle();
        final PlayerContext controller = this.playerHost.getPlayerController();

        // When the controller reports nothing to save, the previously saved bundle is kept.
        if (controller.saveState(bundle)) {
            this.savedBundle = bundle;
        }

        this.savedPlayerState = controller.captionStyle;
        return controller;
    }
}
