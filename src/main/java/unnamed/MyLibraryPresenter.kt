/*
 * Drives the "my library" screen. It keeps server results in a LibraryContentState and hands
 * navigation, playback and connectivity checks to a parent ActionPresenter. Attaching fires tagged
 * network calls. Results come back through @Subscribe handlers, chosen by response type; each one
 * stores a mapped ContentSeries list in the state, then redraws its section and the loading and
 * empty indicators. The isSynced flag picks what every section shows: the server lists held in
 * state, or the downloaded lists the parent presenter provides. Errors from the tagged library
 * calls only hide the loading indicator; any other error goes to the base presenter.
 */
package unnamed

import com.drarafen.core.network.model.common.ContentType
import com.drarafen.core.network.model.common.FileNetworkModel
import com.drarafen.core.network.model.library.MyLibraryAudioResponseModel
import com.drarafen.core.network.model.library.MyLibraryChannelResponseModel
import com.drarafen.core.network.model.library.MyLibrarySeriesDetailsResponseModel
import com.drarafen.core.network.model.library.MyLibrarySeriesResponseModel
import com.drarafen.core.network.model.library.MyLibraryVideoResponseModel
import com.drarafen.core.network.model.playlist.response.PlaylistCreationResponse
import com.drarafen.core.network.model.playlist.response.UserAllPlaylistResponseModel
import com.drarafen.core.network.model.playlist.response.UserIndividualPlaylistResponseModel

public class MyLibraryPresenter : BasePresenter2<MyLibraryView, LibraryContentState>() {
    override fun createViewState(): LibraryContentState? {
        return LibraryContentState()
    }

    override fun getParentPresenter(): BasePresenter<*, *>? {
        return getHomePresenter()
    }

    /**
     * Without a login the screen shows the parent's error and no request is sent. Otherwise the
     * followed-channels flag is cleared, because this method already fetches channels, and four
     * library requests start. They complete in any order, each through its own handler below.
     */
    override fun onFirstAttach() {
        super.onFirstAttach()
        if (!UserPreferences.INSTANCE.isLoggedIn()) {
            getHomePresenter().showError()
            return
        }
        refreshChannels = false
        executeCall(ApiClient.instance.libraryApi.getFollowedChannels(null, null)
                , MyLibraryChannelResponseModel::class.java, TAG_GET_FOLLOWED_CHANNELS_REQUEST)
        executeCall(ApiClient.instance.libraryApi.getSeriesLibrary(null, null),
                MyLibrarySeriesResponseModel::class.java, TAG_GET_SERIES_REQUEST)
        executeCall(ApiClient.instance.libraryApi.getAudioLibrary(null, null),
                MyLibraryAudioResponseModel::class.java, TAG_GET_AUDIO_REQUEST)
        executeCall(ApiClient.instance.libraryApi.getVideoLibrary(null, null),
                MyLibraryVideoResponseModel::class.java, TAG_GET_VIDEO_REQUEST)
    }

    /**
     * Runs on every attach: it logs the screen view, redraws from the current state and downloads,
     * then always reloads playlists. Followed channels are fetched again only when some caller has
     * set the shared companion flag.
     */
    override fun onAttach() {
        val bundle = Analytics.createBundle()
        bundle.putString("device_id", InstallIdentifier.getOrCreateInstallId())
        Analytics.logEvent(AnalyticsEvent.Screen.MyLibrary, bundle)
        refreshViews()
        if (refreshChannels) {
            // The flag is reset before the request goes out, so a request starts only once per
            // setRefreshChannels(true).
            refreshChannels = false
            executeCall(ApiClient.instance.libraryApi.getFollowedChannels(null, null)
                    , MyLibraryChannelResponseModel::class.java, TAG_GET_FOLLOWED_CHANNELS_REQUEST)
        }
        // The old playlists are dropped from the state before the fetch; onGetPlaylists then
        // replaces the list with the fresh response.
        getViewState().playlistLibrary.clear()
        executeCall(ApiClient.instance.playlistApi.getAllPlaylists(),
                UserAllPlaylistResponseModel::class.java, TAG_GET_PLAYLISTS_REQUEST)
    }

    /**
     * The parent is cast without a check, so this presenter must be attached under an
     * ActionPresenter or a ClassCastException is thrown.
     */
    private fun getHomePresenter(): ActionPresenter {
        return super.getParentPresenter() as ActionPresenter
    }

    public fun openContent(id: Long) {
        getHomePresenter().openContent(id)
    }

    public fun openChannel(id: Long) {
        getHomePresenter().openChannel(id)
    }

    @Subscribe
    public fun onGetMovie(responseModel: MyLibraryVideoResponseModel) {
        // A null library gives a null map result, which is passed straight to
        // ListUtils.toArrayList.
        getViewState().movies = ListUtils.toArrayList(responseModel.library?.map { from -> ContentSeries.ContentSeriesFactory.fromContent(from) })
        refreshVideoList()
        getView().setLoadingVisible(false)
        getView().setEmptyVisible(getViewState().isEmptyLibrary())
    }

    @Subscribe
    public fun onGetAudio(responseModel: MyLibraryAudioResponseModel) {
        getViewState().music = ListUtils.toArrayList(responseModel.library?.map { from -> ContentSeries.ContentSeriesFactory.fromContent(from) })
        refreshAudioList()
        getView().setLoadingVisible(false)
        getView().setEmptyVisible(getViewState().isEmptyLibrary())
    }

    @Subscribe
    public fun onGetSeries(responseModel: MyLibrarySeriesResponseModel) {
        getViewState().series = ListUtils.toArrayList(responseModel.series?.map { from -> ContentSeries.ContentSeriesFactory.fromContent(from) })
        refreshSeriesList()
        getView().setLoadingVisible(false)
        getView().setEmptyVisible(getViewState().isEmptyLibrary())
    }

    @Subscribe
    public fun onGetFollowedChannels(responseModel: MyLibraryChannelResponseModel) {
        // Channels carry no content items, so each row is built by hand: a null id becomes 0, and
        // a null name, logo or about becomes an empty string.
        getViewState().followedChannels = ListUtils.toArrayList(responseModel.map { channel ->
            ContentSeries(NumberUtils.orZero(channel.channelId), channel.channelName ?: "", ContentType.CHANNEL.typeName,
                    channel.logo ?: "", channel.about ?: "", ArrayList(), null, null, null, null, ArrayList(), null)
        })
        refreshChannelList()
        getView().setLoadingVisible(false)
        getView().setEmptyVisible(getViewState().isEmptyLibrary())
    }

    @Subscribe
    public fun onGetPlaylists(responseModel: UserAllPlaylistResponseModel) {
        // A playlist's cover is the album artwork of its first entry. A null or empty contents
        // list, or a first entry with no artwork, leaves the cover as "".
        getViewState().playlistLibrary = ListUtils.toArrayList(responseModel.map { playlist ->
            var imageUrl = ""
            val contents = playlist.contents
            if (!contents.isNullOrEmpty()) {
                val firstImageUrl = contents[0].content?.albumArtwork
                if (firstImageUrl != null) {
                    imageUrl = firstImageUrl
                }
            }
            ContentSeries(NumberUtils.orZero(playlist.id), playlist.name ?: "", ContentType.PLAYLIST.typeName,
                    imageUrl, "", ArrayList(), null, null, null, null, ArrayList(), null)
        })
        refreshPlaylistList()
        getView().setLoadingVisible(false)
        getView().setEmptyVisible(getViewState().isEmptyLibrary())
    }

    /**
     * The view calls take their flags in different orders. updateSectionOrder expects movie,
     * music, series, playlist, channel, while openFilter below starts with channel. Keep each
     * argument order exactly as it is.
     */
    public fun updateFilters(hasMovies: Boolean, hasMusic: Boolean, hasSeries: Boolean, hasPlaylist: Boolean, hasChannel: Boolean) {
        getViewState().isMovieFlagged = hasMovies
        getViewState().isMusicFlagged = hasMusic
        getViewState().isPlaylistFlagged = hasPlaylist
        getViewState().isSeriesFlagged = hasSeries
        getViewState().isChannelFlagged = hasChannel
        getView().updateSectionOrder(getViewState().isMovieFlagged, getViewState().isMusicFlagged, getViewState().isSeriesFlagged, getViewState().isPlaylistFlagged, getViewState().isChannelFlagged)
        getView().setFilterInverted(getViewState().hasAnyCategory())
        // Any filter change also leaves select mode.
        updateSelectionVisibility(false)
    }

    public fun onSettingsClicked() {
        getHomePresenter().showEmpty()
    }

    /**
     * The cloud and device toggles are exclusive: each click sets one flag and clears the other,
     * and a click on the mode already active does nothing.
     */
    public fun onCloudClicked() {
        if (!getViewState().isSynced) {
            getViewState().isSynced = true
            getViewState().isLoaded = false
            refreshViews()
        }
    }

    public fun onDeviceClicked() {
        if (!getViewState().isLoaded) {
            getViewState().isSynced = false
            getViewState().isLoaded = true
            refreshViews()
        }
    }

    /**
     * In device mode (isLoaded), albums and playlists queue all their local items from index 0.
     * Any other type plays only its first item, so it needs a non-empty playerItems list, since
     * first() throws on an empty one.
     */
    public fun onItemClick(content: ContentSeries) {
        if (getViewState().isLoaded) {
            if (content.type == ContentType.ALBUM.typeName || content.type == ContentType.PLAYLIST.typeName) {
                ActionPresenter.startPlaybackWithDefaults(getHomePresenter(), content.playerItems, 0, false, 6)
            } else {
                getHomePresenter().playItem(content.playerItems.first(), false)
            }
            return
        }
        if (content.type == ContentType.ALBUM.typeName) {
            // An album with no bought song has nothing to queue.
            if (content.playerItems.isNotEmpty()) {
                ActionPresenter.startPlaybackWithDefaults(getHomePresenter(), content.playerItems, 0, false, 6)
            }
        } else if (content.type == ContentType.SERIES.typeName) {
            executeCall(ApiClient.instance.libraryApi.getSeriesDetails(content.id),
                    MyLibrarySeriesDetailsResponseModel::class.java)
        } else if (content.type == ContentType.PLAYLIST.typeName) {
            if (!getHomePresenter().isOnline()) {
                getHomePresenter().showUnavailable()
            } else {
                executeCall(ApiClient.instance.playlistApi.getPlaylist(content.id),
                        UserIndividualPlaylistResponseModel::class.java)
            }
        } else {
            getHomePresenter().playItem(content.playerItems.first(), false)
        }
    }

    /**
     * Only when the parent has a downloads object is each item's local file passed to
     * sendNoPending and the stored download record, keyed by id and type, removed. The screen is
     * redrawn in every case.
     */
    public fun onRemoveFromLibrary(content: ContentSeries) {
        val downloads = getHomePresenter().downloads
        if (downloads != null) {
            for (item: OfflineContent in content.playerItems) {
                downloads.sendNoPending(item.localFileName)
            }
            DownloadPreferences.INSTANCE.removeDownload(content.id, content.type)
        }
        refreshViews()
    }

    public fun onFilterClicked() {
        getView().openFilter(getViewState().isChannelFlagged, getViewState().isMovieFlagged, getViewState().isMusicFlagged, getViewState().isPlaylistFlagged, getViewState().isSeriesFlagged)
    }

    public fun onExploreClicked() {
        getHomePresenter().showLoading()
    }

    public fun onPlaylistsClicked() {
        getView().showCreatePlaylistDialog()
    }


    public fun onSeriesClicked() {
        getHomePresenter().showTrailer()
    }

    public fun onAlbumsClicked() {
        getHomePresenter().showReviews()
    }

    public fun onChannelsClicked() {
        getHomePresenter().showSynopsis()
    }

    public fun onMoviesClicked() {
        getHomePresenter().showCast()
    }

    public fun onSearchClicked() {
        if (getHomePresenter().isOnline()) {
            getHomePresenter().loadCategories()
        } else {
            getHomePresenter().showUnavailable()
        }
    }

    /**
     * Select mode is possible only in device mode. For example, isLoaded false with visible true
     * gives false. The result is stored in isRefreshing.
     */
    public fun updateSelectionVisibility(visible: Boolean) {
        getViewState().isRefreshing = getViewState().isLoaded && visible
        getView().setSelectMode(getViewState().isRefreshing)
    }

    @Subscribe
    public fun onMyLibrarySeriesDetailsResponse(responseModel: MyLibrarySeriesDetailsResponseModel) {
        getView().setLoadingVisible(false)
        responseModel.seasons?.let {
            it.firstOrNull()?.let {
                it.episodes?.let {
                    it.firstOrNull()?.let {
                        // The title pads the episode number to two digits: episode 3 titled
                        // "Pilot" gives "03. Pilot", a null number gives "00.", and 123 stays
                        // "123". A null title appears as "null" through the string template.
                        getHomePresenter().playItem(OfflineContent.create("${NumberUtils.orZero(it.episodeNumber).toString().padStart(2, '0')}. ${it.title}",
                                "", it.cover ?: "", it.internalUrl ?: "",
                                it.files?.firstOrNull({
                                    it.type == FileNetworkModel.Type.MEDIA
                                            && it.extension == FileNetworkModel.Extension.MP4
                                }) ?: FileNetworkModel()
                                , false, NumberUtils.orZero(it.episodeId), ContentType.EPISODE), false)
                    }
                }
            }
        }
    }

    @Subscribe
    fun onGetPlaylistContent(responseModel: UserIndividualPlaylistResponseModel) {
        getView().setLoadingVisible(false)
        // Entries whose content is null are skipped; every other entry becomes a player item
        // through AudioTrack.
        val items: ArrayList<OfflineContent> = ListUtils.toArrayList(responseModel.contents?.mapNotNull { content ->
            content.content?.let { audio ->
                AudioTrack.AudioTrackCompanion.fromAudioModel(audio.audioTitle ?: "", audio.albumArtwork, audio, 0L, false, false, false).playerItem
            }
        })
        // With nothing playable, the playlist screen opens instead, using id 0 when the response
        // id is null. Otherwise playback starts at the first track.
        if (items.isEmpty()) {
            openPlaylist(NumberUtils.orZero(responseModel.id))
        } else {
            ActionPresenter.startPlaybackWithDefaults(getHomePresenter(), items, 0, false, 6)
        }
    }

    public fun openPlaylist(id: Long) {
        getHomePresenter().openPlaylist(id)
    }

    @Subscribe
    public fun onNewPlaylistCreated(response: PlaylistCreationResponse) {
        getView().setLoadingVisible(false)
        val id: Long = NumberUtils.orZero(response.id)
        getHomePresenter().openPlaylist(id)
    }

    @Subscribe
    override fun onErrorResponse(networkError: NetworkError) {
        // These tags match only the requests from onFirstAttach and onAttach. The loading spinner
        // is hidden and the error is swallowed, so a failed section just keeps its previous list.
        when (networkError.tag) {
            TAG_GET_AUDIO_REQUEST,
            TAG_GET_FOLLOWED_CHANNELS_REQUEST,
            TAG_GET_PLAYLISTS_REQUEST,
            TAG_GET_SERIES_REQUEST,
            TAG_GET_VIDEO_REQUEST -> {
                getView().setLoadingVisible(false)
                return
            }
        }
        super.onErrorResponse(networkError)
    }

    /**
     * Redraws every section from the current mode, then the empty and filter indicators. Select
     * mode is switched off before the section order and mode toggles are updated.
     */
    private fun refreshViews() {
        refreshVideoList()
        refreshAudioList()
        refreshSeriesList()
        refreshPlaylistList()
        refreshChannelList()
        getView().setEmptyVisible(getViewState().isEmptyLibrary())
        getView().setFilterInverted(getViewState().hasAnyCategory())
        updateSelectionVisibility(false)
        getView().updateSectionOrder(getViewState().isMovieFlagged, getViewState().isMusicFlagged, getViewState().isSeriesFlagged, getViewState().isPlaylistFlagged, getViewState().isChannelFlagged)
        getView().setCloudSelected(getViewState().isSynced)
        getView().setDeviceSelected(getViewState().isLoaded)
    }

    private fun refreshVideoList() {
        if (getViewState().isSynced) {
            getView().setMovies(getViewState().movies)
        } else {
            getView().setMovies(getHomePresenter().getDownloadedMovies())
        }
    }

    private fun refreshAudioList() {
        if (getViewState().isSynced) {
            getView().setAlbums(getViewState().music)
        } else {
            getView().setAlbums(getHomePresenter().getDownloadedAlbums())
        }
    }

    private fun refreshSeriesList() {
        if (getViewState().isSynced) {
            getView().setSeries(getViewState().series)
        } else {
            getView().setSeries(getHomePresenter().getDownloadedSeries())
        }
    }

    private fun refreshPlaylistList() {
        if (getViewState().isSynced) {
            getView().setPlaylists(getViewState().playlistLibrary)
        } else {
            getView().setPlaylists(getHomePresenter().getDownloadedPlaylists())
        }
    }

    private fun refreshChannelList() {
        if (getViewState().isSynced) {
            getView().setChannels(getViewState().followedChannels)
        } else {
            // Channels have no downloaded form, so device mode always shows an empty channel
            // section.
            getView().setChannels(ArrayList())
        }
    }

    /**
     * Reports the parent presenter's online state; login status is not checked here.
     */
    public fun isAuthenticated(): Boolean {
        return getHomePresenter().isOnline()
    }

    /**
     * The request tags are used both when calls are sent and when onErrorResponse picks errors
     * out.
     */
    companion object Companion {

        private const val TAG_GET_FOLLOWED_CHANNELS_REQUEST = "TAG_GET_FOLLOWED_CHANNELS_REQUEST"
        private const val TAG_GET_SERIES_REQUEST = "TAG_GET_SERIES_REQUEST"
        private const val TAG_GET_AUDIO_REQUEST = "TAG_GET_AUDIO_REQUEST"
        private const val TAG_GET_VIDEO_REQUEST = "TAG_GET_VIDEO_REQUEST"
        private const val TAG_GET_PLAYLISTS_REQUEST = "TAG_GET_PLAYLISTS_REQUEST"

        /**
         * The flag lives in the companion object, so one value is shared by every instance;
         * whichever instance attaches next consumes it.
         */
        private var refreshChannels: Boolean = false

        fun setRefreshChannels(value: Boolean) {
            refreshChannels = value
        }
    }
}
