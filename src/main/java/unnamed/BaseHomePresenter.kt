/*
 * Home-screen presenter base that treats its parent as an ActionPresenter and subscribes to its
 * download events between attachView and detachView.
 */
package unnamed

abstract class BaseHomePresenter <V : LoadingErrorView, VS : BaseViewState>: BasePresenter2<V, VS>(), ActionPresenter.DownloadListener {

    final override fun getParentPresenter(): BasePresenter<*,*> {
        return getHomePresenter()
    }

    fun getHomePresenter(): ActionPresenter {
        // Calls super so it does not recurse through the override above.
        return super.getParentPresenter() as ActionPresenter
    }

    fun attachView() {
        getHomePresenter().addDownloadListener(this)
    }

    fun detachView() {
        getHomePresenter().removeDownloadListener(this)
    }
}
