/*
 * Display calls a playlist screen implements on top of LoadingErrorView: tracks and their count,
 * download statuses, name and rename dialog, playlist details, and content, empty or progress
 * states.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public interface PlaylistView extends LoadingErrorView {
    void showSongCount(int count);

    void showSongs(ArrayList<PlaylistTrack> songs);

    void showDownloadStatus(DownloadServiceBinder binder, Map<String, ? extends DownloadStatus> statuses);

    void showRenameDialog(String playlistName);

    void showPlaylistName(String name);

    void showContent();

    void showEmptyState();

    void showProgress();

    void showPlaylistDetail(Playlist playlist, long id);
}
