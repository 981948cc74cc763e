/*
 * Splits one section's items by content type and hands each group to a different view list. Item
 * opening is delegated to the parent ActionPresenter.
 */
package unnamed

import com.drarafen.core.network.model.common.ContentType

class SectionPresenter(private val section : Section) : BasePresenter2<SectionItemsView, BaseViewState>() {
    private val actionPresenter: ActionPresenter
        get() = super.getParentPresenter() as ActionPresenter

    override fun getParentPresenter(): BasePresenter<*, *> {
        return actionPresenter
    }

    /**
     * Movies go to showAllItems, albums to showFilteredItems, series to showPinnedItems and
     * channels to showHiddenItems. Items of any other type are shown in none of them.
     */
    override fun onAttach() {
        val movies = section.items.filter { it.type == ContentType.MOVIE.typeName }
        view.showAllItems(ListUtils.toArrayList(movies))
        val albums = section.items.filter { it.type == ContentType.ALBUM.typeName }
        view.showFilteredItems(ListUtils.toArrayList(albums))
        val series = section.items.filter { it.type == ContentType.SERIES.typeName }
        view.showPinnedItems(ListUtils.toArrayList(series))
        val channels = section.items.filter { it.type == ContentType.CHANNEL.typeName }
        view.showHiddenItems(ListUtils.toArrayList(channels))
    }

    fun openSectionItem(sectionItem: SectionItem){
        actionPresenter.openSectionItem(sectionItem)
    }

}
