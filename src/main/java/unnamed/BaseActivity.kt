/*
 * Base host screen that counts overlapping loading requests so that one loading dialog is shown
 * and is dismissed only when the count reaches zero. The count survives state saving. The class
 * also builds the fragment navigator with its container and transition animations, shows errors as
 * message dialogs and localizes its base context. Subclasses choose the container by overriding
 * containerId.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.drarafen.core.BreakerApp

abstract class BaseActivity <V : LoadingErrorView, P : BasePresenter<V, *>> : BaseMvpFragment<V, P>(), LoadingErrorView {

    private var loadingCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The count is restored before super.onCreate, so a loading dialog that the fragment
        // manager brings back after recreation is still counted.
        loadingCount = savedInstanceState?.getInt("KEY_LOADING_COUNT") ?: 0

        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("KEY_LOADING_COUNT", loadingCount)

        super.onSaveInstanceState(outState)
    }

    protected open val containerId: Int = 0

    /**
     * Only the first of nested calls opens the dialog. For example, two calls give a count of 2
     * with one dialog, and two setLoadingVisible(false) calls are needed to bring the count back
     * to 0 and dismiss it.
     */
    final override fun showLoading() {
        if (loadingCount == 0) {
            fragmentHelper.showDialog(
                LoadingFragmentBuilder().build(),
                "TAG_LOADING_DIALOG"
            )
        }
        loadingCount++
    }

    final override fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            loadingCount = 0
        } else if (loadingCount > 0) {
            loadingCount--
        }

        if (loadingCount == 0) {
            val fragment = fragmentHelper.fragmentManager.findFragmentByTag("TAG_LOADING_DIALOG")
            if (fragment != null) {
                (fragment as DialogFragment).dismiss()
            }
        }
    }

    final override fun showError(message: String) {
        fragmentHelper.showDialog(
            MessageDialogBuilder(message).setActionRight(getString(2131820687)).build()
        )
    }

    final override fun createFragmentHelper(): FragmentNavigator {
        // transition animation resources
        return FragmentNavigator(supportFragmentManager, containerId, 2130771997,
            2130771998, 2130771999, 2130772000
        )
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the incoming context with the app's locale manager before it is attached, so
        // resources resolve in the chosen locale. newBase must not be null.
        super.attachBaseContext((App.getInstance() as BreakerApp).localeManager!!.localizeContext(newBase!!))
    }

    /**
     * Returns true only when an active network exists and its type is Wi-Fi. No active network
     * gives false.
     */
    final override fun isRefreshing(): Boolean
        {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo= connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                when(networkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> return true
                    else -> return false
                }
            } else return false
        }

}
