/*
 * Drives a playlist detail screen: it fills its view state from the Playlist it is given, shows
 * the name and tracks, and turns user actions (add, rename, delete, reorder, remove, play) into
 * playlist API calls through executeCall. Each call names a response class, and the @Subscribe
 * method that takes that class hides the loading indicator and applies the result to viewState and
 * the view. Several actions store their arguments in viewState before the call so the matching
 * handler can read them later, which means a handler always sees the most recently stored values.
 * Download status comes from the parent ActionPresenter while this presenter is registered as its
 * download listener.
 */
package unnamed

import com.drarafen.core.network.model.common.PlaylistContentNetworkModel
import com.drarafen.core.network.model.library.MyLibraryAudioResponseModel
import com.drarafen.core.network.model.playlist.request.PlaylistAddAudioRequestModel
import com.drarafen.core.network.model.playlist.request.PlaylistContentOrderRequest
import com.drarafen.core.network.model.playlist.request.PlaylistInfoUpdateRequest
import com.drarafen.core.network.model.playlist.response.PlaylistAddSongResponseModel
import com.drarafen.core.network.model.playlist.response.PlaylistContentDeletedResponseModel
import com.drarafen.core.network.model.playlist.response.PlaylistContentReorderedResponseModel
import com.drarafen.core.network.model.playlist.response.PlaylistDeletedResponse
import com.drarafen.core.network.model.playlist.response.PlaylistUpdateResponseModel
import com.drarafen.core.network.model.playlist.response.UserIndividualPlaylistResponseModel

/**
 * playlistUiList supplies only the starting values and the items used by playContent; later
 * content refreshes replace viewState.songList, not this list.
 */
class PlaylistDetailPresenter(
    private val playlistUiList: Playlist
): BasePresenter2<PlaylistView, PlaylistModel>(), ActionPresenter.DownloadListener {

    override fun createViewState(): PlaylistModel {
        return PlaylistModel()
    }

    override fun getParentPresenter(): ActionPresenter {
        return super.getParentPresenter() as ActionPresenter
    }

    /**
     * Copies the given playlist into viewState: songList is then sorted by albumId, while
     * songListBackup gets the items added in their incoming order.
     */
    override fun onFirstAttach() {
        viewState.let {
            it.playlistName = playlistUiList.name
            it.setSongList(playlistUiList.items)
            it.songList.sortWith(ContentIdSortComparator())
            it.playlistId = playlistUiList.id
            it.sortBy = playlistUiList.sortBy
            it.sortType = playlistUiList.sortType
            it.songListBackup.addAll(playlistUiList.items)
        }
    }

    override fun onAttach() {
        view.showPlaylistName(viewState.playlistName)
        view.showSongs(viewState.songList)
    }

    /**
     * Orders tracks by albumId ascending; the unchecked casts throw ClassCastException if the list
     * holds anything other than PlaylistTrack.
     */
    class ContentIdSortComparator<T>: Comparator<T> {
        override fun compare(obj1: T, obj2: T): Int {
            val playlist1Item = obj1 as PlaylistTrack
            val playlist2Item = obj2 as PlaylistTrack
            val y = playlist1Item.albumId
            val y1 = playlist2Item.albumId
            return y.compareTo(y1)
        }
    }

    /**
     * Compares the same albumId field as ContentIdSortComparator, so the first load and a server
     * refresh give the same order.
     */
    class ContentIdComparator<T>: Comparator<T> {
        override fun compare(obj1: T, obj2: T): Int {
            val playlist1Item = obj1 as PlaylistTrack
            val playlist2Item = obj2 as PlaylistTrack
            val y = playlist1Item.albumId
            val y1 = playlist2Item.albumId
            return y.compareTo(y1)
        }
    }

    /**
     * Pair with unregisterListener so the parent stops calling back into this presenter once the
     * screen no longer needs download status.
     */
    fun registerListener() {
        getParentPresenter().addDownloadListener(this)
    }

    fun unregisterListener() {
        getParentPresenter().removeDownloadListener(this)
    }

    /**
     * Maps each track's local file name to its download state; tracks that share a file name
     * collapse to one entry, and as with associate the last one wins.
     */
    override fun onDownloadServiceConnected(downloadServiceBinder: DownloadServiceBinder) {
        view.showDownloadStatus(downloadServiceBinder, viewState.songList.associate {
            Pair(it.playerItem.localFileName, DownloadHelper.getDownloadState(downloadServiceBinder, it.playerItem))
        })
    }

    /**
     * Builds the tracks the user could add: for every library album, each buy id is matched
     * against that album's audios, and the matching audio becomes a new PlaylistTrack with its
     * leading ids set to zero.
     */
    @Subscribe
    fun getAllAudioForAddSong(response: MyLibraryAudioResponseModel) {
        view.setLoadingVisible(false)

        val songList = ArrayList<PlaylistTrack>()
        // The exclusion keys are the durationMs values of tracks already in the playlist; the loop
        // below removes any candidate whose durationMs equals one of them, so existing values
        // [180, 240] drop a candidate with 240 and keep one with 200.
        val tempAlreadyPresentLibIds = viewState.songList.map { it.durationMs }
        val alreadyPresentLibIds = ListUtils.toArrayList(tempAlreadyPresentLibIds)
        alreadyPresentLibIds.sort()
        // A null library is treated as empty, so the view receives a playlist with no candidates
        // instead of the call failing.
        val libContents = response.library ?: arrayListOf()
        for (audioItem in libContents) {
            val listOfOwnedAudios = audioItem.buys?.map { it.buyId }
            for (buyId in ListUtils.toArrayList(listOfOwnedAudios)) {
                val newOwnedContent = ListUtils.toArrayList(audioItem.audios).filter {
                    it.audioId == buyId
                }
                // A buy with no matching audio in the same album adds nothing.
                if (newOwnedContent.isEmpty()) {
                    continue
                }
                // If an album lists the same audio id twice, only the first is used; if the buys
                // repeat an id, that track is added once per repeat.
                val audioInfo = newOwnedContent[0]
                val audioTrack = PlaylistTrack(
                    0L,
                    0L,
                    0L,
                    0L,
                    audioInfo.audioTitle ?: "",
                    NumberUtils.orZero(audioInfo.audioId),
                    audioInfo.artist ?: "",
                    audioItem.title ?: "",
                    audioItem.albumArtwork,
                    NumberUtils.orZero(audioInfo.durationSeconds),
                    AudioTrack.AudioTrackCompanion.fromAudioModel(audioItem.artist ?: "", audioItem.albumArtwork, audioInfo, 0L, false, false, false).playerItem,
                    false
                )
                songList.add(audioTrack)
            }
        }
        // drop songs that are already part of the playlist
        val iterator = songList.iterator()
        while(iterator.hasNext()) {
            val item = iterator.next()
            if (alreadyPresentLibIds.contains(item.durationMs)) {
                iterator.remove()
            }
        }

        // Only the tracks matter here: the playlist carries the current id but blank name and sort
        // fields.
        val allVideos = Playlist(
            viewState.playlistId,
            "",
            "",
            "",
            songList
        )
        view.showPlaylistDetail(allVideos, viewState.playlistId)
        // Notifies the parent with this presenter as the listener after the view has received its
        // new rows.
        getParentPresenter().notifyDownloadListener(this)
    }

    /**
     * Replaces viewState.songList with the server's contents, each converted through
     * PlaylistTrackFactory, sorts the result by albumId and shows it.
     */
    @Subscribe
    fun onGetPlaylistContent(responseModel: UserIndividualPlaylistResponseModel) {
        view.setLoadingVisible(false)
        viewState.songList.clear()
        viewState.setSongList(
            ListUtils.toArrayList(
                responseModel.contents?.map { PlaylistTrack.PlaylistTrackFactory.fromPlaylistContent(it as PlaylistContentNetworkModel) }
            )
        )
        viewState.songList.sortWith(ContentIdComparator())

        view.showSongs(viewState.songList)

        getParentPresenter().notifyDownloadListener(this)
    }

    /**
     * Sends all chosen audio ids in one request; the success handler then reloads the whole
     * playlist from the server instead of merging locally.
     */
    fun addSongs(list: ArrayList<Long>) {
        executeCall(
            ApiClient.instance.playlistApi.addToPlaylist(
                viewState.playlistId,
                PlaylistAddAudioRequestModel(list)
            ),
            PlaylistAddSongResponseModel::class.java
        )
    }

    @Subscribe
    fun onPlaylistSongsAddedResponse(response: PlaylistAddSongResponseModel) {
        view.setLoadingVisible(false)

        executeCall(
            ApiClient.instance.playlistApi.getPlaylist(
                viewState.playlistId
            ),
            UserIndividualPlaylistResponseModel::class.java
        )
    }

    fun showLoading() {
        view.showEmptyState()
    }

    fun showPlaylistName() {
        view.showRenameDialog(viewState.playlistName)
    }

    /**
     * The new name waits in newPlaylistName until onUpdateResponse confirms it, so a failed update
     * leaves playlistName unchanged; the sort fields are sent again from viewState so they stay as
     * they were.
     */
    fun renamePlaylist(playlistName: String) {
        viewState.newPlaylistName = playlistName
        executeCall(
            ApiClient.instance.playlistApi.updatePlaylist(
                viewState.playlistId,
                PlaylistInfoUpdateRequest(
                    playlistName,
                    viewState.sortBy,
                    viewState.sortType,
                    null
                )
            ),
            PlaylistUpdateResponseModel::class.java
        )
    }

    @Subscribe
    fun onUpdateResponse(response: PlaylistUpdateResponseModel) {
        view.setLoadingVisible(false)

        viewState.let {
            // A blank pending name means nothing to apply; clearing it afterwards stops a later
            // update response from applying the same name again.
            if (it.newPlaylistName.isNotBlank()) {
                it.playlistName = it.newPlaylistName
                view.showPlaylistName(it.playlistName)
                it.newPlaylistName = ""
            }
        }
    }

    fun showDeleteDialog() {
        view.showContent()
    }

    /**
     * The analytics event is logged as soon as the request is sent, whatever the response turns
     * out to be.
     */
    fun deletePlaylist() {
        executeCall(
            ApiClient.instance.playlistApi.deletePlaylist(
                viewState.playlistId
            ),
            PlaylistDeletedResponse::class.java
        )

        Analytics.logEvent(AnalyticsEvent.PlaylistDelete, null)
    }

    @Subscribe
    fun onDeletePlaylistResponse(response: PlaylistDeletedResponse) {
        view.setLoadingVisible(false)

        view.showProgress()
    }

    fun openSearch() {
        getParentPresenter().showTrailer()
    }

    /**
     * selectedIndex and scrollPosition hold the move until onSongReordered; only the target
     * position and lastModified go to the server, so moving from 2 to 5 sends 5.
     */
    fun reorderSong(lastModified: Long, moveFromPosition: Int, moveToPosition: Int) {
        viewState.selectedIndex = moveFromPosition
        viewState.scrollPosition = moveToPosition

        viewState.lastModified = lastModified

        executeCall(
            ApiClient.instance.playlistApi.reorderPlaylistContent(
                viewState.playlistId,
                viewState.lastModified,
                PlaylistContentOrderRequest(moveToPosition.toLong())
            ),
            PlaylistContentReorderedResponseModel::class.java
        )
    }

    @Subscribe
    fun onSongReordered(response: PlaylistContentReorderedResponseModel) {
        view.setLoadingVisible(false)

        viewState.let {
            // Resets both markers to -1 once the server confirms; songList itself is not reordered
            // by this handler.
            if (it.selectedIndex >= 0 && it.scrollPosition >= 0) {
                it.selectedIndex = -1
                it.scrollPosition = -1
            }
        }
    }

    /**
     * The id is saved so onSongRemoved knows which row to drop; the analytics bundle carries the
     * same id as content_id.
     */
    fun removeSong(songId: Long) {
        viewState.selectedSongId = songId
        executeCall(
            ApiClient.instance.playlistApi.deletePlaylistContent(
                viewState.playlistId,
                songId
            ),
            PlaylistContentDeletedResponseModel::class.java
        )

        val bundle = Analytics.createBundle()
        bundle.putLong("content_id", songId)
        Analytics.logEvent(AnalyticsEvent.PlaylistRemoveSong, bundle)
    }

    @Subscribe
    fun onSongRemoved(response: PlaylistContentDeletedResponseModel) {
        view.setLoadingVisible(false)

        var position = -1
        // Finds the first track whose trackId equals the saved id; with trackIds [7, 9, 12] and
        // saved id 9, index 1 is removed, and with no match position stays -1 and nothing changes.
        for (i in viewState.songList.indices) {
            if (viewState.songList[i].trackId == viewState.selectedSongId) {
                position = i
                break
            }
        }

        if (position >= 0) {
            viewState.songList.removeAt(position)
            // The view receives the index of the row that was removed.
            view.showSongCount(position)
        }
    }

    /**
     * Plays playlistUiList's own items, not a refreshed viewState.songList; a track that is not
     * found there starts playback at index 0.
     */
    fun playContent(playlistContent: PlaylistTrack) {
        val activePosition = playlistUiList.items.indexOf(playlistContent)
        ActionPresenter.startPlaybackWithDefaults(getParentPresenter(),
            ListUtils.toArrayList(playlistUiList.items.map { it.playerItem }),
            if (activePosition == -1) 0 else activePosition, false, 4
        )
    }

    /**
     * Gives the parent a Playlist built from the current viewState under the original id, along
     * with a one-item list holding only this track's player item.
     */
    fun playOnly(playlistContent: PlaylistTrack) {
        getParentPresenter().savePlaylistDownload(
            Playlist(
                playlistUiList.id,
                viewState.playlistName,
                viewState.sortBy,
                viewState.sortType,
                viewState.songList
            ),
            listOf(playlistContent.playerItem)
        )
    }
}
