package com.drarafen.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.wishlist.GetWishlistResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.RunningBackend;
import unnamed.ApiClient;
import unnamed.WishlistApi;
import unnamed.WishlistFragment;

/**
 * The wishlist tab as HomeActivity's wheel opens it: WishlistPresenter loads the user's
 * favorites from the backend stand-in (stubs/backend) grouped by movie, album and series, the
 * movie filter narrows the list, and a removed item leaves the server's wishlist.
 */
@RunWith(RobolectricTestRunner.class)
public class WishlistJobTest {
    @Test
    public void theWishlistTabShowsFiltersAndRemovesFavorites() throws Exception {
        HomeActivity home = RunningBackend.home();
        WishlistApi api = ApiClient.instance.getWishlistApi();
        // A movie, a song of an album and an episode of a series.
        for (long contentId : new long[] {101L, 301L, 211L}) {
            assertTrue(api.addToWishlist(contentId).execute().isSuccessful());
        }

        // The wheel item the user taps.
        ViewGroup wheel = home.findViewById(R.id.wheelLayoutNavigation);
        wheel.getChildAt(HomeNavigationLayout.NavigationTab.MY_WISHLIST.ordinal())
                .findViewById(R.id.frameLayoutNavigationItemContainer).performClick();
        RunningBackend.waitUntil(() -> top(home) != null);
        WishlistFragment screen = top(home);
        RecyclerView list = screen.requireView().findViewById(R.ViewId.recyclerViewWishlist);
        RunningBackend.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        TextView count = screen.requireView().findViewById(R.ViewId.textViewWishlistItemCount);
        assertTrue(count.getText().toString(), count.getText().toString().endsWith("(3)"));

        screen.requireView().findViewById(R.ViewId.compoundButtonFilterMovies).performClick();
        assertEquals(1, list.getAdapter().getItemCount());

        // What the movie row's delete action hands the screen.
        screen.onItemDeleted(101L);
        RunningBackend.waitUntil(() -> list.getAdapter().getItemCount() == 0);
        GetWishlistResponseModel left = api.getWishlist().execute().body();
        assertEquals(2, left.size());
        assertTrue(left.stream().noneMatch(item -> item.contentId == 101L));
    }

    /** Removing a series' only wished episode drops its season and the series from the list. */
    @Test
    public void aSeriesLeftWithoutWishedEpisodesLeavesTheList() throws Exception {
        HomeActivity home = RunningBackend.home();
        WishlistApi api = ApiClient.instance.getWishlistApi();
        for (long contentId : new long[] {301L, 211L}) {
            assertTrue(api.addToWishlist(contentId).execute().isSuccessful());
        }
        home.showWishlistTab();
        RunningBackend.waitUntil(() -> top(home) != null);
        WishlistFragment screen = top(home);
        RecyclerView list = screen.requireView().findViewById(R.ViewId.recyclerViewWishlist);
        RunningBackend.waitUntil(() -> list.getAdapter().getItemCount() == 2);

        // What the episode row's delete action hands the screen.
        screen.onItemDeleted(211L);
        RunningBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        TextView count = screen.requireView().findViewById(R.ViewId.textViewWishlistItemCount);
        assertTrue(count.getText().toString(), count.getText().toString().endsWith("(1)"));
    }

    private static WishlistFragment top(HomeActivity home) {
        Fragment top = home.getSupportFragmentManager().findFragmentById(R.ViewId.frameLayoutHomeContainer);
        return top instanceof WishlistFragment && top.getView() != null ? (WishlistFragment) top : null;
    }
}
