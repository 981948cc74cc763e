/*
 * Presenter behind discovery screens: it loads the sections named by a subclass's sectionsId,
 * orders them by index and keeps them in a SectionList view state that is pushed to the view on
 * every attach. Navigation and wishlist actions are delegated to the parent presenter, cast to
 * ActionPresenter. Results arrive through the @Subscribe handlers after executeCall.
 */
package unnamed

import com.drarafen.core.network.model.content.GetContentSectionResponseModel
import com.drarafen.core.network.model.content.GetContentSectionsResponseModel
import com.drarafen.core.network.model.wishlist.AddToWishlistResponseModel

abstract class DiscoveryPresenter(private val hasPinnedFirst: Boolean = false) : BasePresenter2<SectionsView, SectionList>() {

    override fun createViewState() = SectionList()

    final override fun getParentPresenter(): ActionPresenter
        = homePresenter()

    /**
     * The cast throws ClassCastException if the parent is not an ActionPresenter.
     */
    private fun homePresenter() = super.getParentPresenter() as ActionPresenter

    override fun onAttach() {
        view.setTitle2(title)
        view.setSections(viewState.sections)
    }

    fun fetchSectionsIfNeeded() {
        // expanded acts as a three-state flag: true skips one fetch and resets to false; false
        // with a connection starts the request and sets null; null blocks further fetches and is
        // never cleared here, so the request is not repeated.
        if (viewState.expanded == true) {
            viewState.expanded = false
        } else {
            if (viewState.expanded == false && view.hasMore()) {
                executeCall(ApiClient.instance.contentApi.getContentSections(sectionsId),
                        GetContentSectionsResponseModel::class.java)
                viewState.expanded = null
            }
        }
    }

    fun openSearch() {
        homePresenter().loadCategories()
    }

    fun openSettings() {
        homePresenter().showEmpty()
    }

    fun loadSection(section: Section) {
        homePresenter().executeCall(ApiClient.instance.contentApi.getContentSection(section.sectionId),
                GetContentSectionResponseModel::class.java)
    }

    fun onSectionItemClick(sectionItem: SectionItem) {
        homePresenter().openSectionItem(sectionItem)
    }

    fun refreshSections() {
        homePresenter().showPlaylists()
    }

    fun refreshSectionItems() {
        homePresenter().showAlbums()
    }

    abstract val sectionsId: String

    @Subscribe
    fun onGetContentSectionsResponse(responseModel: GetContentSectionsResponseModel) {
        view.setLoadingVisible(false)
        val list = ListUtils.toArrayList(responseModel.map { Section.SectionCompanion.fromNetworkModel(it) })
        // Sorts by ascending index, so indexes 3, 1, 2 become 1, 2, 3; lists of zero or one
        // section are left as they are.
        if (list.size > 1) { list.sortWith(SectionOrderComparator()) }
        if (hasPinnedFirst) {
            // Insert a full copy of the first section, then keep only enabled items in the original
            list.firstOrNull()?.let { firstSection ->
                val copy = Section(firstSection.sectionId, firstSection.title, firstSection.index,
                    ArrayList(firstSection.items), firstSection.flag)
                // The copy holds a new ArrayList of the items, so the removals below leave its
                // list whole; for items A (enabled) and B (disabled), position 0 ends with [A] and
                // position 1 with [A, B].
                list.add(1, copy)
                val iterator = firstSection.items.iterator()
                while (iterator.hasNext()) {
                    if (!iterator.next().isEnabled) {
                        iterator.remove()
                    }
                }
            }
        }
        viewState.sections = list
        view.setSections(viewState.sections)
    }

    @Subscribe
    fun onAddToWishlistResponse(responseModel: AddToWishlistResponseModel) {
        // The response body is not read; the parent presenter is told to reload the wishlist and
        // change screens.
        homePresenter().loadWishlist(null)
        homePresenter().showSeriesList()
        view.setLoadingVisible(false)
    }

    abstract val title: String

}
