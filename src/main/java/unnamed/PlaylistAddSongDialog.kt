/*
 * Shows a playlist's tracks in a dialog, filters them with a debounced text search, and reports
 * picks, download taps and explore taps to a host that implements Callback. Text changes in the
 * edit field post searchRunnable on handler. The runnable filters playlist items into a new list,
 * and setResults pushes that list into the adapter. refreshSongs shows the unfiltered list.
 * playlist must be assigned before onViewCreated runs, because refreshSongs reads it there; a null
 * playlist shows the empty page.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarafen.R
import kotlinx.android.synthetic.main.dialog_playlist_add_song.*

class PlaylistAddSongDialog : CenterDialogFragment(), PlaylistAddSongAdapter.PlaylistSongListener {

    private var searchScheduled = false

    // addSelectedSongs scans all of this playlist's items, not only the rows the current search
    // shows.
    @JvmField
    var playlist: Playlist? = null

    // When true, the next onTextChanged skips searching and clears the flag, so exactly one text
    // change bypasses the search.
    var ignoreTextChange = false

    @JvmField
    var songId: Long? = 0L

    // Public so the hosting fragment can push download statuses into it and refresh it.
    var adapter = PlaylistAddSongAdapter()

    // Quiet period after the last keystroke before filtering runs.
    private val debounceMs = 1_000L

    private val handler = Handler()

    // Latest raw text seen by the watcher; searchRunnable reads it when it fires, not when it was
    // posted.
    var queryString = ""

    // Filters the playlist items by title, album or artist name
    private val searchRunnable = Runnable {
        searchScheduled = false
        // The query is not trimmed, so a trailing space is part of it. Matching is a
        // case-insensitive substring test: query "ROCK" keeps a track whose album name is "Soft
        // Rock Hits".
        val query = queryString

        val filtered = ArrayList<PlaylistTrack>()

        ListUtils.orEmpty(playlist?.items).forEach { item ->
            if (item.title.contains(query, ignoreCase = true) || item.albumName.contains(query, ignoreCase = true) || item.artistName.contains(
                    query,
                    ignoreCase = true
                )
            ) {

                filtered.add(item)
            }
        }

        setResults(filtered)
    }
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!ignoreTextChange) {
                // Cancelling first makes this a debounce: typing "a", "ab", "abc" within a second
                // leaves one pending search, which runs 1000 ms after the last key with "abc".
                handler.removeCallbacks(searchRunnable)
                queryString = s.toString()
                val searchQuery = editTextPlaylistAddSong.text.toString()
                // The test trims, so whitespace-only text such as "  " counts as empty and
                // restores the full list at once instead of searching.
                if (searchQuery.trim().isNotEmpty()) {
                    // Search only after the user stops typing
                    handler.postDelayed(searchRunnable, debounceMs)
                    imageViewClearPlaylistAddSongIcon.visibility = View.VISIBLE
                } else {
                    imageViewClearPlaylistAddSongIcon.visibility = View.GONE
                    queryString = ""
                    refreshSongs()
                }
            } else {
                ignoreTextChange = false
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }


    override val layoutResId = R.layout.dialog_playlist_add_song

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editTextPlaylistAddSong.addTextChangedListener(textWatcher)
        imageViewClearPlaylistAddSongIcon.setOnClickListener {
            // Setting empty text fires the watcher, which takes the empty branch, hides this icon
            // and restores the full list.
            editTextPlaylistAddSong.setText("")
        }
        imageViewPlaylistAddSongClose.setOnClickListener {
            dismiss()
        }

        recyclerViewPlaylistAddSong.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewPlaylistAddSong.adapter = adapter
        adapter.listener = this

        buttonPlaylistAddSongExploreContent.setOnClickListener {

            // The host is cast to Callback; if findHost returns null, the click does nothing.
            val listener = findHost<Any>() as PlaylistAddSongDialog.Callback?

            listener?.onExploreClicked()

        }
        buttonPlayListAddSong.setOnClickListener {
            addSelectedSongs()
        }
        // Fills the list from playlist as soon as the views exist.
        refreshSongs()
    }

    override fun onDestroyView() {
        // A pending search would call setResults on views that are gone, so it is cancelled here.
        handler.removeCallbacks(searchRunnable)
        searchScheduled = false
        super.onDestroyView()
    }


    // Replaces the adapter's list wholesale and toggles layout_empty, which is a different empty
    // view from the one refreshSongs uses for a playlist with no tracks.
    fun setResults(items: ArrayList<PlaylistTrack>) {
        adapter.arraylistOfPlaylist = items
        adapter.notifyDataSetChanged()
        if (items.isEmpty()) {
            layout_empty.visibility = View.VISIBLE
            recyclerViewPlaylistAddSong.visibility = View.GONE
            return
        }
        layout_empty.visibility = View.GONE
        recyclerViewPlaylistAddSong.visibility = View.VISIBLE
    }

    fun refreshSongs() {
        if (playlist?.items == null || playlist?.items.isNullOrEmpty()) {
            recyclerViewPlaylistAddSong.visibility = View.GONE
            linearLayoutPlaylistAddSongEmptyPage.visibility = View.VISIBLE
        } else {
            setResults(ListUtils.toArrayList(playlist?.items))
            linearLayoutPlaylistAddSongEmptyPage.visibility = View.GONE
        }
    }


    fun addSelectedSongs() {
        val selectedSongs = ArrayList<Long>()
        // Collects each selected item's durationMs from the whole playlist, so selections hidden
        // by the current filter are still included.
        ListUtils.orEmpty(playlist?.items).forEach {
            if (it.selected) {
                selectedSongs.add(it.durationMs)
            }
        }
        if (selectedSongs.isNotEmpty()) {
            // Logs one AddToPlaylist event per collected value under content_id, before the host
            // is told.
            selectedSongs.forEach {
                val bundle = Analytics.createBundle()
                bundle.putLong("content_id", it)
                Analytics.logEvent(AnalyticsEvent.AddToPlaylist, bundle)
            }
            val listener = findHost<Any>() as PlaylistAddSongDialog.Callback?
            listener?.onSongsAdded(selectedSongs)
        }
        // The dialog closes whether or not anything was selected.
        dismiss()
    }

    // Adapter callback, forwarded unchanged to the host's onDownloadRequested.
    override fun onDownloadClick(playlistContent: PlaylistTrack) {
        val listener = findHost<Any>() as PlaylistAddSongDialog.Callback?
        listener?.onDownloadRequested(playlistContent)
    }


    interface Callback {
        fun onSongsAdded(list: ArrayList<Long>)
        fun onDownloadRequested(playlistContent: PlaylistTrack)
        fun onExploreClicked()
    }
}
