package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static backend.RunningBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

import java.io.IOException;

/**
 * Video playback as HomeActivity starts it (openVideoPlayer: VideoPlayerActivity with the item under
 * KEY_PLAYER_ITEM), against the backend stand-in of stubs/backend.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Before
    public void startBackend() throws IOException {
        backend.RunningBackend.server();
    }

    /** Movie 102 of the catalogue (free, no DRM) as its details screen builds the player item. */
    private static OfflineContent paperBoats() {
        FileNetworkModel file = new FileNetworkModel("paper-boats.mp4", "ev:paper-boats/paper-boats.mp4", "MEDIA", "mp4", false);
        return OfflineContent.Companion.create("Paper Boats", "", "https://img.example/102/a1.jpg", "ev:paper-boats",
                file, true, 102L, ContentType.MOVIE);
    }

    /** Opens the player for the item, with the download service bound as the system would bind it. */
    private static VideoPlayerActivity openPlayer(OfflineContent item) {
        Application app = RuntimeEnvironment.getApplication();
        backend.RunningBackend.bindServices();
        Intent intent = new Intent(app, VideoPlayerActivity.class);
        intent.putExtra("KEY_PLAYER_ITEM", item);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    private static MessageDialogFragment shownError(VideoPlayerActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageDialogFragment && fragment.getView() != null) {
                return (MessageDialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void playbackEndsInTheLicenceErrorShownToTheUser() throws InterruptedException {
        VideoPlayerActivity activity = openPlayer(paperBoats());

        MessageDialogFragment dialog = waitFor(() -> shownError(activity));
        assertNotNull("no error was shown", dialog);
        CharSequence message = ((TextView) dialog.getView().findViewById(R.ViewId.textViewMessage)).getText();
        assertTrue(message.toString(), message.toString().contains("Invalid license!"));
    }

    @Test
    public void theEndOfTheVideoAsksAUserWhoHasNotReviewedItForAReview() throws Exception {
        backend.RunningBackend.loggedInUser();
        VideoPlayerActivity activity = openPlayer(paperBoats());
        waitFor(() -> shownError(activity));

        // The end of the stream, as the player reports it to its listeners.
        ((PlayerView) activity.findViewById(R.ViewId.playerView)).getPlayerController().getPlayerListeners()
                .notifyPlayerState(PlayerContext.PlayerState.Finished);

        assertNotNull("the player stayed open", waitFor(() -> activity.isFinishing() ? activity : null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("SHOW_REVIEW_DIALOG_PARAMETER", false));
        assertEquals(102L, result.getLongExtra("CONTENT_ID_PARAMETER", 0));
        assertEquals(ContentType.MOVIE, result.getSerializableExtra("CONTENT_TYPE_PARAMETER"));
    }
}
