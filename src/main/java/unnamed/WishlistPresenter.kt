/*
 * Drives a wishlist screen: it loads the wishlist when the user is logged in, keeps the items and
 * an optional content-type filter in WishlistState, and redraws through updateView after every
 * change. Each removal id is queued in pendingRemovals, so each success response removes the
 * matching item, or the matching child inside an album or series, in request order. After a
 * removal, empty seasons and empty non-movie items are pruned, and an empty list becomes null.
 * updateView also reports the total item count to the parent ActionPresenter.
 */
package unnamed

import com.drarafen.core.network.model.common.ContentType
import com.drarafen.core.network.model.wishlist.GetWishlistResponseModel
import com.drarafen.core.network.model.wishlist.RemoveFromWishlistResponseModel

class WishlistPresenter : BasePresenter2<WishlistView, WishlistState>() {
    /**
     * shouldReload lives in the companion, so it is shared by every instance:
     * setShouldReload(true) makes the next onAttach of any WishlistPresenter fetch again.
     */
    companion object {
        private var shouldReload = false

        @JvmStatic
        fun setShouldReload(value: Boolean) {
            shouldReload = value
        }
    }

    override fun createViewState(): WishlistState {
        return WishlistState()
    }

    override fun getParentPresenter(): ActionPresenter {
         return super.getParentPresenter() as ActionPresenter
    }

    /**
     * For a logged-in user this clears shouldReload and fetches with a tag that onErrorResponse
     * can recognise; a logged-out user gets the parent's error instead.
     */
    override fun onFirstAttach() {
        if (UserPreferences.INSTANCE.isLoggedIn()) {
            shouldReload = false

            executeCall(
                ApiClient.instance.wishlistApi.getWishlist(),
                GetWishlistResponseModel::class.java,
                "TAG_GET_WISHLIST_REQUEST"
            )
        } else {
            getParentPresenter().showError()
        }
    }

    /**
     * Each attach logs a screen event with the install id; this refetch has no tag, so its errors
     * go to the else branch of onErrorResponse.
     */
    override fun onAttach() {
        val bundle = Analytics.createBundle()
        bundle.putString("device_id", InstallIdentifier.getOrCreateInstallId())
        Analytics.logEvent(AnalyticsEvent.Screen.Wishlist, bundle)

        if (shouldReload) {
            shouldReload = false

            executeCall(
                ApiClient.instance.wishlistApi.getWishlist(),
                GetWishlistResponseModel::class.java
            )
        }

        // Redraws from the cached state at once, even while a refetch is still pending.
        updateView()
    }

    fun openSearch() {
        getParentPresenter().loadCategories()
    }

    fun openLibrary() {
        getParentPresenter().showDetails()
    }

    fun openDetails() {
        getParentPresenter().showEmpty()
    }

    /**
     * Filters only change contentType, and updateView applies it, so items always keeps every
     * type.
     */
    fun clearFilter() {
        viewState.contentType = null
        updateView()
    }

    fun filterMovies() {
        viewState.contentType = ContentType.MOVIE.typeName
        updateView()
    }

    fun filterSeries() {
        viewState.contentType = ContentType.SERIES.typeName
        updateView()
    }

    fun filterAlbums() {
        viewState.contentType = ContentType.ALBUM.typeName
        updateView()
    }

    /**
     * Items are found by equality; if none matches, the method only redraws.
     */
    fun toggleSelection(wishlistItem: MediaContent) {
        viewState.items?.find { it == wishlistItem }?.let {
            it.favorite = !it.favorite
        }
        updateView()
    }

    /**
     * Marks exactly one child as favorite; an index outside children throws
     * IndexOutOfBoundsException.
     */
    fun selectChild(wishlistItem: MediaContent, index: Int) {
        viewState.items?.find { it == wishlistItem }?.let {
            it.children.forEach { season ->
                season.favorite = false
            }
            it.children[index].favorite = true
        }
        updateView()
    }

    // Ids of removals still waiting for a response, in the order they were requested.
    private val pendingRemovals = mutableListOf<Long>()

    /**
     * timestamp keeps the latest requested id as a fallback for an empty queue, while
     * pendingRemovals lets responses be matched first-in first-out.
     */
    fun removeItem(contentId: Long) {
        viewState.timestamp = contentId
        pendingRemovals.add(contentId)

        executeCall(
            ApiClient.instance.wishlistApi.removeFromWishlist(
                contentId
            ),
            RemoveFromWishlistResponseModel::class.java,
            "TAG_REMOVE_FROM_WISHLIST_REQUEST"
        )

        val bundle = Analytics.createBundle()
        bundle.putLong("content_id", contentId)
        Analytics.logEvent(AnalyticsEvent.RemoveFromWishlist, bundle)
    }

    fun openContent(contentId: Long) {
        getParentPresenter().openContent(contentId)
    }

    @Subscribe
    fun onGetWishlistResponse(responseModel: GetWishlistResponseModel) {
        view.setLoadingVisible(false)

        viewState.items = if (responseModel.isEmpty()) {
            null
        } else {
            ListUtils.toArrayList(responseModel.map { MediaContent.Companion.fromNetwork(it) })
        }

        updateView()
    }

    @Subscribe
    fun onRemoveFromWishlistResponse(responseModel: RemoveFromWishlistResponseModel) {
        view.setLoadingVisible(false)

        (if (pendingRemovals.isNotEmpty()) pendingRemovals.removeAt(0) else viewState.timestamp)?.let {
            // The id is the oldest pending removal, or viewState.timestamp when nothing is queued;
            // it is searched among top-level items, album children and series episodes.
            val timestamp = it

            viewState.items?.let { items ->
                var position = -1

                for (i in items.indices) {
                    if (items[i].contentId == timestamp) {
                        position = i
                        break
                    }
                }

                if (position != -1) {
                    items.removeAt(position)
                }

                // Album children are matched by itemId one level down; for a series the match is
                // two levels down, inside each season, so removing an episode leaves its season in
                // place until the pruning pass below finds it empty.
                for (item in items) {
                    if (item.type == ContentType.ALBUM.typeName) {
                        var contentPosition = -1

                        for (i in item.children.indices) {
                            if (item.children[i].itemId == timestamp) {
                                contentPosition = i
                                break
                            }
                        }
                        if (contentPosition != -1) {
                            item.children.removeAt(contentPosition)
                        }
                    }

                    if (item.type == ContentType.SERIES.typeName) {
                        for (series in item.children) {
                            var contentPosition = -1

                            for (i in series.children.indices) {
                                if (series.children[i].itemId == timestamp) {
                                    contentPosition = i
                                    break
                                }
                            }
                            if (contentPosition != -1) {
                                series.children.removeAt(contentPosition)
                            }
                        }
                    }
                }
            }
        }

        // drop seasons and items left without any content
        viewState.items?.let { items ->
            for (item in items) {
                // Series first lose seasons with no episodes; then any non-movie item with no
                // children is dropped, while movies stay even without children.
                if (item.type == ContentType.SERIES.typeName) {
                    val iterator = item.children.iterator()

                    while (iterator.hasNext()) {
                        val series = iterator.next()

                        if (series.children.isEmpty()) {
                            iterator.remove()
                        }
                    }
                }
            }

            val iterator = items.iterator()

            while (iterator.hasNext()) {
                val item = iterator.next()

                if (item.type != ContentType.MOVIE.typeName && item.children.isEmpty()) {
                    iterator.remove()
                }
            }
        }

        // An emptied list becomes null, which updateView shows as no wishlist and counts as 0.
        viewState.items?.let {
            if (it.isEmpty()) {
                viewState.items = null
            }
        }

        updateView()
    }

    @Subscribe
    override fun onErrorResponse(networkError: NetworkError) {
        // Branches on the tag passed to executeCall: a failed load only hides the loading
        // indicator, while a failed removal also takes the oldest pending id off the queue before
        // the default handling.
        when (networkError.tag) {
            "TAG_GET_WISHLIST_REQUEST" -> {
                view.setLoadingVisible(false)
            }
            "TAG_REMOVE_FROM_WISHLIST_REQUEST" -> {
                // A failed removal leaves the queue, so later responses keep their own ids.
                if (pendingRemovals.isNotEmpty()) pendingRemovals.removeAt(0)
                super.onErrorResponse(networkError)
            }
            else -> {
                super.onErrorResponse(networkError)
            }
        }
    }

    /**
     * With both items and a filter set, only items of that type are shown; otherwise items and
     * contentType reach the view as they are. The count adds getItemCount over all items and
     * ignores the filter, so counts 1, 3 and 2 report 6 even when fewer are shown.
     */
    private fun updateView() {
        viewState.let {
            val items = it.items
            val contentType = it.contentType

            if (items != null && contentType != null) {
                view.showWishlist(
                    ListUtils.toArrayList(items.filter { item -> item.type == contentType }),
                    contentType
                )
            } else {
                view.showWishlist(items, contentType)
            }

            if (items != null) {
                var count = 0

                for (item in items) {
                    count += item.getItemCount()
                }

                getParentPresenter().loadWishlist(count)
            } else {
                getParentPresenter().loadWishlist(0)
            }
        }
    }
}
