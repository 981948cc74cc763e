package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.feature.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.RunningBackend;

/**
 * Search, as the app drives it: the toolbar's Search loads the categories and opens the search
 * screen; a typed query runs SearchPresenter's content search against the backend stand-in
 * (stubs/backend) once typing pauses; the results show as sections, and tapping one opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    private HomeActivity home;

    private SearchFragment top() {
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.ViewId.frameLayoutHomeContainer);
        return fragment instanceof SearchFragment && fragment.getView() != null ? (SearchFragment) fragment : null;
    }

    /** The search screen, opened from Home, once it shows the result sections of the typed query. */
    private SearchResultAdapter search(String query) throws Exception {
        home = RunningBackend.home();

        // What every tab's toolbar Search calls (DiscoveryPresenter.openSearch and the others).
        home.getPresenter().loadCategories();
        RunningBackend.waitUntil(() -> top() != null);
        SearchFragment search = top();

        ((EditText) search.requireView().findViewById(R.ViewId.editTextSearch)).setText(query);
        // The search runs once the text has been still for a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView results = search.requireView().findViewById(R.ViewId.recyclerViewSearchLayoutResultSections);
        SearchResultAdapter sections = (SearchResultAdapter) results.getAdapter();
        RunningBackend.waitUntil(() -> sections.getItemCount() > 0);
        assertEquals(1, sections.getItemCount());
        return sections;
    }

    @Test
    public void aQueryShowsItsResultSectionsAndTappingAResultOpensIt() throws Exception {
        SearchItemAdapter movies = search("lighthouse").searchItemAdapters.get(0);
        assertEquals(ContentType.MOVIE, movies.contentType);
        assertEquals("The Lighthouse Keeper", movies.items.get(0).title);

        top().onItemClick(movies.items.get(0));
        RunningBackend.waitUntil(() -> home.getSupportFragmentManager()
                .findFragmentById(R.ViewId.frameLayoutHomeContainer) instanceof MovieDetailsFragment);
    }

    /** An episode result opens the details of the series it belongs to (its series_id). */
    @Test
    public void tappingAnEpisodeResultOpensItsSeries() throws Exception {
        SearchItemAdapter episodes = search("ferry").searchItemAdapters.get(0);
        assertEquals(ContentType.EPISODE, episodes.contentType);

        top().onItemClick(episodes.items.get(0));
        SeriesDetailsFragment series = RunningBackend.screen(home, SeriesDetailsFragment.class);
        assertEquals("Small Harbours", ((TextView) series.requireView().findViewById(R.ViewId.textViewTitle)).getText().toString());
    }

    /** A genre picked on the search screen narrows the results to its titles; closing its chip widens them again. */
    @Test
    public void aGenreNarrowsTheResultsAndClosingItsChipWidensThem() throws Exception {
        home = RunningBackend.home();
        home.getPresenter().loadCategories();
        RunningBackend.waitUntil(() -> top() != null);
        SearchFragment search = top();
        RecyclerView categories = search.requireView().findViewById(R.ViewId.recyclerViewSearchLayoutCategorySections);
        RunningBackend.waitUntil(() -> category(categories, "Drama") != null);

        category(categories, "Drama").performClick();
        RecyclerView results = search.requireView().findViewById(R.ViewId.recyclerViewSearchLayoutResultSections);
        SearchResultAdapter sections = (SearchResultAdapter) results.getAdapter();
        RunningBackend.waitUntil(() -> sections.getItemCount() == 1 && sections.searchItemAdapters.get(0).items.size() == 2);
        assertEquals(ContentType.MOVIE, sections.searchItemAdapters.get(0).contentType);
        assertEquals("The Lighthouse Keeper", sections.searchItemAdapters.get(0).items.get(0).title);
        assertEquals("Winter Orchard", sections.searchItemAdapters.get(0).items.get(1).title);

        search.requireView().findViewById(R.ViewId.imageViewSearchGenreChipClose).performClick();
        RunningBackend.waitUntil(() -> sections.getItemCount() == 1 && sections.searchItemAdapters.get(0).items.size() == 3);
    }

    /** A tag ticked in the search filters narrows a content type's results to the titles it marks. */
    @Test
    public void aTagFilterNarrowsTheResultsToTheTitlesItMarks() throws Exception {
        home = RunningBackend.home();
        home.getPresenter().loadCategories();
        RunningBackend.waitUntil(() -> top() != null);
        SearchFragment search = top();
        RecyclerView categories = search.requireView().findViewById(R.ViewId.recyclerViewSearchLayoutCategorySections);
        RunningBackend.waitUntil(() -> header(categories, "Movie") != null);
        header(categories, "Movie").performClick();
        RecyclerView results = search.requireView().findViewById(R.ViewId.recyclerViewSearchLayoutResultSections);
        SearchResultAdapter sections = (SearchResultAdapter) results.getAdapter();
        RunningBackend.waitUntil(() -> sections.getItemCount() == 1 && sections.searchItemAdapters.get(0).items.size() == 3);

        search.requireView().findViewById(R.ViewId.imageViewSearchFilterIcon).performClick();
        RunningBackend.waitUntil(() -> filters(search) != null);
        View filters = filters(search).requireView();
        ((CompoundButton) filters.findViewById(R.ViewId.checkBoxSearchFilterBreakerPicks)).setChecked(true);
        filters.findViewById(R.ViewId.imageViewSearchFilterClose).performClick();
        RunningBackend.waitUntil(() -> sections.getItemCount() == 1 && sections.searchItemAdapters.get(0).items.size() == 1);
        assertEquals("The Lighthouse Keeper", sections.searchItemAdapters.get(0).items.get(0).title);
    }

    private static SearchFilterDialog filters(SearchFragment search) {
        for (Fragment f : search.getChildFragmentManager().getFragments()) {
            if (f instanceof SearchFilterDialog && f.getView() != null) {
                return (SearchFilterDialog) f;
            }
        }
        for (Fragment f : search.requireActivity().getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFilterDialog && f.getView() != null) {
                return (SearchFilterDialog) f;
            }
        }
        return null;
    }

    /** The header of the category row of this content type ("Movie", "Music", "Series"). */
    private static View header(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView header = rows.getChildAt(i).findViewById(R.ViewId.textViewSearchCategorySectionHeader);
            if (header != null && name.contentEquals(header.getText())) {
                return header;
            }
        }
        return null;
    }

    /** The category chip of this name on the search screen's category rows. */
    private static View category(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView chips = rows.getChildAt(i).findViewById(R.ViewId.recyclerViewSearchCategoryList);
            for (int j = 0; chips != null && j < chips.getChildCount(); j++) {
                TextView chip = chips.getChildAt(j).findViewById(R.ViewId.textViewSearchCategory);
                if (chip != null && name.contentEquals(chip.getText())) {
                    return chip;
                }
            }
        }
        return null;
    }
}
