/*
 * Drives the films grid against the stub server through paging by scroll, the genre and year
 * spinners, the search action view and the filter toggle. awaitAnswer relies on Server.awaitQuiet,
 * which waits until the loading bar stays hidden through 100 ms of looper time. That way a page
 * request set off by layout also finishes before any check. The setup therefore leaves the grid
 * with the eight films of its first two pages, and the tests start from there.
 */
package pro.obletor.surflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.obletor.surflix.model.Movie;

/** The films grid. */
@RunWith(RobolectricTestRunner.class)
public class MoviesTest {

    private MoviesActivity activity;

    @Before
    public void openTheGrid() {
        // Rebuilt before each test.
        activity = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        // Page 1 does not reach the grid's end, so the grid asks for page 2 at once.
        awaitAnswer();
    }

    /**
     * Gives the titles in list order, to compare with the expected lists.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Movie movie : activity.movies) {
            titles.add(movie.getTitle());
        }
        return titles;
    }

    private void awaitAnswer() {
        Server.awaitQuiet(activity.loadingBar);
    }

    /**
     * Submits the word through the search item's SearchView. It waits for the keyword field to
     * change before waiting for quiet, so the previous answer is not mistaken for this one.
     */
    private MenuItem search(String keyword) {
        MenuItem search = ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery(keyword, true);
        Server.await(() -> activity.keyword.equals(keyword));
        awaitAnswer();
        return search;
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        assertEquals(8, activity.movies.size());
        assertEquals("Le Dernier Rivage", activity.movies.get(0).getTitle());
        // A next page that fails hides the loading bar and is asked for again by the next scroll.
        activity.currentPage++;
        activity.loadingBar.setVisibility(View.VISIBLE);
        new MoviesErrorLogger(activity).onErrorResponse(new VolleyError());
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
        // Scrolling 3000 px reaches the grid's end and asks for the next page, whose single film
        // becomes the ninth entry.
        activity.moviesView.scrollBy(0, 3000);
        Server.await(() -> activity.movies.size() == 9);
        assertEquals(3, activity.currentPage);
        assertEquals("Les Heures Sombres", activity.movies.get(8).getTitle());

        // Scrolls to position 8 so that the ninth card is bound and its title view can be read.
        activity.moviesView.scrollToPosition(8);
        Server.await(() -> activity.moviesView.findViewHolderForAdapterPosition(8) != null);
        TextView last = activity.moviesView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.movie_title);
        assertEquals("Les Heures Sombres", last.getText().toString());
    }

    @Test
    public void genreAndYearSpinnersReloadFromPageOneWithoutTheSearchWord() {
        search("ROBOT");
        ((Spinner) activity.findViewById(R.id.genre_spinner)).setSelection(2);
        // Position 2 of the genre spinner is Animation. The three results show that the search
        // word ROBOT was dropped from the reload.
        Server.await(() -> activity.genre.equals("Animation"));
        awaitAnswer();
        assertEquals(List.of("Les Petits Explorateurs", "Robot et Moi", "L'Ours Polaire"), titles());

        ((Spinner) activity.findViewById(R.id.release_date_spinner)).setSelection(1);
        // Position 1 of the year spinner is 2019, which narrows the list to one film.
        Server.await(() -> activity.releaseDate.equals("2019"));
        awaitAnswer();
        assertEquals(List.of("Robot et Moi"), titles());

        // With no filter left, the pages after the first are the whole catalog's, not the search's.
        ((Spinner) activity.findViewById(R.id.genre_spinner)).setSelection(0);
        Server.await(() -> activity.genre.equals("all"));
        awaitAnswer();
        ((Spinner) activity.findViewById(R.id.release_date_spinner)).setSelection(0);
        Server.await(() -> activity.releaseDate.equals("all"));
        awaitAnswer();
        // Eight films, as after the setup's two catalog pages.
        assertEquals(8, activity.movies.size());
    }

    @Test
    public void searchFindsByTitleAndClosingItRestoresTheList() {
        MenuItem search = search("ROBOT");
        assertEquals(List.of("Robot et Moi"), titles());

        // Collapsing the search restores the browsed list and its page count of 2.
        search.collapseActionView();
        assertEquals(8, activity.movies.size());
        assertEquals("Le Dernier Rivage", activity.movies.get(0).getTitle());
        assertEquals(2, activity.currentPage);
        // Paging goes on with the browsed list, not with the search.
        activity.moviesView.scrollBy(0, 3000);
        Server.await(() -> activity.movies.size() == 9);
        assertEquals("Les Heures Sombres", activity.movies.get(8).getTitle());
    }

    @Test
    public void filterItemTogglesTheFilterBarAndUpCloses() {
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        // The filter item toggles the app bar's height between 100 and 0.
        assertEquals(100, activity.appBar.getLayoutParams().height);
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        assertEquals(0, activity.appBar.getLayoutParams().height);

        // The home item finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
