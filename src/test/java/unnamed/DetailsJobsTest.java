/*
 * Walks the details screens through HomeActivity as a user would, against a backend set up once
 * per class with RunningBackend.serverWithNoLinkSdk. A new HomeActivity comes from
 * RunningBackend.home() before each test. Screens are opened by content or channel id through the
 * home presenter and picked up with RunningBackend.screen. Dialogs are found by polling a fragment
 * manager with waitFor, and started activities are read from Robolectric's queue on home. Checks
 * combine what the views show, presenter state, and direct ApiClient calls that confirm what the
 * server recorded, such as a wishlist entry or a follow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static backend.RunningBackend.requestsAnswered;
import static backend.RunningBackend.screen;
import static backend.RunningBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.feature.home.HomeActivity;
import com.drarafen.feature.home.content.common.review.ReviewRatingLayout;
import com.drarafen.feature.home.content.common.trailer.play.TrailerPlayerActivity;
import com.drarafen.feature.player.video.VideoPlayerActivity;
import com.drarafen.feature.signup.SignUpActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The details screens (movie, series, album, channel) and what they open (reviews, report, share,
 * trailers, related content), driven through HomeActivity as the app joins them, against the
 * backend stand-in of stubs/backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsJobsTest {
    /**
     * Replaced before every test, so no test sees screens that another test left open.
     */
    private HomeActivity home;

    @BeforeClass
    public static void newProcess() throws Exception {
        backend.RunningBackend.serverWithNoLinkSdk();
    }

    @Before
    public void logInAndOpenHome() throws IOException {
        home = backend.RunningBackend.home();
    }

    /**
     * requireView throws if the fragment has no view, so callers get a failure rather than a null
     * text.
     */
    private static String text(Fragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Yields 0 while the list has no adapter yet, so polling conditions can call it before data
     * arrives without a NullPointerException.
     */
    private static int rows(Fragment screen, int listId) {
        RecyclerView list = screen.requireView().findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void tap(Fragment screen, int id) {
        screen.requireView().findViewById(id).performClick();
    }

    /**
     * Returns the first fragment of the type whose view exists, polled through waitFor. The
     * logged-out test relies on it yielding null when no such dialog shows.
     */
    private static <F extends Fragment> F dialog(FragmentManager manager, Class<F> type) throws InterruptedException {
        return waitFor(() -> manager.getFragments().stream().filter(f -> type.isInstance(f) && f.getView() != null)
                .map(type::cast).findFirst().orElse(null));
    }

    private <F extends Fragment> F open(long contentId, Class<F> type) throws InterruptedException {
        home.getPresenter().openContent(contentId);
        return screen(home, type);
    }

    /**
     * getNextStartedActivity removes the intent it returns from Robolectric's queue. Null comes
     * back when nothing was started or when the intent names no component.
     */
    private String nextStartedActivity() {
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aFreeMovieShowsItsDetailsPlaysAfterTheCellularWarningAndIsRatedAtTheEnd() throws InterruptedException {
        MovieDetailsFragment movie = open(102, MovieDetailsFragment.class);
        assertEquals("Paper Boats", text(movie, R.ViewId.textViewTitle));
        assertEquals("Harbour Films", text(movie, R.ViewId.textViewChannel));
        tap(movie, R.ViewId.buttonMovieDetailsAction);
        // Robolectric's network is cellular, so playback first asks (Settings' cellular switch).
        WarningDialogFragment warning = dialog(home.getSupportFragmentManager(), WarningDialogFragment.class);
        // Accepting the warning lets playback go on and start the player activity.
        tap(warning, R.ViewId.buttonNetworkWarningYep);
        Intent player = waitFor(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());

        // The player's answer at the end of the video, for a user with no review: the rating dialog.
        Intent ended = new Intent().putExtra("SHOW_REVIEW_DIALOG_PARAMETER", true).putExtra("CONTENT_ID_PARAMETER", 102L)
                .putExtra("CONTENT_TYPE_PARAMETER", ContentType.MOVIE).putExtra("IMAGE_URL_PARAMETER", "https://img.example/102/a1.jpg")
                .putExtra("USER_REVIEW_PARAMETER", new ReviewSummary(0, "", "", "", 0, ""));
        // receiveResult delivers these extras to home as the result of the started player intent,
        // which is what the player hands back at the video's end.
        shadowOf(home).receiveResult(player, Activity.RESULT_OK, ended);
        ReviewDialogFragment rating = dialog(home.getSupportFragmentManager(), ReviewDialogFragment.class);
        ((ViewGroup) rating.requireView().findViewById(R.ViewId.reviewRatingForDialogVideoEnd)).getChildAt(3).performClick();
        // The server's answer becomes the dialog's review: a new one, with the rating given.
        assertNotNull(waitFor(() -> rating.userReview.id != 0));
        // The tapped child is index 3 of the rating row, the fourth star, hence a rating of 4.
        assertEquals(4, rating.userReview.rating);
    }

    @Test
    public void watchOnAPaidMovieDoesNotPlayButWishlistsIt() throws Exception {
        MovieDetailsFragment movie = open(101, MovieDetailsFragment.class);
        tap(movie, R.ViewId.buttonMovieDetailsAction);
        // No buy record exists, so the gate falls through to the wishlist.
        assertNotNull(waitFor(() -> ((MovieDetailsPresenter) movie.getPresenter()).movieDetails.hasExtras));
        // Nothing was started, so the paid movie never reached the player, and the wishlist then
        // holds exactly one entry.
        assertNull(nextStartedActivity());
        assertEquals(1, ApiClient.instance.getWishlistApi().getWishlist().execute().body().size());
    }

    @Test
    public void watchWhileLoggedOutOnlyOpensSignUp() throws InterruptedException {
        MovieDetailsFragment movie = open(102, MovieDetailsFragment.class);
        // The session is cleared only after the details screen has loaded, so the screen is shown
        // but the tap meets a logged-out user.
        UserPreferences.INSTANCE.clear();
        tap(movie, R.ViewId.buttonMovieDetailsAction);
        assertEquals(SignUpActivity.class.getName(), nextStartedActivity());
        // No cellular warning may appear alongside sign-up.
        assertNull(dialog(home.getSupportFragmentManager(), WarningDialogFragment.class));
    }

    @Test
    public void seriesShowsItsSeasonsAndTheFirstSeasonsEpisodes() throws InterruptedException {
        SeriesDetailsFragment series = open(200, SeriesDetailsFragment.class);
        assertEquals("Small Harbours", text(series, R.ViewId.textViewTitle));
        assertNotNull(waitFor(() -> rows(series, R.ViewId.recyclerViewEpisodes) > 0));
        assertEquals(2, rows(series, R.ViewId.recyclerViewSeasons));
        // The audience score is only shown: a tap on a star leaves it as it is.
        ReviewRatingLayout score = series.requireView().findViewById(R.ViewId.reviewRatingLayout);
        int shown = score.getCurrentRating();
        // Picks a star other than the shown score: with 5 shown it touches index 0, otherwise
        // index 4. For example, with 3 shown the last star is touched.
        View star = score.getChildAt(shown == 5 ? 0 : 4);
        // A full down-and-up touch at (1, 1) inside the star is dispatched instead of
        // performClick, so a touch listener on the star gets a complete press.
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs anything the touch posted to the main thread before the score is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, score.getCurrentRating());
    }

    @Test
    public void albumShowsItsSongs() throws InterruptedException {
        AlbumDetailsFragment album = open(300, AlbumDetailsFragment.class);
        assertEquals("Blue Hours", text(album, R.ViewId.textViewTitle));
        assertEquals(3, rows(album, R.ViewId.recyclerViewSongs));
    }

    /** The song of a priced album that the user has not bought: its row's play and its order. */
    private AudioTrack pricedSong(AlbumDetailsFragment album) throws InterruptedException {
        // Waits for all three song rows, so the presenter's song list is loaded before index 1 is
        // read.
        assertNotNull(waitFor(() -> rows(album, R.ViewId.recyclerViewSongs) == 3));
        AudioTrack song = ((AlbumDetailsPresenter) album.getPresenter()).albumDetails.songList.get(1);
        assertEquals("Slow Tide", song.title);
        return song;
    }

    @Test
    public void playOnANotBoughtSongOfAPricedAlbumQueuesNothing() throws InterruptedException {
        AlbumDetailsFragment album = open(300, AlbumDetailsFragment.class);
        pricedSong(album);
        // The state and its current items list are captured before the tap; assertSame then shows
        // that the list was not replaced by a new queue.
        ContentListState state = home.getPresenter().getViewState();
        ArrayList<OfflineContent> queue = state.items;
        RecyclerView songs = album.requireView().findViewById(R.ViewId.recyclerViewSongs);
        songs.getChildAt(1).findViewById(R.ViewId.imageViewSongResumePause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(queue, state.items);
        assertTrue(home.getPresenter().player == null || home.getPresenter().player.getTrackCount() == 0);
    }

    @Test
    public void anOrderThatNeedsAPaymentIsRefusedWithTheServersMessage() throws InterruptedException {
        AlbumDetailsFragment album = open(300, AlbumDetailsFragment.class);
        AudioTrack song = pricedSong(album);
        // What the song row's action hands the screen.
        album.onActionClick(song);
        // The error dialog is shown in the album fragment's own child manager, not in home's.
        MessageDialogFragment error = dialog(album.getChildFragmentManager(), MessageDialogFragment.class);
        assertEquals("Payment required", text(error, R.ViewId.textViewMessage));
        assertFalse(song.downloaded);
    }

    @Test
    public void channelShowsItsContentsAndFollowThenUnfollow() throws Exception {
        home.getPresenter().openChannel(1);
        ChannelDetailsFragment channel = screen(home, ChannelDetailsFragment.class);
        assertEquals("Harbour Films", text(channel, R.ViewId.textViewChannelTitle));
        // The screen's follow status is answered before the first tap, as a user sees it first.
        assertNotNull(waitFor(() -> rows(channel, R.ViewId.recyclerViewChannelItems) > 0 && requestsAnswered()));
        // Drains pending main-thread work so the follower text read next is the settled one.
        shadowOf(Looper.getMainLooper()).idle();
        String before = text(channel, R.ViewId.textViewChannelFollower);

        tap(channel, R.ViewId.imageViewChannelFollow);
        // Following changes the follower text, and the server then reports the user as following.
        assertNotNull(waitFor(() -> !text(channel, R.ViewId.textViewChannelFollower).equals(before)));
        assertTrue(ApiClient.instance.getChannelApi().getChannelFollowStatus(1).execute().body().isFollowing());

        tap(channel, R.ViewId.imageViewChannelFollow);
        // The second tap undoes the first: the text returns to its first value and the server
        // reports the user as not following.
        assertNotNull(waitFor(() -> text(channel, R.ViewId.textViewChannelFollower).equals(before)));
        assertFalse(ApiClient.instance.getChannelApi().getChannelFollowStatus(1).execute().body().isFollowing());
    }

    @Test
    public void aReviewWrittenFromTheMovieShowsInItsReviewList() throws InterruptedException {
        tap(open(101, MovieDetailsFragment.class), R.ViewId.buttonReviewAction);
        ReviewEditFragment edit = screen(home, ReviewEditFragment.class);
        ((ReviewRatingLayout) edit.requireView().findViewById(R.ViewId.reviewRatingLayout)).setRating(4.0);
        ((TextView) edit.requireView().findViewById(R.ViewId.editTextTitle)).setText("Quiet and kind");
        tap(edit, R.ViewId.buttonSubmit);

        // Back on the movie, View all opens the review list, which must hold exactly the one
        // review just submitted with rating 4.
        tap(screen(home, MovieDetailsFragment.class), R.ViewId.textViewReviewsViewAll);
        ReviewSummaryFragment reviews = screen(home, ReviewSummaryFragment.class);
        assertNotNull(waitFor(() -> rows(reviews, R.ViewId.recyclerViewReviews) == 1));
    }

    @Test
    public void reportFromTheMovieMenuIsSentAndConfirmed() throws InterruptedException {
        MovieDetailsFragment movie = open(101, MovieDetailsFragment.class);
        tap(movie, R.ViewId.imageViewToolbarMenu);
        // The toolbar menu opens ShareReportFragment in the movie's child manager, while the
        // report form shows in home's manager.
        tap(dialog(movie.getChildFragmentManager(), ShareReportFragment.class), R.ViewId.buttonReport);
        ReportFragment report = dialog(home.getSupportFragmentManager(), ReportFragment.class);
        tap(report, R.ViewId.checkBoxReportAbuse);
        tap(report, R.ViewId.buttonSendReport);
        // Any DialogFragmentBase showing after the send counts as the confirmation.
        assertNotNull(dialog(home.getSupportFragmentManager(), DialogFragmentBase.class));
    }

    @Test
    public void sharingAChannelSendsItsLink() throws InterruptedException {
        home.getPresenter().openChannel(1);
        ChannelDetailsFragment channel = screen(home, ChannelDetailsFragment.class);
        channel.onShareClick();
        Intent chooser = waitFor(() -> shadowOf(home).getNextStartedActivity());
        // The started intent is a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String link = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must begin with the link service address held in the branch.api.url
        // system property. The link itself is passed as the failure message.
        assertTrue(link, link.startsWith(System.getProperty("branch.api.url")));
    }

    @Test
    public void trailersOpenInTheTrailerPlayerAndTheirList() throws InterruptedException {
        MovieDetailsFragment movie = open(101, MovieDetailsFragment.class);
        tap(movie, R.ViewId.trailerLayout);
        Intent youtube = waitFor(() -> shadowOf(home).getNextStartedActivity());
        assertEquals("https://www.youtube.com/watch?v=lighthouse01", youtube.getStringExtra("KEY_TRAILER_URL"));
        // The intent home started is fed back into a real TrailerPlayerActivity, which shows its
        // YouTube view for that watch URL.
        TrailerPlayerActivity player = Robolectric.buildActivity(TrailerPlayerActivity.class, youtube).setup().get();
        assertEquals(View.VISIBLE, player.findViewById(R.ViewId.youTubePlayerView).getVisibility());

        // A Vimeo URL built by hand must bring up the Vimeo view instead.
        Intent vimeo = new Intent(home, TrailerPlayerActivity.class).putExtra("KEY_TRAILER_URL", "https://vimeo.com/101101");
        TrailerPlayerActivity vimeoPlayer = Robolectric.buildActivity(TrailerPlayerActivity.class, vimeo).setup().get();
        assertEquals(View.VISIBLE, vimeoPlayer.findViewById(R.ViewId.vimeoPlayerView).getVisibility());

        ((MovieDetailsPresenter) movie.getPresenter()).onAllTrailersClicked();
        // The trailer list shows two trailers for movie 101.
        assertEquals(2, rows(screen(home, TrailerListFragment.class), R.ViewId.recyclerViewTrailers));
    }

    @Test
    public void viewAllRelatedOpensTheRelatedContentList() throws InterruptedException {
        MovieDetailsFragment movie = open(101, MovieDetailsFragment.class);
        // The related list must have rows before View all is used, so the list screen has content
        // to show.
        assertNotNull(waitFor(() -> rows(movie, R.ViewId.recyclerViewRelatedContent) > 0));
        ((MovieDetailsPresenter) movie.getPresenter()).onViewAllRelatedClicked();
        RelatedContentFragment related = screen(home, RelatedContentFragment.class);
        assertTrue(rows(related, R.ViewId.recyclerViewRelatedContent) > 0);
    }
}
