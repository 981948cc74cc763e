package unnamed;

import com.drarafen.core.network.model.playlist.request.PlaylistAddAudioRequestModel;
import com.drarafen.core.network.model.playlist.request.PlaylistContentOrderRequest;
import com.drarafen.core.network.model.playlist.request.PlaylistCreateRequestModel;
import com.drarafen.core.network.model.playlist.request.PlaylistInfoUpdateRequest;
import com.drarafen.core.network.model.playlist.response.PlaylistAddSongResponseModel;
import com.drarafen.core.network.model.playlist.response.PlaylistContentDeletedResponseModel;
import com.drarafen.core.network.model.playlist.response.PlaylistContentReorderedResponseModel;
import com.drarafen.core.network.model.playlist.response.PlaylistCreationResponse;
import com.drarafen.core.network.model.playlist.response.PlaylistDeletedResponse;
import com.drarafen.core.network.model.playlist.response.PlaylistUpdateResponseModel;
import com.drarafen.core.network.model.playlist.response.UserAllPlaylistResponseModel;
import com.drarafen.core.network.model.playlist.response.UserIndividualPlaylistResponseModel;

/**
 * API-service interface
 */
public interface PlaylistApi {
    @esx(a = "user/me/playlist")
    ert<UserAllPlaylistResponseModel> getAllPlaylists();

    @esx(a = "user/me/playlist/{id}")
    ert<UserIndividualPlaylistResponseModel> getPlaylist(@etk(a = "id") long id);

    /**
     * deletePlaylistContent and reorderPlaylistContent share this path and differ only by
     * annotation. Here the path name content_id uses an underscore.
     */
    @est(a = "user/me/playlist/{id}/content/{content_id}")
    ert<PlaylistContentDeletedResponseModel> deletePlaylistContent(@etk(a = "id") long id, @etk(a = "content_id") long contentId);

    @etf(a = "user/me/playlist/{id}/content/{content_id}")
    ert<PlaylistContentReorderedResponseModel> reorderPlaylistContent(@etk(a = "id") long id, @etk(a = "content_id") long contentId, @ess PlaylistContentOrderRequest playlistContentOrderRequest);

    @etg(a = "user/me/playlist/{id}/content")
    ert<PlaylistAddSongResponseModel> addToPlaylist(@etk(a = "id") long id, @ess PlaylistAddAudioRequestModel playlistAddAudioRequestModel);

    /**
     * Shares user/me/playlist/{id} with getPlaylist and deletePlaylist; only the annotation and
     * body differ.
     */
    @etf(a = "user/me/playlist/{id}")
    ert<PlaylistUpdateResponseModel> updatePlaylist(@etk(a = "id") long id, @ess PlaylistInfoUpdateRequest playlistInfoUpdateRequest);

    /**
     * Shares user/me/playlist with getAllPlaylists and adds a request body.
     */
    @etg(a = "user/me/playlist")
    ert<PlaylistCreationResponse> createPlaylist(@ess PlaylistCreateRequestModel playlistCreateRequestModel);

    @est(a = "user/me/playlist/{id}")
    ert<PlaylistDeletedResponse> deletePlaylist(@etk(a = "id") long id);
}
