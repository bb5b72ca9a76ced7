/*
 * Robolectric tests of the series grid in ShowsActivity, which read the activity's own fields
 * (shows, page, keyword, genre, releaseDate, appBar) instead of scraping views. Each test drives
 * the screen through scrolling, the toolbar search, the two spinners or menu clicks. Every change
 * that reloads the list is followed first by a wait for the activity field it sets, then by
 * awaitAnswer, so the assertions see the list after the reload.
 */
package pro.obletor.surflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.obletor.surflix.model.TvShow;

/** The series grid. */
@RunWith(RobolectricTestRunner.class)
public class ShowsTest {

    /**
     * Built fresh for each test by openTheGrid; the tests reach into its package-visible fields.
     */
    private ShowsActivity activity;

    @Before
    public void openTheGrid() {
        // setup() runs the activity through create, start and resume, so the grid's first load is
        // already under way when it returns.
        activity = Robolectric.buildActivity(ShowsActivity.class).setup().get();
        // Page 1 does not reach the grid's end, so the grid asks for page 2 at once.
        awaitAnswer();
    }

    /**
     * Keeps the grid's order, so comparing with List.of checks both which titles are shown and
     * their order.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (TvShow show : activity.shows) {
            titles.add(show.getTitle());
        }
        return titles;
    }

    private void awaitAnswer() {
        Server.awaitQuiet(activity.loadingView);
    }

    /**
     * The second argument of setQuery submits the query. Waiting for the keyword field first makes
     * awaitAnswer wait for the search's own reload rather than return early on the state before
     * it.
     */
    private MenuItem search(String keyword) {
        MenuItem search = ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu().findItem(R.id.menu_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery(keyword, true);
        Server.await(() -> activity.keyword.equals(keyword));
        awaitAnswer();
        return search;
    }

    @Test
    public void theNextPageIsAddedAtTheEndOfTheGrid() {
        // After setup the grid holds 8 shows from pages 1 and 2. Scrolling 3000 px reaches the
        // end, so page 3 adds one more: 8 + 1 = 9, and page becomes 3.
        assertEquals(8, activity.shows.size());
        assertEquals("Les Gardiens du Port", activity.shows.get(0).getTitle());
        activity.recyclerView.scrollBy(0, 3000);
        Server.await(() -> activity.shows.size() == 9);
        assertEquals(3, activity.page);
        // The holder for position 8 is null until that row is laid out, hence the wait before
        // reading it.
        activity.recyclerView.scrollToPosition(8);
        Server.await(() -> activity.recyclerView.findViewHolderForAdapterPosition(8) != null);
        TextView last = activity.recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.show_title);
        assertEquals("Les Montagnes Rouges", last.getText().toString());
    }

    @Test
    public void categoryAndSortSpinnersReloadFromPageOneWithoutTheSearchWord() {
        search("pim");
        ((Spinner) activity.findViewById(R.id.catspinner)).setSelection(3);
        Server.await(() -> activity.genre.equals("Drame"));
        awaitAnswer();
        // Neither title is the search's only hit, so the genre reload dropped the keyword "pim".
        assertEquals(List.of("Les Gardiens du Port", "La Maison du Lac"), titles());

        ((Spinner) activity.findViewById(R.id.sortspinner)).setSelection(2);
        Server.await(() -> activity.releaseDate.equals("2018"));
        awaitAnswer();
        // Year 2018 is applied on top of the genre, leaving one of the two titles.
        assertEquals(List.of("La Maison du Lac"), titles());

        // With no filter left, the pages after the first are the whole catalog's, not the search's.
        ((Spinner) activity.findViewById(R.id.catspinner)).setSelection(0);
        Server.await(() -> activity.genre.equals("all"));
        awaitAnswer();
        ((Spinner) activity.findViewById(R.id.sortspinner)).setSelection(0);
        Server.await(() -> activity.releaseDate.equals("all"));
        awaitAnswer();
        assertEquals(8, activity.shows.size());
    }

    @Test
    public void searchFindsByTitleAndClosingItRestoresTheList() {
        MenuItem search = search("pim");
        assertEquals(List.of("Les Aventures de Pim"), titles());

        // The list is checked straight after collapsing, with no wait, so the browsed 8 shows and
        // page 2 are back at once.
        search.collapseActionView();
        assertEquals(8, activity.shows.size());
        assertEquals(2, activity.page);
        // Scrolling then adds the browsed list's next page, not the search's.
        activity.recyclerView.scrollBy(0, 3000);
        Server.await(() -> activity.shows.size() == 9);
        assertEquals("Les Montagnes Rouges", activity.shows.get(8).getTitle());
    }

    @Test
    public void hideItemTogglesTheFilterBarAndUpCloses() {
        shadowOf(activity).clickMenuItem(R.id.menu_hide);
        // Clicks toggle the bar between a height of 100 and 0, starting from its state after
        // setup.
        assertEquals(100, activity.appBar.getLayoutParams().height);
        shadowOf(activity).clickMenuItem(R.id.menu_hide);
        assertEquals(0, activity.appBar.getLayoutParams().height);

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
