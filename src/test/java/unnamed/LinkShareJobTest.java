package unnamed;

import static backend.RunningBackend.screen;
import static backend.RunningBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.drarafen.R;
import com.drarafen.feature.home.HomeActivity;
import com.drarafen.feature.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.RunningBackend;

/** Share links: a movie's Share sends a short link of the link service, and that link opens the app on the movie. */
@RunWith(RobolectricTestRunner.class)
public class LinkShareJobTest {
    /** Before the app starts: the stand-ins, whose addresses BreakerApp reads, and no Branch SDK yet. */
    @BeforeClass
    public static void newProcess() throws Exception {
        RunningBackend.serverWithNoLinkSdk();
    }

    @Test
    public void aSharedMovieLinkOpensTheAppOnTheMovie() throws Exception {
        RunningBackend.loggedInUser();
        RunningBackend.bindServices();
        ActivityController<HomeActivity> app = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = app.get();
        home.getPresenter().openContent(101);
        MovieDetailsFragment movie = screen(home, MovieDetailsFragment.class);
        movie.requireView().findViewById(R.ViewId.imageViewToolbarMenu).performClick();
        ShareReportFragment menu = waitFor(() -> (ShareReportFragment) movie.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareReportFragment && f.getView() != null).findFirst().orElse(null));
        menu.requireView().findViewById(R.ViewId.buttonShare).performClick();

        Intent send = waitFor(() -> shadowOf(home).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String link = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith(System.getProperty("branch.api.url")));

        // The user leaves the app, and a tap on the link opens it with the link's click id.
        app.pause().stop();
        Uri open = Uri.parse("breaker://open?link_click_id=" + Uri.parse(link).getLastPathSegment());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, open)).setup().get();
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        DeepLink deepLink = next.getParcelableExtra("KEY_DEEP_LINK");
        assertEquals("101", deepLink.contentId);
    }
}
