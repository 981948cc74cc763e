/*
 * Fragment base that forwards loading requests to its host activity's counter, so the fragments
 * and the activity share a single loading dialog. Errors are shown in the fragment's own message
 * dialogs.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import com.hannesdorfmann.fragmentargs.FragmentArgs

abstract class BaseLoadingFragment<V : LoadingErrorView, P : BasePresenter2<V, *>> : BaseMvpFragment2<V, P>(),
    LoadingErrorView {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so fragment arguments are injected into annotated fields
        // before onCreateView and later callbacks use them.
        FragmentArgs.inject(this)
    }

    final override fun showLoading() {
        (activity as BaseActivity<*, *>).showLoading()
    }

    final override fun setLoadingVisible(visible: Boolean) {
        (activity as BaseActivity<*, *>).setLoadingVisible(visible)
    }

    final override fun showError(message: String) {
        fragmentHelper.showDialog(
            MessageDialogBuilder(message).setActionRight(getString(2131820687)).build()
        )
    }

    /**
     * Same Wi-Fi check as in BaseActivity, but it reads the connectivity service through the host
     * activity.
     */
    final override fun isRefreshing(): Boolean
        {
            val connectivityManager = activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                when (networkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> return true
                    else -> return false
                }
            } else return false
        }
}
