/*
 * Drives a search screen: it wires the query box, category list, result list, chips and filter
 * icons to SearchPresenter, and implements SearchView so the presenter can push state back. Typing
 * is debounced through a Handler: each change cancels the pending searchRunnable and reposts it,
 * and the runnable calls the presenter's search once the query is longer than two characters.
 * Results arrive through the show callbacks, each filling one per-type SearchItemAdapter and
 * appending it to resultAdapter, which is only redrawn when refreshItems runs. The fragment
 * switches between category list, result list and empty layout by toggling their visibility.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarafen.core.network.model.common.ContentType
import com.drarafen.feature.home.search.ContentTypeChip
import com.drarafen.feature.home.search.GenreTypeChip
import kotlinx.android.synthetic.main.fragment_search.*

class SearchFragment : BaseHomeFragment<SearchView, SearchPresenter>(),
        SearchView,
        CategoryAdapter.OnCategoryClickListener,
        SearchCategoryAdapter.OnContentTypeClickListener,
        SearchItemAdapter.OnSearchItemClickListener,
        SearchFilterDialog.SearchFilterListener,
        ContentTypeChip.ContentTypeListener,
        GenreTypeChip.GenreListener {


    // Set while the query text is filled in programmatically, so the watcher skips one change
    private var ignoreTextChange = false
    private var searchPending = false
    private var filterEnabled = false

    // One item adapter per content type; a show callback fills one and appends it to resultAdapter
    // as a result section.
    private val movieList = SearchItemAdapter(ContentType.MOVIE)
    private val albumList = SearchItemAdapter(ContentType.ALBUM)
    private val audioList = SearchItemAdapter(ContentType.AUDIO)
    private val seriesList = SearchItemAdapter(ContentType.SERIES)
    private val episodeList = SearchItemAdapter(ContentType.EPISODE)
    private val seasonList = SearchItemAdapter(ContentType.SEASON)
    private val channelList = SearchItemAdapter(ContentType.CHANNEL)

    private val resultAdapter = SearchResultAdapter()
    private val categoryAdapter = SearchCategoryAdapter()

    // Milliseconds the text must stay unchanged before searchRunnable fires.
    private val debounceDelay = 1000L
    // Created without a Looper argument, so it posts to the looper of the thread constructing the
    // fragment, and searchRunnable runs there.
    private val handler = Handler()
    // Latest raw text from the watcher, untrimmed; read by searchRunnable and returned by
    // getSource.
    private var query = ""
    // Must be assigned before createPresenter runs, otherwise reading this lateinit property
    // throws UninitializedPropertyAccessException.
    lateinit var categoryUIModelList: ArrayList<Tag>


    override fun createPresenter(): SearchPresenter {
        return SearchPresenter(categoryUIModelList)
    }

    override fun getLayoutId(): Int {
        return 2131558512
    }

    override val isNavigationVisible: Boolean get() {
        return filterEnabled
    }

    private val searchRunnable = object : Runnable {
        override fun run() {
            searchPending = false
            // Queries of one or two characters are dropped: "ab" has length 2 and is not searched,
            // "abc" has length 3 and is.
            if (query.length > 2) {
                (presenter as SearchPresenter).search(query)
            }
        }
    }

    // Debounces typing: the search only runs once the text has been stable for debounceDelay
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Every accepted change cancels the pending search first, so typing "a", "ab", "abc"
        // within one second leaves only the last post, which fires 1000 ms after the final
        // keystroke.
        override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            if (!ignoreTextChange) {
                handler.removeCallbacks(searchRunnable)
                query = s.toString()
                // The emptiness test trims, while query keeps spaces, so "   " clears the query,
                // but " ab" (length 3) is still posted and passes the length check.
                if (editTextSearch.text.toString().trim().isNotEmpty()) {
                    handler.postDelayed(searchRunnable, debounceDelay)
                    imageViewCloseSearchIcon.visibility = View.VISIBLE
                } else {
                    imageViewCloseSearchIcon.visibility = View.GONE
                    (presenter as SearchPresenter).clearQuery()
                }
            } else
                ignoreTextChange = false
        }
    }

    // Listeners are attached before the text watcher, so the first text change already finds the
    // adapters and icons set up.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resultAdapter.itemListener = this
        categoryAdapter.adapterListener = this
        categoryAdapter.categoryListener = this
        recyclerViewSearchLayoutCategorySections.layoutManager = LinearLayoutManager(context)
        recyclerViewSearchLayoutCategorySections.adapter = categoryAdapter
        recyclerViewSearchLayoutResultSections.layoutManager = LinearLayoutManager(context)
        recyclerViewSearchLayoutResultSections.adapter = resultAdapter
        textViewSearchCancel.setOnClickListener {
            (presenter as SearchPresenter).refreshView()
        }
        chipSearchContentType.setListener(this)
        chipSearchGenre.setListener(this)
        // Clearing the text goes through the watcher, which hides this icon and calls clearQuery
        // on the presenter.
        imageViewCloseSearchIcon.setOnClickListener {
            editTextSearch.setText("")
        }
        // Both filter icons share one listener; showSelection decides which of the two is visible.
        val filterIconListener = View.OnClickListener {
            (presenter as SearchPresenter).updateFilters()
        }
        imageViewSearchFilterIcon.setOnClickListener(filterIconListener)
        imageViewSearchFilterIconWhite.setOnClickListener(filterIconListener)
        editTextSearch.addTextChangedListener(textWatcher)
    }


    override fun onCategoryClick(category: Tag) {
        // Maps the tag type to a chip label: VIDEO gives "Movie", AUDIO "Music", SERIES "Series",
        // any other type an empty label, and the chip is shown in every case.
        chipSearchContentType.setContentTypeString(
                when (category.type) {
                    ContentType.VIDEO.typeName -> "Movie"
                    ContentType.AUDIO.typeName -> "Music"
                    ContentType.SERIES.typeName -> "Series"
                    else -> ""
                }
        )
        chipSearchContentType.visibility = View.VISIBLE
        chipSearchGenre.setGenre(category.name)
        chipSearchGenre.visibility = View.VISIBLE
        (presenter as SearchPresenter).selectCategory(category)
    }

    override fun onContentTypeClick(type: ContentType) {
        chipSearchContentType.setContentType(type)
        chipSearchContentType.visibility = View.VISIBLE
        (presenter as SearchPresenter).selectContentType(type)
    }

    // Each tag is routed by type to the audio, video or series sub-adapter; tags of any other type
    // stay only in sections.
    override fun showCategories(listOfCategory: ArrayList<Tag>) {
        categoryAdapter.sections = listOfCategory
        categoryAdapter.sections.forEach {
            when (it.type) {
                ContentType.AUDIO.typeName -> {
                    categoryAdapter.audioAdapter.addCategory(it)
                }
                ContentType.VIDEO.typeName -> {
                    categoryAdapter.videoAdapter.addCategory(it)
                }
                ContentType.SERIES.typeName -> {
                    categoryAdapter.seriesAdapter.addCategory(it)
                }
            }
        }
        categoryAdapter.notifyDataSetChanged()
    }

    override fun showMovies(listOfMovie: ArrayList<Track>) {
        movieList.setItems(listOfMovie)
        addResultSection(movieList)
    }

    override fun showAlbums(listOfAlbums: ArrayList<Track>) {
        albumList.setItems(listOfAlbums)
        addResultSection(albumList)
    }

    override fun showAudio(listOfAudio: ArrayList<Track>) {
        audioList.setItems(listOfAudio)
        addResultSection(audioList)
    }

    override fun showEpisodes(listOfEpisode: ArrayList<Track>) {
        episodeList.setItems(listOfEpisode)
        addResultSection(episodeList)
    }

    override fun showSeasons(listOfSeason: ArrayList<Track>) {
        seasonList.setItems(listOfSeason)
        addResultSection(seasonList)
    }

    override fun showChannels(listOfChannel: ArrayList<Track>) {
        channelList.setItems(listOfChannel)
        addResultSection(channelList)
    }

    // Only appends; the list is redrawn later by refreshItems, and sections show in the order the
    // show callbacks were called.
    private fun addResultSection(section: SearchItemAdapter) {
        resultAdapter.searchItemAdapters.add(section)
    }

    // Switches to the result list and redraws it with the sections appended since the last clear.
    override fun refreshItems() {
        layout_empty.visibility = View.GONE
        recyclerViewSearchLayoutCategorySections.visibility = View.GONE
        recyclerViewSearchLayoutResultSections.visibility = View.VISIBLE
        resultAdapter.notifyDataSetChanged()
    }

    // Despite the name, this also brings the category list back and hides the results.
    override fun hideEmptyState() {
        layout_empty.visibility = View.GONE
        recyclerViewSearchLayoutCategorySections.visibility = View.VISIBLE
        recyclerViewSearchLayoutResultSections.visibility = View.GONE
    }

    override fun showProgress() {
        activity?.onBackPressed()
    }

    override fun onClose2() {
        (presenter as SearchPresenter).clearFilters()
    }

    override fun onClose() {
        (presenter as SearchPresenter).resetGenre()
    }

    override fun hideProgress() {
        chipSearchGenre.visibility = View.GONE
    }

    override fun resetContentType() {
        chipSearchContentType.visibility = View.GONE
    }

    // Empties the item lists of the album, audio, series, episode, season and channel adapters and
    // removes every section from resultAdapter, ready for a new batch.
    override fun hideRetry() {
        albumList.items.clear()
        audioList.items.clear()
        seriesList.items.clear()
        episodeList.items.clear()
        seasonList.items.clear()
        channelList.items.clear()
        resultAdapter.searchItemAdapters.clear()
    }

    override fun onSearchFiltersApplied(list: ArrayList<Boolean>, contentType: ContentType?) {
        (presenter as SearchPresenter).applyFilters(list, contentType)
    }

    // The list is read by position at indices 0 to 9, so it needs at least ten entries or list
    // access throws IndexOutOfBoundsException.
    override fun setFilterStates(list: ArrayList<Boolean>, contentType: ContentType) {
        fragmentHelper.showDialog(SearchFilterDialogBuilder.newInstance(
                list[0],
                list[1],
                list[2],
                list[3],
                list[4],
                list[5],
                list[6],
                list[7],
                list[8],
                list[9],
                contentType
        ))
    }

    // Shows only the empty layout, hiding both lists.
    override fun showEmptyView() {
        layout_empty.visibility = View.VISIBLE
        recyclerViewSearchLayoutCategorySections.visibility = View.GONE
        recyclerViewSearchLayoutResultSections.visibility = View.GONE
    }

    // Channels go to onSearchItemClicked; episodes, seasons and audio pass their duration to
    // selectGenreId, and every other type passes trackId.
    override fun onItemClick(searchItemUi: Track) {
        if (searchItemUi.type == ContentType.CHANNEL.typeName) {
            (presenter as SearchPresenter).onSearchItemClicked(searchItemUi)
        } else if (searchItemUi.type == ContentType.EPISODE.typeName || searchItemUi.type == ContentType.SEASON.typeName || searchItemUi.type == ContentType.AUDIO.typeName) {
            (presenter as SearchPresenter).selectGenreId(searchItemUi.duration)
        } else
            (presenter as SearchPresenter).selectGenreId(searchItemUi.trackId)
    }

    // Sets ignoreTextChange before setText so the watcher skips this one change and no debounced
    // search is posted; blank titles leave the box untouched.
    override fun showTitle(query: String) {
        if (query.trim().isNotEmpty()) {
            ignoreTextChange = true
            imageViewCloseSearchIcon.visibility = View.VISIBLE
            editTextSearch.setText(query)
        }
    }

    // A null subtitle hides the genre chip; any other value, even an empty one, is shown on it.
    override fun showSubtitle(subtitle: String?) {
        if (subtitle != null) {
            chipSearchGenre.setGenre(subtitle)
            chipSearchGenre.visibility = View.VISIBLE
        } else chipSearchGenre.visibility = View.GONE
    }

    override fun selectContentType(type: ContentType?) {
        if (type != null) {
            chipSearchContentType.setContentType(type)
            chipSearchContentType.visibility = View.VISIBLE
        } else chipSearchContentType.visibility = View.GONE
    }

    // Returns the last text seen by the watcher, not the presenter's state.
    override fun getSource(): String {
        return query
    }

    // Three states: showContent shows the regular filter icon, a null or blank source hides both
    // icons, and any other source shows the white icon.
    override fun showSelection(showContent: Boolean, source: String?) {
        if (showContent) {
            imageViewSearchFilterIcon.visibility = View.VISIBLE
            imageViewSearchFilterIconWhite.visibility = View.GONE
        } else if (source.isNullOrBlank()) {
            imageViewSearchFilterIcon.visibility = View.GONE
            imageViewSearchFilterIconWhite.visibility = View.GONE
        } else {
            imageViewSearchFilterIcon.visibility = View.GONE
            imageViewSearchFilterIconWhite.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
