package unnamed

class TrailerListPresenter(private val trailerUrlList: ArrayList<String>) : BasePresenter2<TrailerListView, BaseViewState>() {

    override val parentPresenter: HomePresenter
        get() = homePresenter()

    private fun homePresenter() = super.parentPresenter as HomePresenter

    override fun onAttach() {
        view.showTrailers(trailerUrlList)
    }

    fun onTrailerSelected(position: Int) {
        // position must be a valid index into trailerUrlList, or the lookup throws
        // IndexOutOfBoundsException.
        homePresenter().openTrailer(trailerUrlList[position])
    }

}
