package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static backend.RunningBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branovex.android.player.PlayerView;
import com.drarafen.R;
import com.drarafen.feature.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Audio queue and background playback, Cast, downloads and offline use, driven through
 * HomeActivity as the app joins them, against the backend stand-in of stubs/backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {
    private HomeActivity home;

    @Before
    public void logInAndOpenHome() throws IOException {
        // The settings' default (the app's preference objects outlive each test's application).
        UserPreferences.INSTANCE.setDownloadEnabled(true);
        home = backend.RunningBackend.home();
    }

    /** The fragment of this type with its view, among the screens and the dialogs they show. */
    private <F extends Fragment> F shown(Class<F> type) throws InterruptedException {
        return waitFor(() -> find(home.getSupportFragmentManager().getFragments(), type));
    }

    private static <F extends Fragment> F find(List<Fragment> fragments, Class<F> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            F child = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Opens the album and taps its action: a free album is first ordered (POST orders); once the
     * order is answered its songs count as bought, the download button shows and the action plays.
     */
    private AlbumDetailsFragment boughtAlbum(long contentId) throws InterruptedException {
        home.getPresenter().openContent(contentId);
        AlbumDetailsFragment album = shown(AlbumDetailsFragment.class);
        tap(album, R.ViewId.buttonAlbumDetailsAction);
        ContentDetail albumDetails = ((AlbumDetailsPresenter) album.getPresenter()).albumDetails;
        assertNotNull(waitFor(() -> albumDetails.songList.stream().allMatch(song -> song.downloaded)));
        return album;
    }

    private static void tap(Fragment screen, int id) {
        screen.requireView().findViewById(id).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the player SDK reported an error with this text (PlayerException.log). */
    private static boolean playerError(String text) {
        return ShadowLog.getLogsForTag("BranovexPlayerException").stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void playingAnAlbumQueuesItsSongsInTheMiniAudioPlayerUpToTheLicenceCheck() throws InterruptedException {
        AlbumDetailsFragment album = boughtAlbum(310);
        tap(album, R.ViewId.buttonAlbumDetailsAction);

        View miniPlayer = home.findViewById(R.ViewId.linearLayoutMiniAudioPlayerContainer);
        assertNotNull(waitFor(() -> miniPlayer.getVisibility() == View.VISIBLE));
        assertEquals("1. Moss", text(miniPlayer, R.ViewId.textViewMiniAudioPlayerTitle));
        PlaylistPlayerController player = home.getPresenter().player;
        assertEquals(2, player.getTrackCount());
        // The SDK's licence check refuses the queue: the controller reports it and plays nothing.
        assertTrue(playerError("Invalid license!"));
        assertFalse(player.isPlaying());
    }

    @Test
    public void theEndOfTheQueueClosesTheMiniPlayer() throws InterruptedException {
        AlbumDetailsFragment album = boughtAlbum(310);
        tap(album, R.ViewId.buttonAlbumDetailsAction);
        View miniPlayer = home.findViewById(R.ViewId.linearLayoutMiniAudioPlayerContainer);
        assertNotNull(waitFor(() -> miniPlayer.getVisibility() == View.VISIBLE));

        // The end of the last song, as the player reports it to its listeners: the player is released.
        PlaylistPlayerController player = home.getPresenter().player;
        player.getPlayerListeners().notifyPlayerState(PlayerContext.PlayerState.Finished);

        assertNotNull(waitFor(() -> miniPlayer.getVisibility() == View.GONE));
        assertEquals(0, player.getTrackCount());
    }

    @Test
    public void theQueueOutlivesHomeInThePlayerServiceAndComesBack() throws InterruptedException {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        home = screen.get();
        AlbumDetailsFragment album = boughtAlbum(310);
        tap(album, R.ViewId.buttonAlbumDetailsAction);
        PlaylistPlayerController player = waitFor(() -> home.getPresenter().player);
        assertNotNull(waitFor(() -> player.getTrackCount() == 2));

        // Destroyed without finishing (as the system does), Home hands the player to PlayerService,
        // which holds it in the foreground; the new Home takes it back.
        screen.recreate();
        home = screen.get();
        assertSame(player, waitFor(() -> home.getPresenter().player));
        assertSame(player, ((PlayerView) home.findViewById(R.ViewId.playerView)).getPlayerController());
    }

    @Test
    public void withNoCastDeviceFoundTheAudioPlayerOffersNoCast() throws InterruptedException {
        // The mini audio player opens the audio player, which shows its cast button only while
        // MediaRouter lists a Cast device; the Cast stand-in finds none, so no session starts.
        home.getPresenter().showMiniPlayer();
        CastPlayerFragment audioPlayer = shown(CastPlayerFragment.class);
        assertNotNull(waitFor(() -> home.getPresenter().audioPlayerListener != null));
        assertEquals(View.INVISIBLE, audioPlayer.requireView().findViewById(R.ViewId.imageViewCast).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.ViewId.linearLayoutMiniCastPlayerContainer).getVisibility());
    }

    /** Taps the album's download button and confirms the off-Wi-Fi warning, as a user does. */
    private ArrayList<OfflineContent> downloadAlbum(long contentId) throws InterruptedException {
        AlbumDetailsFragment album = boughtAlbum(contentId);
        View download = album.requireView().findViewById(R.ViewId.downloadIndicatorLayout);
        assertNotNull(waitFor(() -> download.getVisibility() == View.VISIBLE));
        download.findViewById(R.ViewId.lottieAnimationView).performClick();
        WarningDialogFragment warning = shown(WarningDialogFragment.class);
        assertNotNull("no download warning off Wi-Fi", warning);
        ShadowLog.clear();
        tap(warning, R.ViewId.buttonNetworkWarningYep);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<OfflineContent> songs = new ArrayList<>();
        for (AudioTrack song : ((AlbumDetailsPresenter) album.getPresenter()).albumDetails.songList) {
            songs.add(song.playerItem);
        }
        return songs;
    }

    @Test
    public void downloadingAnAlbumKeepsItsDataButTheSdkRefusesTheFiles() throws InterruptedException {
        ArrayList<OfflineContent> songs = downloadAlbum(310);

        // The album's data is kept for offline use, the cellular warning is off from now on.
        String saved = PreferenceStore.getString$default(DownloadPreferences.INSTANCE, "KEY_DOWNLOADED_ALBUMS", null, 2, null);
        assertTrue(saved, saved.contains("Static Garden") && saved.contains("rain-machine.mp3"));
        assertFalse(UserPreferences.INSTANCE.isDownloadEnabled());
        // The confirmed warning hands the download service the song it was shown for (the last
        // one: each song's request replaced the one before); the SDK refuses the request before
        // any file (its start-up failed at the licence check), and the app ignores the failure
        // (DownloadHelper): the song stays not downloaded.
        assertNotNull(waitFor(() -> ShadowLog.getLogsForTag("PlayerSDK").stream()
                .anyMatch(log -> log.msg.startsWith("Initialization failed"))));
        DownloadServiceBinder service = home.getPresenter().downloads;
        assertEquals(DownloadStatus.NOT_DOWNLOADED, DownloadHelper.getDownloadState(service, songs.get(1)));
        assertTrue(service.getDownloads().isEmpty());
    }

    @Test
    public void offlineAnAlbumWhoseDownloadNeverFinishedIsUnavailable() throws InterruptedException {
        downloadAlbum(310);
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);

        // Offline the album is looked up among completed downloads only.
        home.getPresenter().openContent(310);
        MessageDialogFragment error = shown(MessageDialogFragment.class);
        assertNotNull("no error shown", error);
        assertEquals(home.getString(R.string.error_no_connection_content), text(error.requireView(), R.ViewId.textViewMessage));
        assertTrue(home.getPresenter().getDownloadedAlbums().isEmpty());
    }
}
