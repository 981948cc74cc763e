/*
 * Robolectric tests that open the video player activity for a free movie and check how it reacts
 * to what its player reports. Before each test the local backend is started. openPlayer then
 * builds the activity, attaches a proxy listener that collects the player's errors, and drives the
 * activity to visible. The first test checks that the first reported error names the licence
 * refusal and that the activity's presenter is among the player's listeners. The second sends the
 * finished state and checks that the activity closes with RESULT_OK and an intent asking for a
 * review of movie 102.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static backend.RunningBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.branovex.android.player.PlayerView;
import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.network.model.common.FileNetworkModel;
import com.drarafen.feature.player.video.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Video playback as HomeActivity starts it (openVideoPlayer: VideoPlayerActivity with the item under
 * KEY_PLAYER_ITEM), against the backend stand-in of stubs/backend.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * JUnit runs this before every test method, so the backend call happens ahead of each
     * openPlayer.
     */
    @Before
    public void startBackend() throws IOException {
        backend.RunningBackend.server();
    }

    /** Movie 102 of the catalogue (free, no DRM) as its details screen builds the player item. */
    private static OfflineContent paperBoats() {
        FileNetworkModel file = new FileNetworkModel("paper-boats.mp4", "ev:paper-boats/paper-boats.mp4", "MEDIA", "mp4", false);
        // The id 102 and the MOVIE type given here are the values the review test later expects
        // back in the result intent's extras.
        return OfflineContent.Companion.create("Paper Boats", "", "https://img.example/102/a1.jpg", "ev:paper-boats",
                file, true, 102L, ContentType.MOVIE);
    }

    /**
     * Opens the player for the item, with the download service bound as the system would bind it;
     * the errors its player reports to its listeners, the app's presenter among them, go to errors.
     */
    private static VideoPlayerActivity openPlayer(OfflineContent item, List<PlayerException> errors) {
        Application app = RuntimeEnvironment.getApplication();
        // Called before the activity is built, so the binding is in place by the time create()
        // runs.
        backend.RunningBackend.bindServices();
        Intent intent = new Intent(app, VideoPlayerActivity.class);
        intent.putExtra("KEY_PLAYER_ITEM", item);
        // Only create() runs at this point, so the listener added below is attached before
        // start(), resume() and visible(), and errors the player reports during those steps still
        // reach it.
        ActivityController<VideoPlayerActivity> screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).create();
        ((PlayerView) screen.get().findViewById(R.ViewId.playerView)).getPlayerController().addListener((PlayerEventListener)
                Proxy.newProxyInstance(PlayerEventListener.class.getClassLoader(), new Class<?>[]{PlayerEventListener.class},
                        (proxy, method, args) -> {
                            // The proxy receives every PlayerEventListener method. Only onError is
                            // recorded, with its first argument cast to PlayerException; all other
                            // events are ignored.
                            if (method.getName().equals("onError")) {
                                errors.add((PlayerException) args[0]);
                            }
                            // Returning null is valid only for void methods. A listener method
                            // with a primitive return type would make the proxy throw
                            // NullPointerException.
                            return null;
                        }));
        // postCreate(null) passes no saved instance state, as for a fresh launch.
        return screen.start().postCreate(null).resume().visible().get();
    }

    @Test
    public void playbackEndsAtTheLicenceRefusalTheAppReceives() throws InterruptedException {
        List<PlayerException> errors = new ArrayList<>();
        VideoPlayerActivity activity = openPlayer(paperBoats(), errors);

        // The assertion fails with this message when waitFor gives null rather than a value.
        assertNotNull("no error was reported", waitFor(() -> !errors.isEmpty()));
        // The error's text serves both as the failure message and as the thing checked, so a
        // failing run shows what the player actually reported.
        assertTrue(errors.get(0).toString(), errors.get(0).toString().contains("Invalid license!"));
        PlayerContext player = ((PlayerView) activity.findViewById(R.ViewId.playerView)).getPlayerController();
        // The check looks directly in the player's listener collection, so it depends on the
        // presenter being registered itself, not wrapped in another object.
        assertTrue(player.getPlayerListeners().listeners.contains(activity.getPresenter()));
    }

    @Test
    public void theEndOfTheVideoAsksAUserWhoHasNotReviewedItForAReview() throws Exception {
        // Set before openPlayer, so the activity already starts with a logged-in user.
        backend.RunningBackend.loggedInUser();
        List<PlayerException> errors = new ArrayList<>();
        VideoPlayerActivity activity = openPlayer(paperBoats(), errors);
        // Waits for the same error the first test checks, so the finished state is sent after it.
        // Unlike the first test, this one does not fail if no error arrives.
        waitFor(() -> !errors.isEmpty());

        // The end of the stream, as the player reports it to its listeners.
        ((PlayerView) activity.findViewById(R.ViewId.playerView)).getPlayerController().getPlayerListeners()
                .notifyPlayerState(PlayerContext.PlayerState.Finished);

        // The lambda gives the activity once it is finishing and null before that, so a non-null
        // result means finish() was called.
        assertNotNull("the player stayed open", waitFor(() -> activity.isFinishing() ? activity : null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("SHOW_REVIEW_DIALOG_PARAMETER", false));
        // getLongExtra falls back to 0 when the extra is missing, so a result without the content
        // id fails against 102.
        assertEquals(102L, result.getLongExtra("CONTENT_ID_PARAMETER", 0));
        // The serialized extra is compared with the enum constant through equals, so a different
        // type or a missing extra (null) fails.
        assertEquals(ContentType.MOVIE, result.getSerializableExtra("CONTENT_TYPE_PARAMETER"));
    }
}
