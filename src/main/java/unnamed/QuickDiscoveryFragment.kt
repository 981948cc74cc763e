/*
 * Drives a home discovery screen: a horizontal carousel of section items, a detail area (title,
 * artist, description, rating and wishlist icon), and four content-type filter toggles. The
 * presenter owns the item list and the selected position. This view forwards user actions to the
 * presenter and redraws when the presenter calls showSections, showErrorMessage, showLoading3 or
 * setContentType. When there are more than two items, positions 0 and the last are not treated as
 * selections: the carousel listener scrolls off them, and the wishlist and open actions map them
 * inward. A connectivity check at view creation swaps in a no-connection panel, whose retry button
 * reloads content.
 */
package unnamed

import zalnomex.lib.carouselview.CarouselLayoutManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.drarafen.R
import com.drarafen.core.network.model.common.ContentType
import kotlinx.android.synthetic.main.fragment_quick_discovery.*

class QuickDiscoveryFragment : BaseHomeFragment<DiscoveryView, HomeViewPresenter>(), DiscoveryView, SectionAdapter.ItemClickListener {
    // One adapter instance feeds the carousel; showSections replaces its whole item list and
    // redraws it.
    private val sectionAdapter = SectionAdapter()
    private var hasCarouselMoved = false

    override fun getLayoutId() = R.layout.fragment_quick_discovery
    override val primaryViewId = R.id.spaceMiniAudioPlayer
    override val secondaryViewId = R.id.spaceMiniCastPlayer
    override fun createPresenter() = HomeViewPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Connectivity is checked only here and on retry. When offline, the content container is
        // hidden and the no-connection panel shown, but the carousel below is still wired so a
        // later retry can fill it.
        if (!isNetworkConnected()) {
            quickDiscoveryContainer.setVisible(false)
            discoveryNoConnection.setVisible(true)
        }

        sectionAdapter.itemClickListener = this

        carouselViewQuickDiscovery.layoutManager = CarouselLayoutManager(context, LinearLayout.HORIZONTAL, false)
        carouselViewQuickDiscovery.listener = carouselPositionListener
        carouselViewQuickDiscovery.adapter = sectionAdapter
        // Carousel taps and the info icon both go through openSelectedItem, which applies the
        // edge-position mapping.
        carouselViewQuickDiscovery.setOnClickListener {
            openSelectedItem()
        }

        imageViewQuickDiscoveryInfo.setOnClickListener {
            openSelectedItem()
        }

        // This initial listener may later be removed or restored by showErrorMessage, depending on
        // whether the shown item is saved.
        imageViewQuickDiscoveryWishlist.setOnClickListener(wishlistClickListener)

        // Each filter button asks the presenter for one content type; setContentType below keeps
        // only the matching button checked.
        compoundButtonFilterAll.setOnClickListener {
            (presenter as HomeViewPresenter).showAllContent()
        }
        compoundButtonFilterMovies.setOnClickListener {
            (presenter as HomeViewPresenter).showMovies()
        }
        compoundButtonFilterSeries.setOnClickListener {
            (presenter as HomeViewPresenter).showSeries()
        }
        compoundButtonFilterMusic.setOnClickListener {
            (presenter as HomeViewPresenter).showAlbums()
        }
        mainToolbarLayout.setTitle(getString(R.string.discover))
        // The toolbar's search action triggers a home refresh on the presenter, and its settings
        // action triggers a load retry.
        mainToolbarLayout.setOnClickSearch {
            (presenter as HomeViewPresenter).refreshHome()
        }
        mainToolbarLayout.setOnClickSettings {
            (presenter as HomeViewPresenter).retryLoad()
        }
        // The safe call attaches the handler only if the layout provides the retry view. Retry
        // does nothing while still offline; once connected, it restores the container and asks the
        // presenter to load home contents.
        discoveryNoConnectionRetry?.setOnClickListener {
            if (isNetworkConnected()) {
                quickDiscoveryContainer.setVisible(true)
                discoveryNoConnection.setVisible(false)
                (presenter as HomeViewPresenter).loadHomeContents()
            }
        }
    }

    override fun showSections(sections: ArrayList<SectionItem>) {
        sectionAdapter.items2 = sections
        sectionAdapter.notifyDataSetChanged()
        // With exactly two items there are no interior positions, so the presenter is scrolled to
        // 0 and the icon row and rating are hidden. Otherwise the target is position 1: if the
        // carousel is already there, the presenter is asked to scroll to 1 directly; if not, the
        // carousel itself is moved, which reaches the position listener.
        if ((presenter as HomeViewPresenter).getItemCount() != 0) {
            if ((presenter as HomeViewPresenter).getItemCount() == 2) {
                (presenter as HomeViewPresenter).scrollToPosition(0)
                linearLayoutQuickDiscoveryIcons.visibility = View.GONE
                reviewLayoutQuickDiscovery.visibility = View.INVISIBLE
            } else {
                if (carouselViewQuickDiscovery.currentPosition == 1)
                    (presenter as HomeViewPresenter).scrollToPosition(1)
                else
                    carouselViewQuickDiscovery.scrollToPosition(1)
            }
        }
    }

    override fun showLoading3() {
        // Shows the added wishlist icon without changing the icon's click listener.
        imageViewQuickDiscoveryWishlist.setImageDrawable(context?.getDrawable(com.drarafen.R.drawable.wishlist_added))
    }

    override fun showErrorMessage(position: Int) {
        // Fills the detail area from the presenter's item at the given position.
        val sectionItem = (presenter as HomeViewPresenter).getSectionItem(position)
        textViewQuickDiscoveryDescription.text = sectionItem.description
        textViewQuickDiscoveryTitle.text = sectionItem.title
        textViewQuickDiscoveryArtist.text = sectionItem.artist

        reviewLayoutQuickDiscovery.setRating(sectionItem.averageRating)
        // Saved items show the added icon with clicks removed, so they can't be toggled from here;
        // unsaved items show the on icon and get wishlistClickListener back.
        if (sectionItem.isSaved) {imageViewQuickDiscoveryWishlist.setImageDrawable(context?.getDrawable(com.drarafen.R.drawable.wishlist_added))
            imageViewQuickDiscoveryWishlist.setOnClickListener(null) }
        else {imageViewQuickDiscoveryWishlist.setImageDrawable(context?.getDrawable(com.drarafen.R.drawable.wishlist_on))
            imageViewQuickDiscoveryWishlist.setOnClickListener(wishlistClickListener)}
    }

    // Keeps the carousel off its first and last positions when interior positions exist.
    private val carouselPositionListener = object : CarouselPositionListener {
        override fun onPositionChanged(position: Int) {
            // With two items, every position is accepted as is and nothing is selected here.
            // Otherwise, landing on 0 scrolls to 1 and landing on the last scrolls to count minus
            // 2 (with 6 items, position 5 goes to 4). Only interior positions show the icons and
            // rating and select the item in the presenter.
            if ((presenter as HomeViewPresenter).getItemCount() == 2) return
            if (position == 0) {
                carouselViewQuickDiscovery.scrollToPosition(1)
            } else if (position == (presenter as HomeViewPresenter).getItemCount() - 1) {
                carouselViewQuickDiscovery.scrollToPosition((presenter as HomeViewPresenter).getItemCount() - 2)
            } else {
                hasCarouselMoved = true
                linearLayoutQuickDiscoveryIcons.visibility = View.VISIBLE
                reviewLayoutQuickDiscovery.visibility = View.VISIBLE
                (presenter as HomeViewPresenter).selectItemAt(position)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener after base teardown so later carousel position callbacks don't
        // reach this fragment's presenter or views.
        carouselViewQuickDiscovery.listener = null
    }

    override fun setContentType(type: ContentType) {
        // All four are cleared first so exactly one ends checked; any type other than MOVIE,
        // SERIES or ALBUM checks All.
        compoundButtonFilterAll.isChecked = false
        compoundButtonFilterMovies.isChecked = false
        compoundButtonFilterSeries.isChecked = false
        compoundButtonFilterMusic.isChecked = false
        when (type) {
            ContentType.MOVIE -> compoundButtonFilterMovies.isChecked = true
            ContentType.SERIES -> compoundButtonFilterSeries.isChecked = true
            ContentType.ALBUM -> compoundButtonFilterMusic.isChecked = true
            else -> compoundButtonFilterAll.isChecked = true
        }
    }

    override fun onItemClick(id: Long) {
        // Opens content only when the presenter's selection is an interior position within range
        // and the clicked id matches the selected item's id; a click carrying any other id does
        // nothing.
        if ((presenter as HomeViewPresenter).getSelectedPosition() != 0
            && (presenter as HomeViewPresenter).getSelectedPosition() != (presenter as HomeViewPresenter).getItemCount() - 1 && (presenter as HomeViewPresenter).getSelectedPosition() < (presenter as HomeViewPresenter).getItemCount()
            && (presenter as HomeViewPresenter).getSectionItem((presenter as HomeViewPresenter).getSelectedPosition()).id == id) {
            // This mapping applies the same edge rule as the other actions, 0 to 1 and last to
            // count minus 2; under the guard above it yields the selected position itself.
            var selected = 1
            if ((presenter as HomeViewPresenter).getSelectedPosition() != 0) {
                selected = if ((presenter as HomeViewPresenter).getSelectedPosition() == (presenter as HomeViewPresenter).getItemCount() - 1) {
                    (presenter as HomeViewPresenter).getItemCount() - 2
                } else {
                    (presenter as HomeViewPresenter).getSelectedPosition()
                }
            }
            (presenter as HomeViewPresenter).openContent((presenter as HomeViewPresenter).getSectionItem(selected).id)
        }
    }

    private fun isNetworkConnected(): Boolean {
        // Reads the active network from the system ConnectivityManager; returns true only when one
        // exists and reports connected.
        val connectivityManager = activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    private val wishlistClickListener = View.OnClickListener {
        // Toggles the wishlist for the item the detail area refers to, passing its index as well.
        // Edge selections map inward: with 5 items, selection 0 toggles item 1, selection 4
        // toggles item 3, and selection 2 toggles item 2. With 2 items, 0 maps to 1 and 1 maps to
        // 0.
        val selectedPosition = (presenter as HomeViewPresenter).getSelectedPosition()
        if (selectedPosition == 0)
            (presenter as HomeViewPresenter).toggleWishlist((presenter as HomeViewPresenter).getSectionItem(1), 1)
        else if (selectedPosition == (presenter as HomeViewPresenter).getItemCount() - 1)
            (presenter as HomeViewPresenter).toggleWishlist((presenter as HomeViewPresenter).getSectionItem((presenter as HomeViewPresenter).getItemCount() - 2), (presenter as HomeViewPresenter).getItemCount() - 2)
        else
            (presenter as HomeViewPresenter).toggleWishlist((presenter as HomeViewPresenter).getSectionItem((presenter as HomeViewPresenter).getSelectedPosition()), (presenter as HomeViewPresenter).getSelectedPosition())

    }

    // Opens the selected item using the same edge mapping as wishlistClickListener, so an edge
    // selection opens its inward neighbour.
    private fun openSelectedItem() {
        val selectedPosition = (presenter as HomeViewPresenter).getSelectedPosition()
        if (selectedPosition == 0)
            (presenter as HomeViewPresenter).openSectionItem((presenter as HomeViewPresenter).getSectionItem(1))
        else if (selectedPosition == (presenter as HomeViewPresenter).getItemCount() - 1)
            (presenter as HomeViewPresenter).openSectionItem((presenter as HomeViewPresenter).getSectionItem((presenter as HomeViewPresenter).getItemCount() - 2))
        else
            (presenter as HomeViewPresenter).openSectionItem((presenter as HomeViewPresenter).getSectionItem((presenter as HomeViewPresenter).getSelectedPosition()))
    }
}
