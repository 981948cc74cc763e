/*
 * Retrofit declarations for the signed-in user's library: series details, the video, audio and
 * series lists, and followed channels. The four list calls share the optional all and archived
 * query flags. DefaultImpls gives fixed defaults for two of them.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import com.drarafen.core.network.model.library.MyLibraryAudioResponseModel;
import com.drarafen.core.network.model.library.MyLibraryChannelResponseModel;
import com.drarafen.core.network.model.library.MyLibrarySeriesDetailsResponseModel;
import com.drarafen.core.network.model.library.MyLibrarySeriesResponseModel;
import com.drarafen.core.network.model.library.MyLibraryVideoResponseModel;

/**
 * API-service interface
 */
public interface LibraryApi {
    /**
     * contentId fills the last path segment.
     */
    @GET("user/me/library/series/{contentId}")
    Call<MyLibrarySeriesDetailsResponseModel> getSeriesDetails(@Path("contentId") long contentId);

    /**
     * A null Boolean flag is left out of the query string; true or false is sent as text.
     */
    @GET("user/me/library/video")
    Call<MyLibraryVideoResponseModel> getVideoLibrary(@Query("all") Boolean all, @Query("archived") Boolean archived);

    @GET("user/me/library/audio")
    Call<MyLibraryAudioResponseModel> getAudioLibrary(@Query("all") Boolean all, @Query("archived") Boolean archived);

    @GET("user/me/library/series")
    Call<MyLibrarySeriesResponseModel> getSeriesLibrary(@Query("all") Boolean all, @Query("archived") Boolean archived);

    @GET("user/me/followed-channels")
    Call<MyLibraryChannelResponseModel> getFollowedChannels(@Query("all") Boolean all, @Query("archived") Boolean archived);

    /**
     * Default argument helpers.
     */
    final class DefaultImpls {
        /**
         * Ignores all, archived and mask and passes null for both, so the request carries neither
         * flag.
         */
        public static Call getAudioLibrary$default(LibraryApi libraryApi, Boolean all, Boolean archived, int mask, Object marker) {
            return libraryApi.getAudioLibrary(null, null);
        }

        /**
         * Works like getAudioLibrary$default: both flags are always null, so no query parameters
         * are sent.
         */
        public static Call getFollowedChannels$default(LibraryApi libraryApi, Boolean all, Boolean archived, int mask, Object marker) {
            return libraryApi.getFollowedChannels(null, null);
        }
    }
}
