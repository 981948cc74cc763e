/*
 * Shows a fixed list of trailer URLs on each attach and asks the parent presenter to play the one
 * at the selected position.
 */
package unnamed

class TrailerListPresenter(private val trailerUrlList: ArrayList<String>) : BasePresenter2<TrailerListView, BaseViewState>() {

    private fun homePresenter() = parentPresenter as ActionPresenter

    override fun onAttach() {
        view.showTrailers(trailerUrlList)
    }

    fun onTrailerSelected(position: Int) {
        // position must lie within the list, or the indexing throws.
        homePresenter().playTrailer(trailerUrlList[position])
    }

}
