package unnamed

import com.drarafen.core.network.model.common.ContentType
import com.drarafen.core.network.model.wishlist.GetWishlistResponseModel
import com.drarafen.core.network.model.wishlist.RemoveFromWishlistResponseModel

/**
 * Presenter for the wishlist. Null items means the list is empty, and a null contentType means no
 * filter is set.
 */
class WishlistPresenter : BasePresenter<WishlistView, WishlistState>() {
    /**
     * shouldReload is shared by every instance. Setting it from outside forces a fetch on the next
     * attach.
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

    override fun getParentPresenter(): HomePresenter {
         return super.getParentPresenter() as HomePresenter
    }

    override fun onFirstAttach() {
        if (AppConfig.isLoggedIn()) {
            // Cleared because this fetch already covers any pending reload.
            shouldReload = false

            // Tagged so that a failure of this first load only stops the loading indicator. The
            // reload in onAttach is untagged and goes through the default error handling.
            executeCall(
                ApiClient.instance.wishlistApi2.getWishlist(),
                GetWishlistResponseModel::class.java,
                "TAG_GET_WISHLIST_REQUEST"
            )
        } else {
            getParentPresenter().showLogin()
        }
    }

    override fun onAttach() {
        // The view event is sent on every attach, not only the first.
        val bundle = Analytics.createBundle()
        bundle.putString("device_id", InstallIdentifier.getOrCreateInstallId())
        Analytics.sendEvent(WishlistEvent.view, bundle)

        if (shouldReload) {
            shouldReload = false

            executeCall(
                ApiClient.instance.wishlistApi2.getWishlist(),
                GetWishlistResponseModel::class.java
            )
        }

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

    fun toggleSelection(wishlistItem: WishlistItem) {
        // If no item matches, only the view is refreshed.
        viewState.items?.find { it == wishlistItem }?.let {
            it.isSelected = !it.isSelected
        }
        updateView()
    }

    /**
     * Leaves exactly one season selected. index must be within series.
     */
    fun selectChild(wishlistItem: WishlistItem, index: Int) {
        viewState.items?.find { it == wishlistItem }?.let {
            it.series.forEach { season ->
                season.isSelected = false
            }
            it.series[index].isSelected = true
        }
        updateView()
    }

    fun removeItem(contentId: Long) {
        // timestamp holds the id of the content being removed until the response arrives.
        viewState.timestamp = contentId

        executeCall(
            ApiClient.instance.wishlistApi2.removeFromWishlist(
                contentId = contentId
            ),
            RemoveFromWishlistResponseModel::class.java
        )

        val bundle = Analytics.createBundle()
        bundle.putLong("content_id", contentId)
        Analytics.sendEvent(WishlistEvent.remove, bundle)
    }

    fun openContent(contentId: Long) {
        getParentPresenter().openContent(contentId)
    }

    @Subscribe
    fun onGetWishlistResponse(responseModel: GetWishlistResponseModel) {
        view.setLoading(false)

        // An empty response is stored as null, the same state as having no items.
        viewState.items = if (responseModel.isEmpty()) {
            null
        } else {
            ListUtils.toLongList(responseModel.map { WishlistItem.fromNetwork(it) })
        }

        updateView()
    }

    /**
     * Removes the stored id wherever it appears: as a top-level item, as an entry of an album, or
     * as an entry within a season of a series.
     */
    @Subscribe
    fun onRemoveFromWishlistResponse(responseModel: RemoveFromWishlistResponseModel) {
        view.setLoading(false)

        viewState.timestamp?.let {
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

                for (item in items) {
                    if (item.type == ContentType.ALBUM.typeName) {
                        var contentPosition = -1

                        for (i in item.series.indices) {
                            if (item.series[i].itemId == timestamp) {
                                contentPosition = i
                                break
                            }
                        }
                        if (contentPosition != -1) {
                            item.series.removeAt(contentPosition)
                        }
                    }

                    if (item.type == ContentType.SERIES.typeName) {
                        for (series in item.series) {
                            var contentPosition = -1

                            for (i in series.series.indices) {
                                if (series.series[i].itemId == timestamp) {
                                    contentPosition = i
                                    break
                                }
                            }
                            if (contentPosition != -1) {
                                series.series.removeAt(contentPosition)
                            }
                        }
                    }
                }
            }
        }

        // drop seasons and items left without any content
        viewState.items?.let { items ->
            for (item in items) {
                if (item.type == ContentType.SERIES.typeName) {
                    val iterator = item.series.iterator()

                    while (iterator.hasNext()) {
                        val series = iterator.next()

                        if (series.series.isEmpty()) {
                            iterator.remove()
                        }
                    }
                }
            }

            val iterator = items.iterator()

            while (iterator.hasNext()) {
                val item = iterator.next()

                // Movies are never dropped for having no series entries. Albums and series left
                // empty are removed.
                if (item.type != ContentType.MOVIE.typeName && item.series.isEmpty()) {
                    iterator.remove()
                }
            }
        }

        // A list emptied here becomes null, matching an empty response.
        viewState.items?.let {
            if (it.isEmpty()) {
                viewState.items = null
            }
        }

        updateView()
    }

    @Subscribe
    override fun onErrorResponse(networkError: NetworkError) {
        // Only the tagged first load gets special handling; every other error takes the default
        // path.
        when (networkError.tag) {
            "TAG_GET_WISHLIST_REQUEST" -> {
                view.setLoading(false)
            }
            else -> {
                super.onErrorResponse(networkError)
            }
        }
    }

    private fun updateView() {
        viewState.let {
            val items = it.items
            val contentType = it.contentType

            // The filter applies only to the list that is shown. The count sent to the parent
            // always covers all items, and it is 0 when there are none.
            if (items != null && contentType != null) {
                view.showWishlist(
                    ListUtils.toLongList(items.filter { item -> item.type == contentType }),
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
