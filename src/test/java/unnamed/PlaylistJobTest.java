/*
 * Creates a playlist straight through PlaylistApi, then drives the playlist screen and its dialogs
 * and checks both the screen and the server's copy, read back through the same API. Each step
 * after a tap waits by polling with waitFor, because the presenter's requests finish
 * asynchronously.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static backend.RunningBackend.waitFor;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.UserIndividualPlaylistNetworkModel;
import com.drarafen.core.network.model.playlist.request.PlaylistAddAudioRequestModel;
import com.drarafen.core.network.model.playlist.request.PlaylistCreateRequestModel;
import com.drarafen.feature.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A playlist opened from the home presenter shows its songs in
 * PlaylistDetailFragment with their lengths, and its menu renames it, a dragged song keeps its new
 * place, a removed song leaves it and delete removes it,
 * each through PlaylistDetailPresenter against the backend stand-in of stubs/backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistJobTest {
    private HomeActivity home;

    @Before
    public void logInAndOpenHome() throws Exception {
        home = backend.RunningBackend.home();
    }

    /** The dialog of this type once the playlist screen shows it with its view. */
    private static <F extends Fragment> F dialog(Fragment screen, Class<F> type) throws InterruptedException {
        // Looks only at the playlist screen's child fragments and returns null until a dialog of
        // that type has a view, so waitFor keeps asking.
        return waitFor(() -> screen.getChildFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.getView() != null).map(type::cast).findFirst().orElse(null));
    }

    private static void tap(Fragment screen, int id) {
        screen.requireView().findViewById(id).performClick();
    }

    private static UserIndividualPlaylistNetworkModel serverPlaylist(long id) throws Exception {
        // Reads the server's copy of the playlist, not the one the screen shows.
        return ApiClient.instance.getPlaylistApi().getPlaylist(id).execute().body();
    }

    private static long firstSong(long id) {
        // Wraps checked exceptions so this can be called inside the waitFor lambda below.
        try {
            return serverPlaylist(id).contents.get(0).contentId;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void aPlaylistIsShownRenamedReorderedLosesASongAndIsDeleted() throws Exception {
        PlaylistApi api = ApiClient.instance.getPlaylistApi();
        long id = api.createPlaylist(new PlaylistCreateRequestModel("Road songs", null, null, 6)).execute().body().id;
        // Song 301 is added before 311, so it is the first row and the first server entry.
        api.addToPlaylist(id, new PlaylistAddAudioRequestModel(new ArrayList<>(Arrays.asList(301L, 311L)))).execute();

        home.getPresenter().openPlaylist(id);
        // Waits until Home's container holds the playlist screen with its view.
        PlaylistDetailFragment screen = waitFor(() -> {
            Fragment top = home.getSupportFragmentManager().findFragmentById(R.id.frameLayoutHomeContainer);
            return top instanceof PlaylistDetailFragment && top.getView() != null ? (PlaylistDetailFragment) top : null;
        });
        TextView name = screen.requireView().findViewById(R.id.textViewPlaylistName);
        RecyclerView songs = screen.requireView().findViewById(R.id.recyclerViewPlaylistSongs);
        assertEquals("Road songs", name.getText().toString());
        assertEquals(2, songs.getAdapter().getItemCount());
        // Midnight Pier lasts 312 s.
        assertEquals("05:12", ((TextView) songs.getChildAt(0).findViewById(R.id.textViewPlaylistSongLength)).getText().toString());

        tap(screen, R.id.imageViewPlaylistMenu);
        tap(dialog(screen, PlaylistOptionsDialog.class), R.id.buttonPlaylistRename);
        PlaylistCreateDialog rename = dialog(screen, PlaylistCreateDialog.class);
        ((TextView) rename.requireView().findViewById(R.id.editTextPlaylistDialogName)).setText("Night drive");
        tap(rename, R.id.buttonPlaylistDialogCreate);
        assertNotNull(waitFor(() -> name.getText().toString().equals("Night drive")));
        // The rename must reach the server, not just the title on screen.
        assertEquals("Night drive", serverPlaylist(id).name);

        // The first song dragged below the second, as the list's touch helper reports the drag.
        PlaylistAdapter rows = (PlaylistAdapter) songs.getAdapter();
        // A move followed by a drop, both from row 0 to row 1; the server's first song should then
        // become 311.
        rows.onItemMove(0, 1);
        rows.onItemDrop(0, 1);
        assertNotNull(waitFor(() -> firstSong(id) == 311L));

        // What the row's delete action hands the screen: the song's content id.
        screen.onSongDeleted(301L);
        assertNotNull(waitFor(() -> songs.getAdapter().getItemCount() == 1));
        // After 301 is removed, 311 is the one song left.
        assertEquals(Long.valueOf(311L), serverPlaylist(id).contents.get(0).contentId);
        assertEquals(1, serverPlaylist(id).contents.size());

        tap(screen, R.id.imageViewPlaylistMenu);
        tap(dialog(screen, PlaylistOptionsDialog.class), R.id.buttonPlaylistDelete);
        // The confirm dialog's confirm button has the same id as the create dialog's button.
        tap(dialog(screen, PlaylistConfirmDialog.class), R.id.buttonPlaylistDialogCreate);
        assertNotNull(waitFor(() -> {
            try {
                // The playlist counts as deleted once the server answers 404 for it.
                return api.getPlaylist(id).execute().code() == 404;
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }));
    }
}
