/*
 * Shows a fixed list of related content summaries in the view, and opens a tapped item by passing
 * its id to the parent presenter.
 */
package unnamed

class RelatedContentPresenter(private val relatedContentList: ArrayList<ContentSummary2>) : BasePresenter2<RelatedContentView, BaseViewState>() {

    override fun getParentPresenter(): BasePresenter<*, *>? {
        return getHomePresenter()
    }

    private fun getHomePresenter(): ActionPresenter {
        // The parent presenter must be an ActionPresenter, or this cast throws.
        return super.getParentPresenter() as ActionPresenter
    }

    override fun onAttach() {
        view.setRelatedContentList(relatedContentList)
    }

    fun openItem(i: Int) {
        // i indexes the same list given to the view, so it must be within its bounds.
        getHomePresenter().openContent(relatedContentList[i].id)
    }
}
