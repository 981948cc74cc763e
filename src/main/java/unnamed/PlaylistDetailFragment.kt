/*
 * Drives a playlist's detail screen as the view for PlaylistDetailPresenter. Clicks, adapter
 * actions and dialog results are forwarded to the presenter, and the presenter calls back the
 * PlaylistView methods to render songs, open dialogs or leave. playlistUI must be assigned before
 * the presenter is created, because createPresenter reads that lateinit field. Dialogs are opened
 * through fragmentHelper; the add-song dialog gets a tag so that later download updates can find
 * it. The presenter's listener is registered only between onStart and onStop.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarafen.R
import com.drarafen.core.network.model.library.MyLibraryAudioResponseModel
import kotlinx.android.synthetic.main.fragment_playlist.*

class PlaylistDetailFragment : BaseHomeFragment<PlaylistView, PlaylistDetailPresenter>(), PlaylistAddSongDialog.Callback, PlaylistConfirmDialog.ConfirmListener, PlaylistOptionsDialog.PlaylistOptionsListener, PlaylistCreateDialog.CreateListener, PlaylistView, PlaylistAdapter.PlaylistActionListener {

    lateinit var playlistUI: Playlist

    // One adapter for the song rows; this fragment is its action listener, and it also receives
    // the ItemTouchHelper in onViewCreated.
    private val adapter = PlaylistAdapter()

    private val miniPlayerSpaceId = R.id.spaceMiniAudioPlayer


    override fun getLayoutId() = R.layout.fragment_playlist

    // Reports the mini-player spacer as this screen's primary view.
    override val primaryViewId: Int? get() {
        return miniPlayerSpaceId
    }

    // Reading playlistUI before it is assigned throws, as Kotlin does for any uninitialised
    // lateinit property.
    override fun createPresenter() = PlaylistDetailPresenter(playlistUI)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.listener = this
        imageViewPlaylistClose.setOnClickListener {
            activity?.onBackPressed()
        }

        // Requests the audio library with both arguments null, then hands the call and its
        // response class to the presenter's executeCall.
        imageViewPlaylistAddPage.setOnClickListener {

            (presenter as PlaylistDetailPresenter).executeCall(
                ApiClient.instance.libraryApi.getAudioLibrary(null, null),
                MyLibraryAudioResponseModel::class.java
            )

        }

        // Enables drag and swipe handling on the song list
        val callback = PlaylistItemTouchCallback(adapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        // The adapter gets the same helper that is attached to the song list below.
        adapter.touchHelper = itemTouchHelper
        recyclerViewPlaylistSongs.layoutManager = LinearLayoutManager(requireContext())
        itemTouchHelper.attachToRecyclerView(recyclerViewPlaylistSongs)
        recyclerViewPlaylistSongs.adapter = adapter

        buttonPlaylistExploreContent.setOnClickListener {

            (presenter as PlaylistDetailPresenter).openSearch()
        }

        // This menu button only calls showLoading on the presenter; the options dialog itself is
        // opened by showEmptyState.
        imageViewPlaylistMenu.setOnClickListener {

            (presenter as PlaylistDetailPresenter).showLoading()
        }
    }

    // Paired with onStop's unregister, so the presenter's listener stays registered only while the
    // fragment is started.
    override fun onStart() {
        super.onStart()
        (presenter as PlaylistDetailPresenter).registerListener()
    }

    override fun onStop() {
        super.onStop()
        (presenter as PlaylistDetailPresenter).unregisterListener()
    }


    override fun showPlaylistName(playlistName: String) {

        textViewPlaylistName.text = playlistName


    }

    // Both branches hand the list to the adapter; only the visibility of the empty page and of the
    // list differs.
    override fun showSongs(songList: ArrayList<PlaylistTrack>) {
        if (songList.size == 0) {
            adapter.setPlaylists(songList)
            linearLayoutPlaylistEmptyPage.visibility = View.VISIBLE
            recyclerViewPlaylistSongs.visibility = View.GONE
        } else {
            adapter.setPlaylists(songList)
            linearLayoutPlaylistEmptyPage.visibility = View.GONE
            recyclerViewPlaylistSongs.visibility = View.VISIBLE
        }
    }

    // Refreshes this screen's rows with the given map, then on a later turn of the view's queue
    // rebuilds a separate map for the tagged add-song dialog if one is found.
    override fun showDownloadStatus(binder: DownloadServiceBinder, downloadStatusMap: Map<String, DownloadStatus>) {
        adapter.downloadStatusMap = downloadStatusMap
        adapter.notifyDataSetChanged()
        // If the fragment has no view, nothing is posted and the dialog is not updated.
        view?.post {
            val dialog = fragmentHelper.findFragment("TAG_ADD_SONG_DIALOG") as PlaylistAddSongDialog?
            if (dialog == null) return@post
            // Mirrors the download states into the open add-song dialog
            val downloadStatusMap = dialog.playlist?.items?.associate {
                // Keys are each track's playerItem.localFileName, and values come from
                // DownloadHelper with the binder; two tracks with the same file name keep only the
                // later entry. A dialog whose playlist or items are null gets an empty map.
                it.playerItem.localFileName to DownloadHelper.getDownloadState(binder, it.playerItem)
            } ?: emptyMap()
            dialog.adapter.downloadStatuses = downloadStatusMap
            dialog.adapter.notifyDataSetChanged()
        }
    }

    override fun onSongsAdded(list: ArrayList<Long>) {

        (presenter as PlaylistDetailPresenter).addSongs(list)
    }

    override fun showPlaylistDetail(list: Playlist, playlistId: Long) {
        // This tag must match the one showDownloadStatus looks up.
        fragmentHelper.showDialog(PlaylistAddSongDialogBuilder(playlistId, list).build(), "TAG_ADD_SONG_DIALOG")
    }

    override fun showEmptyState() {

        // Opens the playlist options dialog built with its default settings.
        val playlistOptionsDialogListener = PlaylistOptionsDialogBuilder().build()
        fragmentHelper.showDialog(playlistOptionsDialogListener)
    }

    override fun onDeleteClicked() {

        (presenter as PlaylistDetailPresenter).showDeleteDialog()
    }

    override fun onRenameClicked() {

        (presenter as PlaylistDetailPresenter).showPlaylistName()
    }

    override fun showRenameDialog(playlistName: String) {
        // The create dialog is reused for renaming by seeding it with the current name;
        // onPlaylistCreated forwards the entered name to presenter.renamePlaylist rather than
        // creating a playlist.
        val renamePlaylistDialogListener = PlaylistCreateDialogBuilder(playlistName).build()
        fragmentHelper.showDialog(renamePlaylistDialogListener)
    }

    override fun onPlaylistCreated(playlistName: String) {
        (presenter as PlaylistDetailPresenter).renamePlaylist(playlistName)
    }

    override fun showContent() {

        // onConfirm, from ConfirmListener, asks the presenter to delete the playlist.
        val playlistConfirmDialogListener = PlaylistConfirmDialogBuilder().newInstance()
        fragmentHelper.showDialog(playlistConfirmDialogListener)
    }

    override fun onConfirm() {

        (presenter as PlaylistDetailPresenter).deletePlaylist()
    }

    override fun showProgress() {
        // Leaves the screen through the activity's back handling; nothing is drawn here.
        activity?.onBackPressed()
    }

    override fun onPlayRequested(playlistUIModel: PlaylistTrack) {
        (presenter as PlaylistDetailPresenter).playContent(playlistUIModel)
    }

    override fun onSongDeleted(songId: Long) {

        (presenter as PlaylistDetailPresenter).removeSong(songId)
    }

    // Passes the song id and both indices through unchanged.
    override fun onSongMoved(songId: Long, fromIndex: Int, toIndex: Int) {
        (presenter as PlaylistDetailPresenter).reorderSong(songId, fromIndex, toIndex)
    }

    // A download tap in the add-song dialog arrives here and is routed to presenter.playOnly.
    override fun onDownloadRequested(playlistContent: PlaylistTrack) {

        (presenter as PlaylistDetailPresenter).playOnly(playlistContent)
    }

    override fun showSongCount(songId: Int) {
        // The argument is used as an adapter position: notifyItemRemoved(3) animates removal of
        // the fourth row without rebinding the others.
        adapter.notifyItemRemoved(songId)
    }

    override fun onExploreClicked() {

        (presenter as PlaylistDetailPresenter).openSearch()
    }

}
