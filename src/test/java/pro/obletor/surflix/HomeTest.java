/*
 * Opens MainActivity for each test and checks what its slider, rows, info text and update dialog
 * show once the stub server's answers are delivered. It also checks drawer navigation and the
 * request and rating dialogs. Waiting goes through Server.await, which steps the main looper until
 * a condition holds. Started screens are read from the application shadow's
 * getNextStartedActivity, which removes each intent as it returns it. So each check reads the
 * intent right after the action that started it, in the same order.
 */
package pro.obletor.surflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.android.volley.TimeoutError;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import pro.obletor.surflix.model.Movie;

/** The home screen, its drawer and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Rebuilt before each test by openHome.
     */
    private MainActivity activity;

    @Before
    public void openHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the started intent's class name, or its action when it has no component, as a
     * chooser has. Returns null when nothing was started. Each call consumes one intent.
     */
    private static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void sliderShowsTheFeaturedTitles() {
        SliderLayout slider = activity.findViewById(R.id.slider);
        // getCurrentSlider throws while the slider has no slides yet, so that exception counts as
        // "not ready" instead of failing the test.
        Server.await(() -> {
            try {
                return slider.getCurrentSlider() != null;
            } catch (RuntimeException noSlideYet) {
                return false;
            }
        });
        // Positions 0 and 2 are the first and third featured titles.
        slider.setCurrentPosition(0);
        assertEquals("Orbite Zéro", slider.getCurrentSlider().getDescription());
        slider.setCurrentPosition(2);
        assertEquals("Le Jardin d'Hiver", slider.getCurrentSlider().getDescription());
    }

    @Test
    public void rowsFillFromTheirRequestsAndACardOpensItsTitle() {
        // Waits for every list and also for the first view holder of the two rows clicked below,
        // so that the clicks reach a laid-out card.
        Server.await(() -> !activity.latestMovies.isEmpty() && !activity.latestShows.isEmpty() && !activity.topMovies.isEmpty()
                && !activity.dramaMovies.isEmpty() && !activity.animationMovies.isEmpty()
                && activity.latestMoviesView.findViewHolderForAdapterPosition(0) != null
                && activity.latestShowsView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Robot et Moi", activity.latestMovies.get(0).getTitle());
        assertEquals("Brigade de Nuit", activity.latestShows.get(0).getTitle());
        assertEquals("Le Jardin d'Hiver", activity.topMovies.get(0).getTitle());
        // Every title in the drama row must list "Drame" among its genres.
        for (Movie movie : activity.dramaMovies) {
            assertTrue(movie.getGenres().contains("Drame"));
        }
        assertEquals(3, activity.animationMovies.size());
        // Every row went through the app's one request queue and its four network dispatchers.
        assertEquals(4, Thread.getAllStackTraces().keySet().stream().filter(NetworkDispatcher.class::isInstance).count());

        // A film card opens MovieDetailsActivity with the film's title in the "title" extra.
        activity.latestMoviesView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent film = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), film.getComponent().getClassName());
        assertEquals("Robot et Moi", film.getStringExtra("title"));
        activity.latestShowsView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent series = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowDetailsActivity.class.getName(), series.getComponent().getClassName());
        // A series card passes its id in the "vid" extra. Here that id is 104, and 0 would mean
        // the extra is missing.
        assertEquals(104, series.getIntExtra("vid", 0));

        // The error listener is called directly. The first message under the "Volley" tag is the
        // error's class name.
        new MainMoviesErrorListener(activity).onErrorResponse(new TimeoutError());
        assertEquals("com.android.volley.TimeoutError", ShadowLog.getLogsForTag("Volley").get(0).msg);
    }

    @Test
    public void newSeriesInfoIsShown() {
        TextView info = activity.findViewById(R.id.new_show_info);
        Server.await(() -> info.getText().length() > 0);
        assertEquals("Nouveau : la saison 3 des Gardiens du Port est en ligne.", info.getText().toString());
    }

    @Test
    public void newerVersionOpensTheUpdateDialogWhoseButtonOpensTheStorePage() {
        // The dialog appears only after the version answer arrives, so it is found by its fragment
        // tag once it exists.
        Server.await(() -> activity.getSupportFragmentManager().findFragmentByTag("Update Dialog") != null);
        UpdateDialog update = (UpdateDialog) activity.getSupportFragmentManager().findFragmentByTag("Update Dialog");
        assertEquals("La version 2 est disponible : recherche plus rapide et nouveaux serveurs.", update.infoView.getText().toString());

        ((AlertDialog) update.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work that the button click posted before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The store link is a market URI built from the app's package name.
        assertEquals("market://details?id=pro.obletor.surflix", store.getDataString());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackClosesTheDrawerFirst() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back must close the drawer and leave the activity running, which
        // the next lines check.
        activity.onBackPressed();
        // Robolectric draws no frames, so the closing slide is stepped as drawing would.
        Server.await(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        assertFalse(activity.isFinishing());

        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Each menu action is checked right away with nextStarted, since every call consumes one
        // started intent.
        navigation.getMenu().performIdentifierAction(R.id.nav_movies, 0);
        assertEquals(MoviesActivity.class.getName(), nextStarted());
        navigation.getMenu().performIdentifierAction(R.id.nav_shows, 0);
        assertEquals(ShowsActivity.class.getName(), nextStarted());
        navigation.getMenu().performIdentifierAction(R.id.nav_policy, 0);
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted());
        navigation.getMenu().performIdentifierAction(R.id.nav_dmca, 0);
        assertEquals(DmcaActivity.class.getName(), nextStarted());
        navigation.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // The share item starts a chooser, and the actual share intent sits in its EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Regarder des films, séries et animes gratuit", share.getStringExtra(Intent.EXTRA_TEXT));
        navigation.getMenu().performIdentifierAction(R.id.nav_rating, 0);
        // The rating item shows an alert dialog instead of starting a screen.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void requestDialogSendsTheTypedTitle() {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_request, 0);
        Server.await(() -> activity.getSupportFragmentManager().findFragmentByTag("OnDemand Dialog") != null);
        RequestDialogFragment request = (RequestDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("OnDemand Dialog");
        // The nanoTime suffix makes the title unique. awaitLog scans the whole log file, so only
        // this run's line can match.
        String title = "Planète Bleue " + System.nanoTime();
        request.reportInput.setText(title);
        ((AlertDialog) request.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server logs a request under the title "Demande", followed by the typed text.
        Server.awaitLog("title=Demande report_data=" + title);
    }

    @Test
    @Config(shadows = RecordedFlurryEvents.class, instrumentedPackages = "com.flurry.android")
    public void homeFilmsAndSeriesLogTheirAnalyticsPage() {
        // The shadow records the name passed to every FlurryAgent.logEvent call. containsAll
        // ignores the order of events and any extra ones.
        Robolectric.buildActivity(MoviesActivity.class).setup();
        Robolectric.buildActivity(ShowsActivity.class).setup();
        assertTrue(RecordedFlurryEvents.events.containsAll(java.util.List.of("Home Page", "Movies Page", "Shows Page")));
    }
}
