/*
 * Retrofit declarations for the user's playlists: list, fetch, create, update and delete them, and
 * add, remove or reorder their entries. A playlist is addressed by its numeric id and an entry by
 * its content id.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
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
    @GET("user/me/playlist")
    Call<UserAllPlaylistResponseModel> getAllPlaylists();

    /**
     * id fills the path, for example 12 gives user/me/playlist/12.
     */
    @GET("user/me/playlist/{id}")
    Call<UserIndividualPlaylistResponseModel> getPlaylist(@Path("id") long id);

    /**
     * contentId fills the content_id placeholder; both ids are needed to pick the entry.
     */
    @DELETE("user/me/playlist/{id}/content/{content_id}")
    Call<PlaylistContentDeletedResponseModel> deletePlaylistContent(@Path("id") long id, @Path("content_id") long contentId);

    /**
     * Same path as deletePlaylistContent; a PATCH with the order body moves the entry instead of
     * removing it.
     */
    @PATCH("user/me/playlist/{id}/content/{content_id}")
    Call<PlaylistContentReorderedResponseModel> reorderPlaylistContent(@Path("id") long id, @Path("content_id") long contentId, @Body PlaylistContentOrderRequest playlistContentOrderRequest);

    /**
     * POST to the playlist's content collection; the body says what to add.
     */
    @POST("user/me/playlist/{id}/content")
    Call<PlaylistAddSongResponseModel> addToPlaylist(@Path("id") long id, @Body PlaylistAddAudioRequestModel playlistAddAudioRequestModel);

    /**
     * PATCH on the playlist itself, changing its info and not its entries.
     */
    @PATCH("user/me/playlist/{id}")
    Call<PlaylistUpdateResponseModel> updatePlaylist(@Path("id") long id, @Body PlaylistInfoUpdateRequest playlistInfoUpdateRequest);

    /**
     * POST to the collection path, which has no id in it.
     */
    @POST("user/me/playlist")
    Call<PlaylistCreationResponse> createPlaylist(@Body PlaylistCreateRequestModel playlistCreateRequestModel);

    /**
     * Removes the whole playlist, while deletePlaylistContent removes a single entry.
     */
    @DELETE("user/me/playlist/{id}")
    Call<PlaylistDeletedResponse> deletePlaylist(@Path("id") long id);
}
