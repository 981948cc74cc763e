/*
 * Base for fragments shown inside HomeActivity. Each time one starts, it asks the home navigation
 * layout to refresh with the fragment's own navigation and bottom-bar visibility flags. It also
 * lets callers show or hide two optional views, which subclasses name by id through primaryViewId
 * and secondaryViewId.
 */
package unnamed

import android.view.View
import com.drarafen.R
import com.drarafen.feature.home.HomeActivity
import com.drarafen.feature.home.HomeNavigationLayout
import com.drarafen.feature.home.LayoutRefreshTask

abstract class BaseHomeFragment<V : LoadingErrorView, P : BasePresenter2<V, *>>(
    ): BaseLoadingFragment<V, P>(), LoadingErrorView {

    protected open val isNavigationVisible = true
    protected open val isBottomBarVisible = true
    /**
     * Null means the fragment has no such view, and the matching show and hide methods then do
     * nothing.
     */
    protected open val primaryViewId: Int? = null
    protected open val secondaryViewId: Int? = null

    override fun onStart() {
        super.onStart()
        // The cast requires the host to be HomeActivity. The refresh is posted, so it runs on the
        // UI thread after onStart returns.
        val activity = activity as HomeActivity
        val containerView = activity.findViewById<HomeNavigationLayout>(R.id.homeNavigationLayout)
        containerView.post(LayoutRefreshTask(activity, this.isNavigationVisible, this.isBottomBarVisible))
    }

    /**
     * All four toggles follow the same pattern: nothing happens if the id is null, the fragment
     * has no view yet, or the id is not found in that view.
     */
    fun hidePrimaryView() {
        val viewId = primaryViewId
        if (viewId != null) {
            view?.also {
                val primaryView = it.findViewById<View>(viewId)
                if (primaryView != null) {
                    primaryView.setVisible(false)
                }
            }
        }
    }

    fun showPrimaryView() {
        val viewId = primaryViewId
        if (viewId != null) {
            view?.also {
                val primaryView = it.findViewById<View>(viewId)
                if (primaryView != null) {
                    primaryView.setVisible(true)
                }
            }
        }
    }

    fun hideSecondaryView() {
        val viewId = secondaryViewId
        if (viewId != null) {
            view?.also {
                val secondaryView = it.findViewById<View>(viewId)
                if (secondaryView != null) {
                    secondaryView.setVisible(false)
                }
            }
        }
    }

    fun showSecondaryView() {
        val viewId = secondaryViewId
        if (viewId != null) {
            view?.also {
                val secondaryView = it.findViewById<View>(viewId)
                if (secondaryView != null) {
                    secondaryView.setVisible(true)
                }
            }
        }
    }
}
