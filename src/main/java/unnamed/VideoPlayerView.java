/*
 * Lists the operations PlayerPresenter calls on the player screen. Position and duration arrive in
 * whole seconds. startUpdates follows each control action, attach and resume, while stopUpdates
 * follows pause and detach. closePlayer is called when the review check ends without showing the
 * dialog.
 */
package unnamed;

import com.drarafen.core.network.model.common.ContentType;

import java.util.ArrayList;

public interface VideoPlayerView extends LoadingErrorView {
    void showReviewDialog(long contentId, String name, ContentType contentType, ReviewSummary reviewInfo);

    void showCastDialog(OfflineContent playerItem);

    void showSubtitlePicker(ArrayList<Subtitle> subtitles, Subtitle selectedSubtitle);

    void setTitle(String title);

    void setCastButtonVisible(boolean visible);

    void setPositionText(String text);

    void setSubtitlesButtonVisible(boolean visible);

    void setPosition(int seconds);

    void setPlaying(boolean playing);

    void setDuration(int seconds);

    void showControls();

    void startUpdates();

    void stopUpdates();

    void closePlayer();
}
