/*
 * Base screen that lists content sections in a RecyclerView and forwards toolbar taps, section and
 * item clicks, scroll callbacks and long presses to a DiscoveryPresenter subtype. When hasMore
 * finds no connected network, it shows a no-connection panel in place of the scroll container, and
 * the retry button swaps them back and asks the presenter to fetch. onResume also calls
 * fetchSectionsIfNeeded, and the presenter answers through setTitle2 and setSections, which feed
 * sectionAdapter.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.drarafen.R
import com.drarafen.core.network.model.wishlist.AddToWishlistResponseModel
import com.drarafen.core.ui.BaseButton
import com.drarafen.core.ui.MainToolbarLayout

abstract class BaseDiscoveryFragment<P : DiscoveryPresenter> : BaseHomeFragment<SectionsView, P>(),
        SectionsView, SectionListAdapter.SectionListener {

    override val primaryViewId: Int = R.id.spaceMiniAudioPlayer

    override val secondaryViewId: Int = R.id.spaceMiniCastPlayer

    /**
     * Open so subclasses can supply their own adapter; onViewCreated attaches it and sets this
     * fragment as its listener.
     */
    protected open val sectionAdapter = SectionListAdapter()

    override fun getLayoutId(): Int
        = 2131558497

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MainToolbarLayout>(R.id.mainToolbarLayout)!!
                .setOnClickSearch {
                    presenter.openSearch()
                }

        requireView().findViewById<MainToolbarLayout>(R.id.mainToolbarLayout)!!
                .setOnClickSettings {
                    presenter.openSettings()
                }

        // The adapter reports clicks and scrolls to this fragment, which relays each one to the
        // presenter.
        sectionAdapter.listener = this

        requireView().findViewById<RecyclerView>(R.id.recyclerViewSections)!!.adapter = sectionAdapter

        ViewUtils.setupVerticalList(requireView().findViewById<RecyclerView>(R.id.recyclerViewSections))

        // Only the offline state is applied here; when connected, the layout's default visibility
        // is kept.
        if (!this.hasMore()) {
            ViewKt.setVisible(requireView().findViewById<LinearLayout>(R.id.discoveryNoConnection), true)
            ViewKt.setVisible(requireView().findViewById<NestedScrollView>(R.id.discoveryContainer), false)
        }

        requireView().findViewById<BaseButton>(R.id.discoveryNoConnectionRetry)!!.setOnClickListener {
            // Retry does nothing while still offline, so the no-connection panel stays up until a
            // connection exists.
            if (hasMore()) {
                presenter.fetchSectionsIfNeeded()
                ViewKt.setVisible(requireView().findViewById<LinearLayout>(R.id.discoveryNoConnection), false)
                ViewKt.setVisible(requireView().findViewById<NestedScrollView>(R.id.discoveryContainer), true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the presenter's expanded flag decides whether a request is
        // actually sent.
        presenter.fetchSectionsIfNeeded()
    }

    override fun setTitle2(title: String) {
        requireView().findViewById<MainToolbarLayout>(R.id.mainToolbarLayout)!!.setTitle(title)
    }

    override fun setSections(sections: ArrayList<Section>?) {
        // Null and empty lists both hide the list and leave the adapter's previous sections
        // untouched.
        if (sections.isNullOrEmpty()) {
            ViewKt.setVisible(requireView().findViewById<RecyclerView>(R.id.recyclerViewSections), false)
        } else {
            ViewKt.setVisible(requireView().findViewById<RecyclerView>(R.id.recyclerViewSections), true)
            sectionAdapter.sections = sections
            sectionAdapter.notifyDataSetChanged()
        }
    }

    override fun onSectionClick(section: Section) {
        presenter.loadSection(section)
    }

    override fun onItemClick(sectionItem: SectionItem) {
        presenter.onSectionItemClick(sectionItem)
    }

    override fun onScrollStart() {
        presenter.refreshSections()
    }

    override fun onScrollEnd() {
        presenter.refreshSectionItems()
    }

    override fun onItemLongClick(sectionItem: SectionItem) {
        // The wishlist request goes through the presenter, whose onAddToWishlistResponse handles
        // the result; analytics is logged at once, before any response.
        presenter.executeCall(ApiClient.instance.wishlistApi.addToWishlist(sectionItem.id),
                AddToWishlistResponseModel::class.java)
        Analytics.logAddToWishlist(sectionItem.id, sectionItem.type)
    }

    override fun hasMore(): Boolean {
        // True only when an active network is present and connected; any other state counts as
        // offline.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
