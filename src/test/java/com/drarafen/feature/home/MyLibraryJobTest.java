/*
 * Drives My Library through HomeActivity's navigation wheel against RunningBackend. Each test
 * first creates data through ApiClient's APIs, such as orders, a follow and a playlist, then taps
 * the wheel's My Library item and waits with RunningBackend.waitUntil for the library fragment and
 * its section rows. The helpers top, dialog and section find the library fragment in the home
 * container, the create-playlist dialog, and a section row by its header text. Each returns null
 * until its view exists, so they serve directly as wait conditions.
 */
package com.drarafen.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.order.CreateOrderRequestModel;
import com.drarafen.core.network.model.playlist.request.PlaylistCreateRequestModel;
import com.drarafen.feature.player.video.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.RunningBackend;
import unnamed.ApiClient;
import unnamed.CreatePlaylistDialog;
import unnamed.MyLibraryFragment;
import unnamed.OfflineContent;
import unnamed.PlaylistDetailFragment;

/**
 * My Library as HomeActivity's wheel opens it: MyLibraryPresenter loads the user's movies,
 * series, music, playlists and followed channels from the backend stand-in (stubs/backend); the
 * Device source shows the downloads instead (none here); a series' play asks for its details and
 * opens the player on episode 1 of season 1.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLibraryJobTest {
    @Test
    public void theLibraryShowsTheUsersSectionsSwitchesSourceAndPlaysASeries() throws Exception {
        HomeActivity home = RunningBackend.home();
        // Following channel 1 is what makes the Followings section read (1) below.
        assertTrue(ApiClient.instance.getChannelApi().followChannel(1L).execute().isSuccessful());
        // The library lists what the user has ordered: a free movie, a series' free episode, a free album.
        for (long product : new long[]{9102, 9211, 9310}) {
            // Each order must succeed before the tab opens, since the counts are read only once
            // the library loads.
            assertTrue(ApiClient.instance.getOrderApi().createOrder(new CreateOrderRequestModel(product)).execute().isSuccessful());
        }
        // Its response is not asserted; only the later wait on "Playlists (1)" shows the playlist
        // was created.
        ApiClient.instance.getPlaylistApi().createPlaylist(new PlaylistCreateRequestModel("Road songs", null, null, 6)).execute();

        ViewGroup wheel = home.findViewById(R.id.wheelLayoutNavigation);
        // The wheel's children are indexed in NavigationTab order, so the enum's ordinal picks the
        // child to tap.
        wheel.getChildAt(HomeNavigationLayout.NavigationTab.MY_LIBRARY.ordinal())
                .findViewById(R.id.frameLayoutNavigationItemContainer).performClick();
        // top returns null until the fragment sits in the container and has a view, so requireView
        // below does not throw.
        RunningBackend.waitUntil(() -> top(home) != null);
        View screen = top(home).requireView();
        RecyclerView sections = screen.findViewById(R.ViewId.recyclerViewMyLibrarySetOfLists);
        // Each header is the title text, a space, then the amount text, as section() joins them;
        // "Movies" and "(1)" give "Movies (1)".
        String[] cloud = {"Movies (1)", "Series (1)", "Music (1)", "Playlists (1)", "Followings (1)"};
        // All five headers must be found in one pass; any missing one returns false and the wait
        // tries again.
        RunningBackend.waitUntil(() -> {
            for (String section : cloud) {
                if (section(sections, section) == null) {
                    return false;
                }
            }
            return true;
        });

        // The Device source lists downloads, and with none every section's count reads (0).
        screen.findViewById(R.ViewId.buttonMyLibraryDevice).performClick();
        RunningBackend.waitUntil(() -> section(sections, "Music (0)") != null && section(sections, "Movies (0)") != null);
        // Switching back to Cloud must bring the server's counts back, checked through the Series
        // header.
        screen.findViewById(R.ViewId.buttonMyLibraryCloud).performClick();
        RunningBackend.waitUntil(() -> section(sections, "Series (1)") != null);

        // On Wi-Fi, so playback asks no cellular confirmation first.
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network info keeps playback from asking for a cellular confirmation.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The album's play queues the songs its buys hold.
        RecyclerView music = section(sections, "Music (1)").findViewById(R.ViewId.recyclerViewMyLibraryList);
        // The music section's inner list holds the one ordered album, so its first child is that
        // album.
        music.getChildAt(0).findViewById(R.ViewId.imageViewMyLibraryItemPlay).performClick();
        // Waits until the presenter's player exists and holds two tracks, the songs covered by the
        // album's order.
        RunningBackend.waitUntil(() -> home.getPresenter().player != null && home.getPresenter().player.getTrackCount() == 2);
        RecyclerView series = section(sections, "Series (1)").findViewById(R.ViewId.recyclerViewMyLibraryList);
        series.getChildAt(0).findViewById(R.ViewId.imageViewMyLibraryItemPlay).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        RunningBackend.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The extra is parcelled as OfflineContent; its title is that of episode 1 of season 1.
        assertEquals("01. Nets", ((OfflineContent) player.getParcelableExtra("KEY_PLAYER_ITEM")).title);
    }

    /** A playlist's creation: the Playlists section's button asks for a name, and the new playlist opens. */
    @Test
    public void aPlaylistCreatedInTheLibraryOpens() throws Exception {
        HomeActivity home = RunningBackend.home();
        // An empty library shows its empty page instead of the sections: the user holds a free movie.
        assertTrue(ApiClient.instance.getOrderApi().createOrder(new CreateOrderRequestModel(9102)).execute().isSuccessful());
        ViewGroup wheel = home.findViewById(R.id.wheelLayoutNavigation);
        wheel.getChildAt(HomeNavigationLayout.NavigationTab.MY_LIBRARY.ordinal())
                .findViewById(R.id.frameLayoutNavigationItemContainer).performClick();
        RunningBackend.waitUntil(() -> top(home) != null);
        MyLibraryFragment library = top(home);
        RecyclerView sections = library.requireView().findViewById(R.ViewId.recyclerViewMyLibrarySetOfLists);
        // "Playlists (0)" appears only once the section list replaces the empty page, which the
        // ordered movie ensures.
        RunningBackend.waitUntil(() -> section(sections, "Playlists (0)") != null);

        // In the Playlists section this button is expected to open the create-playlist dialog.
        section(sections, "Playlists (0)").findViewById(R.ViewId.imageViewMyLibraryGoToDiscoveryPage).performClick();
        RunningBackend.waitUntil(() -> dialog(library) != null);
        View dialog = dialog(library).requireView();
        ((TextView) dialog.findViewById(R.ViewId.editTextPlaylistDialogName)).setText("Road songs");
        dialog.findViewById(R.ViewId.buttonPlaylistDialogCreate).performClick();

        // Creating the playlist should put PlaylistDetailFragment in the home container in place
        // of the library.
        RunningBackend.waitUntil(() -> home.getSupportFragmentManager()
                .findFragmentById(R.ViewId.frameLayoutHomeContainer) instanceof PlaylistDetailFragment);
        View playlist = home.getSupportFragmentManager().findFragmentById(R.ViewId.frameLayoutHomeContainer).requireView();
        assertEquals("Road songs", ((TextView) playlist.findViewById(R.ViewId.textViewPlaylistName)).getText().toString());
        // get(0) relies on this being the only playlist the test's user has.
        assertEquals("Road songs", ApiClient.instance.getPlaylistApi().getAllPlaylists().execute().body().get(0).name);
    }

    /**
     * Looks up the dialog by tag in the library's child manager first, then in the activity's,
     * since either may host it.
     */
    private static CreatePlaylistDialog dialog(MyLibraryFragment library) {
        Fragment dialog = library.getChildFragmentManager().findFragmentByTag("CreatePlaylistDialog");
        if (dialog == null) {
            dialog = library.requireActivity().getSupportFragmentManager().findFragmentByTag("CreatePlaylistDialog");
        }
        // The view check keeps a wait from passing before the dialog's layout exists, as
        // requireView is called right after.
        return dialog != null && dialog.getView() != null ? (CreatePlaylistDialog) dialog : null;
    }

    /**
     * Returns the library only once it fills the home container and has a view, so it can serve as
     * a wait condition.
     */
    private static MyLibraryFragment top(HomeActivity home) {
        Fragment top = home.getSupportFragmentManager().findFragmentById(R.ViewId.frameLayoutHomeContainer);
        return top instanceof MyLibraryFragment && top.getView() != null ? (MyLibraryFragment) top : null;
    }

    /** The section row whose header reads as given (e.g. "Music (2)"), scrolled into view. */
    private static View section(RecyclerView sections, String header) {
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            // Scrolling to each row and idling the main looper lets RecyclerView lay out and bind
            // it. Otherwise findViewHolderForAdapterPosition returns null for rows off screen.
            sections.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = sections.findViewHolderForAdapterPosition(i);
            // Rows without a header title are skipped; the amount text is read only when a title
            // is present.
            TextView title = row == null ? null : row.itemView.findViewById(R.ViewId.textViewMyLibraryHeaderTitle);
            TextView amount = row == null ? null : row.itemView.findViewById(R.ViewId.textViewMyLibraryAmount);
            if (title != null && header.equals(title.getText() + " " + amount.getText())) {
                return row.itemView;
            }
        }
        // Null when no row matches yet, which the waits treat as "not ready".
        return null;
    }
}
