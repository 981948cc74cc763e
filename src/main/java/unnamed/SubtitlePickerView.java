/*
 * Declares what a subtitle-picking screen must show: the subtitle list with its selection, an
 * offline item, a device dialog, toasts, a title, enabled state and progress.
 */
package unnamed;

import java.util.ArrayList;

public interface SubtitlePickerView extends LoadingErrorView {
    void showToast(String title, String msg);

    /**
     * Show subtitles in views
     */
    void showSubtitles(ArrayList<Subtitle> subtitles, Subtitle selectedSubtitle);

    void showItem(OfflineContent thisItem);

    void showDeviceDialog();

    void hideLoading();

    void setTitle(int titleLabelRes);

    void setEnabled(boolean enabled);

    void setProgress(int progress);
}
