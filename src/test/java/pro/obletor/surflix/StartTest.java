/*
 * Checks the launch sequence: the splash screen starts MainActivity at exactly 2 s and finishes
 * itself. The home screen is then built from that same intent and polled until its five rows and
 * its info text are filled. When that state is reached, it prints them as text.
 */
package pro.obletor.surflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.obletor.surflix.model.Movie;
import pro.obletor.surflix.model.TvShow;

/**
 * The launcher opens the home screen after 2 s. Run alone, it is the README's start
 * command: it prints what the home screen shows once its rows are filled.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheHomeScreenAfterTwoSeconds() {
        SpScreenActivity splash = Robolectric.buildActivity(SpScreenActivity.class).setup().get();
        // 1900 ms, then 100 ms more, checks both sides of the 2000 ms mark: nothing has started
        // before it, and the home screen has started at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from the started intent gives MainActivity whatever that intent carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        TextView info = main.findViewById(R.id.new_show_info);
        // The rows and the info text load separately, so this waits for all six to be non-empty.
        // Printing earlier could show blank rows.
        Server.await(() -> !main.latestMovies.isEmpty() && !main.latestShows.isEmpty() && !main.topMovies.isEmpty()
                && !main.dramaMovies.isEmpty() && !main.animationMovies.isEmpty() && info.getText().length() > 0);
        System.out.println("Home screen\n  " + info.getText()
                + "\n  Derniers films: " + films(main.latestMovies)
                + "\n  Dernières séries: " + main.latestShows.stream().map(TvShow::getTitle).collect(Collectors.joining(", "))
                + "\n  Films les mieux notés: " + films(main.topMovies)
                + "\n  Drame: " + films(main.dramaMovies)
                + "\n  Animation: " + films(main.animationMovies));
    }

    /**
     * Joins a row's titles with ", " in row order; an empty row gives an empty string.
     */
    private static String films(List<Movie> row) {
        return row.stream().map(Movie::getTitle).collect(Collectors.joining(", "));
    }
}
