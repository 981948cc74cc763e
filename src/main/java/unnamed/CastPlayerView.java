/*
 * Contract CastPlayerPresenter uses to update the Cast player screen: play state, seek bar range
 * and position, time labels, artwork, device dialog and closing, on top of LoadingErrorView.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface CastPlayerView extends LoadingErrorView {
    void setPlaying(boolean b);

    void setCastVisible(boolean b);

    void setDuration(int progress);

    void setProgress(int progress);

    void setTimeLabels(@NotNull String timeElapsed, @NotNull String timeRemaining);

    void showDeviceDialog();

    void showPlayerItem(@NotNull OfflineContent playerItem);

    void closeSelf();

}
