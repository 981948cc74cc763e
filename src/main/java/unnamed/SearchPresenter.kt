package unnamed

import android.os.Bundle
import com.drarafen.core.network.model.common.ContentType
import com.drarafen.core.network.model.search.GetTagResponse
import com.drarafen.core.network.model.search.SearchResultResponse
import java.util.ArrayList

/**
 * Drives the search screen: runs content searches from the query, content type, genre and filter
 * flags kept in the ContentModel view state, and shows each result section.
 */
class SearchPresenter(private val categoryUiList: ArrayList<Tag>) : BasePresenter2<SearchView, ContentModel>() {

    override fun createViewState() = ContentModel()

    override fun getParentPresenter(): BasePresenter<*, *>? = homePresenter

    /**
     * Throws ClassCastException if the parent presenter is not an ActionPresenter.
     */
    private val homePresenter: ActionPresenter get() = super.getParentPresenter() as ActionPresenter

    override fun onFirstAttach() {
        viewState.categories = categoryUiList
        view.showCategories(categoryUiList)
    }

    override fun onAttach() {
        val bundle = Analytics.createBundle()
        bundle.putString("device_id", InstallIdentifier.getOrCreateInstallId())
        Analytics.logEvent(AnalyticsEvent.Screen.Search, bundle)
        view.showTitle(viewState.query ?: "")
        view.showSubtitle(viewState.description)
        view.selectContentType(viewState.contentType)

        // Lists kept in the view state are shown again on re-attach without a new request, but
        // only if at least one list holds items.
        var showEmpty = true
        if (!viewState.featuredItems.isNullOrEmpty()) {
            showEmpty = false
        }
        if (!viewState.newItems.isNullOrEmpty()) {
            showEmpty = false
        }
        if (!viewState.trendingItems.isNullOrEmpty()) {
            showEmpty = false
        }
        if (!viewState.recentItems.isNullOrEmpty()) {
            showEmpty = false
        }
        if (!viewState.suggestedItems.isNullOrEmpty()) {
            showEmpty = false
        }
        if (!viewState.relatedItems.isNullOrEmpty()) {
            showEmpty = false
        }
        if (!showEmpty) {
            view.refreshItems()
            view.showSelection(viewState.hasContent(), viewState.query)
        }
    }

    fun selectContentType(type: ContentType) {
        // Lists are cleared before the type changes so results for the old type are not shown
        // while the new search runs.
        viewState.clearLists()
        viewState.contentType = type
        view.hideRetry()
        search(viewState.query ?: "")
    }

    fun selectCategory(type: Tag) {
        val bundle = Analytics.createBundle()
        bundle.putString("content_type", type.name)
        bundle.putLong("genre_id", type.id)
        Analytics.logEvent(AnalyticsEvent.GenreSelected, bundle)

        viewState.clearLists()
        viewState.description = type.name
        viewState.timestamp = type.id
        // There is no else branch, so a category with any other content type keeps the current
        // content type.
        when (type.type) {
            ContentType.AUDIO.typeName -> viewState.contentType = ContentType.AUDIO
            ContentType.VIDEO.typeName -> viewState.contentType = ContentType.VIDEO
            ContentType.SERIES.typeName -> viewState.contentType = ContentType.SERIES
        }
        view.hideRetry()
        search(viewState.query ?: "")
    }

    fun search(query: String) {
        viewState.query = query
        view.hideRetry()
        viewState.clearLists()
        val call = ApiClient.instance.searchApi.searchContent(viewState.query, viewState.getContentTypeNames(), viewState.timestamp, viewState.getTagTypeIds(), null, 50, null)
        executeCall(call, SearchResultResponse::class.java, null)
    }

    @Subscribe
    fun onTagsItem(response: GetTagResponse) {
        view.setLoadingVisible(false)
        // Tags with a null id get 0, and null names or types become empty strings.
        viewState.sections = ListUtils.toArrayList(response.map { Tag2(NumberUtils.orZero(it.id), it.name ?: "", it.description ?: "") })
    }

    @Subscribe
    fun onSearchResult(response: SearchResultResponse) {
        // Results for a query that is no longer entered are ignored
        if (view.source == viewState.query) {
            // Stays true only if every section below is missing or empty.
            var isEmpty = true
            if (response.contentData?.album != null && NumberUtils.orZero(response.contentData!!.album?.list?.size) > 0) {
                val items = response.contentData!!.album?.list?.map { Track.Companion.from(it) }
                val list = ListUtils.toArrayList(items)
                viewState.featuredItems = list
                view.showAlbums(list)
                isEmpty = false
            }
            if (response.contentData?.movie != null && NumberUtils.orZero(response.contentData!!.movie?.list?.size) > 0) {
                val items = response.contentData!!.movie?.list?.map { Track.Companion.from(it) }
                val list = ListUtils.toArrayList(items)
                viewState.newItems = list
                view.showMovies(list)
                isEmpty = false
            }
            if (response.contentData?.audio != null && NumberUtils.orZero(response.contentData!!.audio?.list?.size) > 0) {
                val items = response.contentData!!.audio?.list?.map { Track.Companion.from(it) }
                val list = ListUtils.toArrayList(items)
                viewState.trendingItems = list
                view.showAudio(list)
                isEmpty = false
            }
            // This section is judged by its total rather than its item count, so a positive total
            // still counts as a hit even when no items came back.
            if (response.contentData?.season != null && NumberUtils.orZero(response.contentData!!.season!!.total) > 0L) {
                val items = response.contentData!!.season?.list?.map { Track.Companion.from(it) }
                val list = ListUtils.toArrayList(items)
                viewState.recentItems = list
                view.showSeasons(list)
                isEmpty = false
            }
            if (response.contentData?.episode != null && NumberUtils.orZero(response.contentData!!.episode?.list?.size) > 0) {
                val items = response.contentData!!.episode?.list?.map { Track.Companion.from(it) }
                val list = ListUtils.toArrayList(items)
                viewState.suggestedItems = list
                view.showEpisodes(list)
                isEmpty = false
            }
            if (response.channelData != null && NumberUtils.orZero(response.channelData!!.list?.size) > 0) {
                // Channels are built directly with the CHANNEL type, zero and empty strings for
                // the fields they lack.
                val items = response.channelData!!.list?.map { Track(NumberUtils.orZero(it.channelId), it.channelName ?: "", ContentType.CHANNEL.typeName, it.logo ?: "", 0, "", "") }
                val list = ListUtils.toArrayList(items)
                viewState.relatedItems = list
                view.showChannels(list)
                isEmpty = false
            }
            // showSelection runs in both branches so the selection state always matches the latest
            // results.
            if (isEmpty) {
                view.showEmptyView()
                view.showSelection(viewState.hasContent(), viewState.query)
            } else {
                view.refreshItems()
                view.showSelection(viewState.hasContent(), viewState.query)
            }
            // Analytics are only sent for results that match the current query.
            if (viewState.query != null) {
                val bundle2 = Analytics.createBundle()
                bundle2.putString("device_id", InstallIdentifier.getOrCreateInstallId())
                Analytics.logEvent(AnalyticsEvent.Search, bundle2, false)

                val parameters = Bundle()
                parameters.putString("fb_content_type", null)
                parameters.putString("fb_content", null)
                parameters.putString("fb_content_id", null)
                parameters.putString("fb_search_string", viewState.query)
                // Reports 1 when at least one section had items, otherwise 0.
                parameters.putInt("fb_success", if (isEmpty) 0 else 1)
                Analytics.facebookLogger.logEvent("fb_mobile_search", parameters)
            }
        }

        // Runs even when a stale result is ignored, so the loading indicator is always turned off.
        view.setLoadingVisible(false)
    }


    fun refreshView() {
        view.showProgress()
    }

    fun clearFilters() {
        viewState.contentType = null
        viewState.description = null
        viewState.timestamp = null
        view.hideProgress()
        view.resetContentType()
        // With no query and no filters left there is nothing to search, so the selection is shown
        // instead.
        if (viewState.query.isNullOrEmpty()) {
            view.hideEmptyState()
            view.showSelection(viewState.hasContent(), viewState.query)
        } else {
            search(viewState.query ?: "")
        }
    }

    fun resetGenre() {
        viewState.description = null
        viewState.timestamp = null
        view.hideProgress()
        // The content type is kept here, so a search still runs if a type or a query remains.
        if (viewState.contentType == null && viewState.query.isNullOrEmpty()) {
            view.hideEmptyState()
            view.showSelection(viewState.hasContent(), viewState.query)
        } else {
            search(viewState.query ?: "")
        }
    }

    fun clearQuery() {
        viewState.query = null
        // With a content type still set, an empty query is searched.
        if (viewState.contentType == null) {
            view.hideEmptyState()
            view.showSelection(viewState.hasContent(), viewState.query)
        } else {
            search(viewState.query ?: "")
        }
    }

    /**
     * Order must match the indices read in applyFilters.
     */
    fun updateFilters() {
        view.setFilterStates(arrayListOf(viewState.breakerPicks, viewState.channel, viewState.comingSoon, viewState.drmFree, viewState.exclusiveAccess, viewState.movie, viewState.music, viewState.series, viewState.singularOriginal, viewState.tokitOriginal), viewState.contentType ?: ContentType.EMPTY)
    }

    /**
     * The list needs at least 10 entries in this order: breakerPicks 0, channel 1, comingSoon 2,
     * drmFree 3, exclusiveAccess 4, movie 5, music 6, series 7, singularOriginal 8, tokitOriginal
     * 9. A shorter list throws IndexOutOfBoundsException.
     */
    fun applyFilters(list: ArrayList<Boolean>, type: ContentType?) {
        viewState.breakerPicks = list[0]
        viewState.comingSoon = list[2]
        viewState.drmFree = list[3]
        viewState.exclusiveAccess = list[4]
        viewState.singularOriginal = list[8]
        viewState.tokitOriginal = list[9]
        // Channel, movie, music and series filters are only taken over when no specific content type is given
        when (type) {
            ContentType.VIDEO, ContentType.MUSIC, ContentType.MOVIE, ContentType.SERIES, ContentType.SEASON, ContentType.EPISODE, ContentType.ALBUM -> {
            }
            else -> {
                viewState.channel = list[1]
                viewState.movie = list[5]
                viewState.music = list[6]
                viewState.series = list[7]
            }
        }
        // Filters alone never start a search; a query or a content type is needed.
        if (!viewState.query.isNullOrEmpty() || viewState.contentType != null) {
            search(viewState.query ?: "")
        }
    }

    fun selectGenreId(id: Long) {
        homePresenter.openContent(id)
    }

    fun onSearchItemClicked(searchItemUi: Track) {
        homePresenter.openChannel(searchItemUi.trackId)
    }

}
