package com.drarafen.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static backend.RunningBackend.screen;
import static backend.RunningBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarafen.R;
import com.drarafen.feature.signup.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;

import backend.RunningBackend;
import unnamed.ApiClient;
import unnamed.BaseDiscoveryFragment;
import unnamed.ChannelDetailsFragment;
import unnamed.ChannelFragment;
import unnamed.HomeFragment;
import unnamed.MovieFragment;
import unnamed.MusicFragment;
import unnamed.PreferenceStore;
import unnamed.TutorialPreferences;
import unnamed.QuickDiscoveryFragment;
import unnamed.SectionFragment;
import unnamed.SeriesFragment;
import unnamed.TutorialDialogFragment;
import unnamed.UserPreferences;
import zalnomex.lib.carouselview.CarouselView;

/**
 * The home shell and its discovery tabs (tutorial, sections, view all, carousel) as HomeActivity opens them for a logged-in
 * user, against the backend stand-in of stubs/backend.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** A logged-in user whose install is a registered device and who has the catalogue's movie 102 on the wishlist. */
    private static HomeActivity openHome() throws Exception {
        freshInstall();
        RunningBackend.server();
        RunningBackend.loggedInUser();
        assertTrue(ApiClient.instance.getWishlistApi().addToWishlist(102).execute().isSuccessful());
        RunningBackend.bindServices();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The tutorial's store is a process-wide singleton: a new install has not shown it yet. */
    private static void freshInstall() throws Exception {
        Method store = PreferenceStore.class.getDeclaredMethod("getSharedPreferences2");
        store.setAccessible(true);
        ((SharedPreferences) store.invoke(TutorialPreferences.INSTANCE)).edit().clear().commit();
    }

    private static int rows(Fragment screen, int listId) {
        RecyclerView list = screen.requireView().findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Tutorial and badge: the first start shows the tutorial over the main tab and the badge counts the wishlist. */
    @Test
    public void homeShellShowsTutorialAndWishlistBadge() throws Exception {
        HomeActivity home = openHome();
        assertNotNull(screen(home, HomeFragment.class));
        TutorialDialogFragment tutorial = waitFor(() -> (TutorialDialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TutorialDialogFragment && f.getView() != null).findFirst().orElse(null));
        assertNotNull(tutorial);
        TextView badge = home.findViewById(R.ViewId.textViewNavigationWishlistItemCount);
        assertNotNull(waitFor(() -> "1".equals(badge.getText().toString())));
        // Done shows on the fifth page and closes the tutorial.
        ((ViewPager) tutorial.requireView().findViewById(R.ViewId.viewPagerTutorial)).setCurrentItem(4);
        View done = tutorial.requireView().findViewById(R.ViewId.buttonTutorialDone);
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        assertNotNull(waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof TutorialDialogFragment)));
        // Back at a tab's root leaves the app.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Taps the tab at the wheel position, as a user does once the wheel is open. */
    private static void tapTab(HomeActivity home, int position) {
        ViewGroup wheel = home.findViewById(R.ViewId.wheelLayoutNavigation);
        wheel.getChildAt(position).findViewById(R.ViewId.frameLayoutNavigationItemContainer).performClick();
    }

    /** Discovery tabs: each one shows the sections of its page; the home page repeats its first section. */
    @Test
    public void discoveryTabsShowTheirSections() throws Exception {
        HomeActivity home = openHome();
        Class<?>[] tabs = {HomeFragment.class, MovieFragment.class, SeriesFragment.class, MusicFragment.class, ChannelFragment.class};
        int[] sections = {3, 1, 1, 1, 1};
        for (int i = 0; i < tabs.length; i++) {
            tapTab(home, i);
            BaseDiscoveryFragment<?> tab = (BaseDiscoveryFragment<?>) screen(home, tabs[i].asSubclass(Fragment.class));
            assertNotNull(tabs[i].getSimpleName(), tab);
            final int expected = sections[i];
            assertNotNull(tabs[i].getSimpleName(), waitFor(() -> rows(tab, R.ViewId.recyclerViewSections) == expected));
        }
        // A channel of the channel tab opens its details.
        RecyclerView list = screen(home, ChannelFragment.class).requireView().findViewById(R.ViewId.recyclerViewSections);
        View firstRow = waitFor(() -> list.findViewHolderForAdapterPosition(0) == null ? null
                : list.findViewHolderForAdapterPosition(0).itemView);
        ((ViewGroup) firstRow.findViewById(R.ViewId.linearLayoutFirstRowContainer)).getChildAt(0).performClick();
        assertNotNull(screen(home, ChannelDetailsFragment.class));
    }

    /** View all: "view all" of the home page's first section shows its items split by type. */
    @Test
    public void viewAllSplitsTheSectionByType() throws Exception {
        HomeActivity home = openHome();
        HomeFragment tab = screen(home, HomeFragment.class);
        RecyclerView list = tab.requireView().findViewById(R.ViewId.recyclerViewSections);
        View firstRow = waitFor(() -> list.findViewHolderForAdapterPosition(1) == null ? null
                : list.findViewHolderForAdapterPosition(1).itemView);
        firstRow.findViewById(R.ViewId.textViewSectionViewAllDouble).performClick();
        SectionFragment section = screen(home, SectionFragment.class);
        assertNotNull(section);
        assertEquals(1, rows(section, R.ViewId.recyclerViewMovieItems));
        assertEquals(1, rows(section, R.ViewId.recyclerViewSeriesItems));
        assertEquals(1, rows(section, R.ViewId.recyclerViewAlbumItems));
        assertEquals(1, rows(section, R.ViewId.recyclerViewChannelItems));
        // Tapping the selected tab again goes back to its root.
        tapTab(home, 0);
        assertNotNull(screen(home, HomeFragment.class));
    }

    /** Carousel: it holds the home page's contents without channels, filters them, and wishlists the one shown. */
    @Test
    public void quickDiscoveryFiltersAndWishlists() throws Exception {
        HomeActivity home = openHome();
        tapTab(home, 6);
        QuickDiscoveryFragment quick = screen(home, QuickDiscoveryFragment.class);
        assertNotNull(quick);
        assertNotNull(waitFor(() -> rows(quick, R.ViewId.carouselViewQuickDiscovery) == 6 + 2));
        quick.requireView().findViewById(R.ViewId.compoundButtonFilterMovies).performClick();
        assertEquals(3 + 2, rows(quick, R.ViewId.carouselViewQuickDiscovery));
        TextView title = quick.requireView().findViewById(R.ViewId.textViewQuickDiscoveryTitle);
        assertNotNull(waitFor(() -> title.getText().length() > 0));
        quick.requireView().findViewById(R.ViewId.imageViewQuickDiscoveryWishlist).performClick();
        TextView badge = home.findViewById(R.ViewId.textViewNavigationWishlistItemCount);
        assertNotNull(waitFor(() -> "2".equals(badge.getText().toString())));
    }

    /** Carousel auto-scroll, as a screen may turn it on: once turned off, or once the carousel leaves the window, it stands still. */
    @Test
    public void theCarouselStopsAutoScrollingWhenTurnedOffOrDetached() throws Exception {
        HomeActivity home = openHome();
        tapTab(home, 6);
        QuickDiscoveryFragment quick = screen(home, QuickDiscoveryFragment.class);
        assertNotNull(waitFor(() -> rows(quick, R.ViewId.carouselViewQuickDiscovery) == 6 + 2));
        CarouselView carousel = quick.requireView().findViewById(R.ViewId.carouselViewQuickDiscovery);
        carousel.setLoopMode(true);
        for (boolean detach : new boolean[] {false, true}) {
            carousel.setAutoScroll(true);
            carousel.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            int shown = carousel.getCurrentPosition();
            if (detach) {
                ((ViewGroup) carousel.getParent()).removeView(carousel);
            } else {
                carousel.setAutoScroll(false);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals(shown, carousel.getCurrentPosition());
        }
    }

    /** Discovery tabs offline: a tab opened without a connection shows the no-connection panel; Retry, once connected, loads its sections. */
    @Test
    public void offlineTabRetriesOnceConnected() throws Exception {
        HomeActivity home = openHome();
        assertNotNull(screen(home, HomeFragment.class));
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapTab(home, 1);
        MovieFragment movies = screen(home, MovieFragment.class);
        assertNotNull(movies);
        View panel = movies.requireView().findViewById(R.ViewId.discoveryNoConnection);
        assertEquals(View.VISIBLE, panel.getVisibility());
        movies.requireView().findViewById(R.ViewId.discoveryNoConnectionRetry).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        movies.requireView().findViewById(R.ViewId.discoveryNoConnectionRetry).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertNotNull(waitFor(() -> rows(movies, R.ViewId.recyclerViewSections) == 1));
    }

    /** Carousel logged out: the wishlist button of the carousel leads to sign-up. */
    @Test
    public void quickDiscoveryWishlistAsksAGuestToSignUp() throws Exception {
        RunningBackend.server();
        UserPreferences.INSTANCE.clear();
        RunningBackend.bindServices();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tapTab(home, 6);
        QuickDiscoveryFragment quick = screen(home, QuickDiscoveryFragment.class);
        assertNotNull(waitFor(() -> rows(quick, R.ViewId.carouselViewQuickDiscovery) == 6 + 2));
        quick.requireView().findViewById(R.ViewId.imageViewQuickDiscoveryWishlist).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
    }
}
