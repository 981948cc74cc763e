/*
 * Ties a fragment to a presenter whose lifetime follows the fragment. The layout comes from
 * getLayoutId, and the presenter is built lazily by createPresenter. The presenter is attached
 * with a parent presenter and a subscription id once the view exists, and detached when the view
 * is destroyed. Between onStart and onStop the presenter is registered on EventBus under that id.
 * The id is carried across recreation in the saved bundle. A flag makes onActivityCreated start
 * the presenter fresh or restore its saved state.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseMvpFragment2<V : MvpView, P : BasePresenter<V, *>> : Fragment(), MvpView {

    protected abstract fun createPresenter(): P

    protected abstract fun getLayoutId(): Int

    /**
     * Set when the presenter is first built or state is saved, and cleared after attachFirstTime
     * or restoreState runs, so one of them runs once per build or save.
     */
    private var shouldRestoreState = false
    /**
     * EventBus key for this fragment's presenter, kept across recreation so events reach the same
     * subscription.
     */
    private var subscriptionId = 0

    val fragmentHelper: FragmentNavigator by lazy {
        // Built on first access and bound to childFragmentManager, so it handles fragments nested
        // inside this one.
        FragmentNavigator(childFragmentManager, 0, 0, 0, 0, 0)
    }

    val presenter: P by lazy {
        // The first access happens in onViewCreated, so onActivityCreated then sees the flag and
        // initializes or restores the new presenter.
        shouldRestoreState = true
        createPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // There is no bundle on first creation, so hashCode becomes the id; a recreated fragment
        // reuses the saved id.
        subscriptionId = savedInstanceState?.getInt(STATE_KEY_SUBSCRIPTION_ID) ?: hashCode()
    }

    final override fun onCreateView(inflater: LayoutInflater,
                                    container: ViewGroup?,
                                    savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A top-level fragment attaches to the activity's presenter, a nested one to its parent's
        val parentPresenter: BasePresenter<*, *> = if (parentFragment == null) {
            (activity as BaseMvpFragment<*, *>).presenter
        } else {
            (parentFragment as BaseMvpFragment2<*, *>).presenter
        }
        // The cast is not checked at run time, so each subclass must itself implement V.
        @Suppress("UNCHECKED_CAST")
        presenter.attach(this as V, parentPresenter, subscriptionId)
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (shouldRestoreState) {
            shouldRestoreState = false
            if (savedInstanceState == null) {
                presenter.attachFirstTime()
            } else {
                presenter.restoreState(savedInstanceState)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration spans only the started state, so the presenter receives events between
        // onStart and onStop.
        EventBus.register(subscriptionId, presenter)
    }

    override fun onStop() {
        super.onStop()
        EventBus.unregister(subscriptionId)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter instance survives here, so the next onActivityCreated with a bundle calls
        // restoreState on it.
        shouldRestoreState = true
        outState.putInt(STATE_KEY_SUBSCRIPTION_ID, subscriptionId)
        presenter.saveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the view link is dropped; the presenter stays in the fragment and is attached again
        // in the next onViewCreated.
        presenter.detach()
    }

    /**
     * Looks a view up in this fragment's view. Subclasses keep their own id-to-view cache here and
     * empty it in clearViewCache.
     */
    open fun findViewCached(id: Int): View? = view?.findViewById(id)

    open fun clearViewCache() {
    }

    companion object {
        private const val STATE_KEY_SUBSCRIPTION_ID = "keySubscriptionId"
    }
}
