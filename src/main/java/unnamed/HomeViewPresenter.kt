/*
 * Drives the home discovery screen: fetches the HOME content sections, flattens them into one
 * padded list of section items, and lets the view filter that list by content type. Network
 * results arrive through the @Subscribe handlers, which write into the shared SectionData view
 * state and push it to the view. The unfiltered items are kept in originalItems, and every filter
 * rebuilds items from them with an empty placeholder at each end. Wishlist toggling is a two-step
 * chain: a status call, then an add call only when no favorites are reported, with wishlistItem
 * carrying the tapped item across both responses.
 */
package unnamed

import com.drarafen.core.network.model.common.ContentType
import com.drarafen.core.network.model.content.GetContentSectionsResponseModel
import com.drarafen.core.network.model.wishlist.AddToWishlistResponseModel
import com.drarafen.core.network.model.wishlist.GetWishlistStatusResponseModel

class HomeViewPresenter : BasePresenter2<DiscoveryView, SectionData>() {

    public override fun createViewState(): SectionData {
        return SectionData()
    }

    private var wishlistItem: SectionItem? = null

    /**
     * The parent is cast again on each access, so a parent that is not an ActionPresenter fails
     * with ClassCastException.
     */
    private val homePresenter: ActionPresenter
        get() = super.getParentPresenter() as ActionPresenter

    override fun getParentPresenter(): BasePresenter<*, *> {
        return homePresenter
    }

    /**
     * Contents are fetched only on the first attach and only when the parent reports being online.
     */
    public override fun onFirstAttach() {
        super.onFirstAttach()
        if (homePresenter.isOnline) {
            loadHomeContents()
        }
    }

    /**
     * Later attaches log the screen event and redraw from the cached view state without
     * refetching.
     */
    public override fun onAttach() {
        val bundle = Analytics.createBundle()
        bundle.putString("device_id", InstallIdentifier.getOrCreateInstallId())
        Analytics.logEvent(AnalyticsEvent.Screen.QuickDiscovery, bundle)
        view.showSections(viewState.items)
        view.setContentType(viewState.currentType)
    }

    @Subscribe
    fun onGetHomeContents(responseModel: GetContentSectionsResponseModel) {
        view.setLoadingVisible(false)
        val temp: MutableList<SectionItem> = mutableListOf()
        // Containers are ordered by section order, and CHANNEL content is dropped before mapping.
        // Items are appended, not replacing earlier contents.
        responseModel.sortedWith(
            SectionContainerOrderComparator()
        ).forEach {
            temp.addAll(ListUtils.toArrayList(it.list?.filter { it.getContentType() != ContentType.CHANNEL }?.map { SectionItem.factory.create(it) }))
        }

        // originalItems keeps the list without placeholders so the filters can rebuild from it.
        viewState.originalItems.addAll(temp)
        temp.add(0, SectionItem.factory.createEmpty())
        temp.add(SectionItem.factory.createEmpty())
        viewState.items.addAll(temp)
        view.showSections(viewState.items)
    }

    fun openSectionItem(sectionItem: SectionItem) {
        // Ids of zero or below, such as the empty placeholders, are not opened.
        if (sectionItem.id > 0) {
            homePresenter.openContent(sectionItem.id)
        }
    }

    fun loadHomeContents() {
        executeCall(
            ApiClient.instance.contentApi.getContentSections("HOME"),
            GetContentSectionsResponseModel::class.java
        )
    }

    fun toggleWishlist(sectionItem: SectionItem, position: Int) {
        // The item is stored before the status call because both response handlers mark it
        // as saved, whatever is selected or shown meanwhile.
        viewState.page = position
        wishlistItem = sectionItem
        if (UserPreferences.INSTANCE.isLoggedIn()) {
            executeCall(
                ApiClient.instance.wishlistApi.getWishlistStatus(sectionItem.id),
                GetWishlistStatusResponseModel::class.java
            )
        } else {
            homePresenter.showError()
        }
    }

    @Subscribe
    fun getWishlistStatus(responseModel: GetWishlistStatusResponseModel) {
        view.setLoadingVisible(false)
        // An empty response only hides the loading indicator. Favorites that are null or empty
        // mean the content is not saved yet, so the add call is made and logged. Otherwise the
        // item is already saved and is marked directly.
        if (responseModel.isNotEmpty()) {
            if (responseModel[0].favorites.isNullOrEmpty()) {
                executeCall(
                    ApiClient.instance.wishlistApi.addToWishlist(NumberUtils.orZero(responseModel[0].contentId)),
                    AddToWishlistResponseModel::class.java
                )
                Analytics.logAddToWishlist(NumberUtils.orZero(responseModel[0].contentId), responseModel[0].contentType)
            } else {
                wishlistItem?.isSaved = true
                view.showLoading3()
            }
        }
    }

    @Subscribe
    fun getWishlistRequest(responseModel: AddToWishlistResponseModel) {
        // The parent's wishlist is reloaded so it reflects the addition.
        homePresenter.loadWishlist(null)
        view.setLoadingVisible(false)
        wishlistItem?.isSaved = true
        view.showLoading3()
    }

    fun showAllContent() {
        // Restores every original item with the two placeholders and switches the type to CONTENT.
        viewState.items.clear()
        viewState.items.addAll(viewState.originalItems)
        viewState.items.add(0, SectionItem.factory.createEmpty())
        viewState.items.add(SectionItem.factory.createEmpty())
        view.showSections(viewState.items)
        viewState.currentType = ContentType.CONTENT
        view.setContentType(viewState.currentType)
    }

    fun showMovies() {
        viewState.items.clear()
        val temp: MutableList<SectionItem> = mutableListOf()

        // Matching is on the item's type string against the enum's typeName. The same pattern
        // serves series and albums below.
        temp.addAll(viewState.originalItems.filter { it.type == ContentType.MOVIE.typeName })
        viewState.items = ListUtils.toArrayList(temp)
        viewState.items.add(0, SectionItem.factory.createEmpty())
        viewState.items.add(SectionItem.factory.createEmpty())
        view.showSections(viewState.items)
        viewState.currentType = ContentType.MOVIE
        view.setContentType(viewState.currentType)
    }

    fun showSeries() {
        viewState.items.clear()
        val temp: MutableList<SectionItem> = mutableListOf()

        temp.addAll(viewState.originalItems.filter { it.type == ContentType.SERIES.typeName })
        viewState.items = ListUtils.toArrayList(temp)
        viewState.items.add(0, SectionItem.factory.createEmpty())
        viewState.items.add(SectionItem.factory.createEmpty())
        view.showSections(viewState.items)
        viewState.currentType = ContentType.SERIES
        view.setContentType(viewState.currentType)
    }

    fun showAlbums() {
        viewState.items.clear()
        val temp: MutableList<SectionItem> = mutableListOf()
        temp.addAll(viewState.originalItems.filter { it.type == ContentType.ALBUM.typeName })
        viewState.items = ListUtils.toArrayList(temp)
        viewState.items.add(0, SectionItem.factory.createEmpty())
        viewState.items.add(SectionItem.factory.createEmpty())
        view.showSections(viewState.items)
        viewState.currentType = ContentType.ALBUM
        view.setContentType(viewState.currentType)
    }

    fun refreshHome() {
        homePresenter.loadCategories()
    }

    fun retryLoad() {
        homePresenter.showEmpty()
    }

    fun openContent(contentId: Long) {
        if (contentId != 0L) {
            homePresenter.openContent(contentId)
        }
    }

    fun selectItemAt(position: Int) {
        viewState.page = position
        // The first and last entries are empty placeholders, so the selection is moved onto a real item
        val temp = when (position) {
            0 -> 1
            getItemCount() - 1 -> getItemCount() - 2
            else -> position
        }
        view.showErrorMessage(temp)
    }

    /**
     * Unlike selectItemAt, the position is passed on unchanged, placeholders included.
     */
    fun scrollToPosition(position: Int) {
        viewState.page = position
        view.showErrorMessage(position)
    }

    fun getSectionItem(position: Int): SectionItem {
        // A position outside the list throws.
        return viewState.items[position]
    }

    fun getSelectedPosition(): Int {
        return viewState.page
    }

    fun getItemCount(): Int {
        // The count includes the two placeholders.
        return viewState.items.size
    }
}
