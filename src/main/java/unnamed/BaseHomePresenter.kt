package unnamed

abstract class BaseHomePresenter <V : LoadingErrorView, VS : BaseViewState>: BasePresenter2<V, VS>(), HomePresenter.DownloadListener {

    final override fun getParentPresenter(): BasePresenter<*,*> {
        return getHomePresenter()
    }

    fun getHomePresenter(): HomePresenter {
        return super.getParentPresenter() as HomePresenter
    }

    fun attachView() {
        // Registers for download events. Each call needs a matching detachView, or the home
        // presenter keeps a reference to this presenter.
        getHomePresenter().addListener(this)
    }

    fun detachView() {
        getHomePresenter().removeListener(this)
    }
}
