package unnamed;

import com.drarafen.core.network.model.library.MyLibraryAudioResponseModel;
import com.drarafen.core.network.model.library.MyLibraryChannelResponseModel;
import com.drarafen.core.network.model.library.MyLibrarySeriesDetailsResponseModel;
import com.drarafen.core.network.model.library.MyLibrarySeriesResponseModel;
import com.drarafen.core.network.model.library.MyLibraryVideoResponseModel;

/**
 * API-service interface
 */
public interface LibraryApi {
    @esx(a = "user/me/library/series/{contentId}")
    ert<MyLibrarySeriesDetailsResponseModel> getSeriesDetails(@etk(a = "contentId") long contentId);

    /**
     * All four list calls take nullable Boolean values for the all and archived query parameters.
     */
    @esx(a = "user/me/library/video")
    ert<MyLibraryVideoResponseModel> getVideoLibrary(@etl(a = "all") Boolean all, @etl(a = "archived") Boolean archived);

    @esx(a = "user/me/library/audio")
    ert<MyLibraryAudioResponseModel> getAudioLibrary(@etl(a = "all") Boolean all, @etl(a = "archived") Boolean archived);

    @esx(a = "user/me/library/series")
    ert<MyLibrarySeriesResponseModel> getSeriesLibrary(@etl(a = "all") Boolean all, @etl(a = "archived") Boolean archived);

    @esx(a = "user/me/followed-channels")
    ert<MyLibraryChannelResponseModel> getFollowedChannels(@etl(a = "all") Boolean all, @etl(a = "archived") Boolean archived);

    /**
     * Default argument helpers.
     */
    final class DefaultImpls {
        /**
         * Both of these helpers always pass null for all and archived, ignoring the arguments,
         * mask and marker.
         */
        public static ert getAudioLibrary$default(LibraryApi libraryApi, Boolean all, Boolean archived, int mask, Object marker) {
            return libraryApi.getAudioLibrary(null, null);
        }

        public static ert getFollowedChannels$default(LibraryApi libraryApi, Boolean all, Boolean archived, int mask, Object marker) {
            return libraryApi.getFollowedChannels(null, null);
        }
    }
}
