/*
 * View contract for one trailer: stop playback, or show a video by id.
 */
package unnamed;

public interface TrailerUrlView extends LoadingErrorView {

    void stopPlayback();

    void showVideoResource(int id);

    void showVideoId(String videoId);
}
