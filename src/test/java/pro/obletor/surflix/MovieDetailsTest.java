/*
 * Opens the details screen of the films grid's first card and checks its fields, its related-films
 * row and its server dialog. Two static helpers are shared with CaptchaTest and ReportTest.
 * firstFilm returns the intent that a tap on the grid's first card starts. captchaScreen picks the
 * film's second server and returns the captcha screen's intent. The link error and response
 * listeners are also called directly, with built Volley errors and a JSON answer, to check the
 * toasts and the progress dialog.
 */
package pro.obletor.surflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A film's details, its related films and its servers. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailsTest {

    private MovieDetailsActivity activity;

    /** The films grid's first card, opened as a tap opens it. */
    static Intent firstFilm() {
        // A real grid is built so that the intent carries exactly the extras a tap produces.
        MoviesActivity grid = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        // Waits until the first card is bound, because the click needs its view.
        Server.await(() -> grid.moviesView.findViewHolderForAdapterPosition(0) != null);
        grid.moviesView.findViewHolderForAdapterPosition(0).itemView.performClick();
        return Server.started();
    }

    @Before
    public void openTheFirstFilm() {
        activity = Robolectric.buildActivity(MovieDetailsActivity.class, firstFilm()).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fieldsAndRelatedFilmsAreShownAndARelatedCardOpensItsFilm() {
        assertEquals("Le Dernier Rivage", text(R.id.title));
        // Genres and actors are joined with a comma and two spaces.
        assertEquals("Drame,  Romance", text(R.id.genres));
        assertEquals("112min", text(R.id.runtime));
        assertEquals("2019", text(R.id.date));
        assertEquals("Anna Leroy,  Paul Martin,  Chloé Dubois,  Marc Petit", text(R.id.actors));

        // Waits for position 1, the second related card, which is the one clicked below.
        Server.await(() -> activity.relatedMoviesView.findViewHolderForAdapterPosition(1) != null);
        assertEquals(4, activity.relatedMovies.size());
        activity.relatedMoviesView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent related = Server.started();
        assertEquals(MovieDetailsActivity.class.getName(), related.getComponent().getClassName());
        assertEquals("Le Jardin d'Hiver", related.getStringExtra("title"));
    }

    @Test
    public void aServerWithoutCaptchaGoesStraightToPlayback() {
        // This button opens the server dialog. Each row reads as ServerLink.toString, which is the
        // name followed by the quality in brackets.
        activity.findViewById(R.id.share_button).performClick();
        assertEquals("Serveur 1 (HD)", activity.serverAdapter.getItem(0).toString());
        // Row 0 is the server without a captcha.
        Server.pick(activity.serverDialog, 0);
        // The dialog closes before playback starts.
        Server.await(() -> !activity.serverDialog.isShowing());
        Intent[] playback = new Intent[1];
        Server.await(() -> (playback[0] = Server.started()) != null);
        assertEquals(PlaybackActivity.class.getName(), playback[0].getComponent().getClassName());
        assertEquals("https://stream.invalid/f1-stmg.mp4", playback[0].getStringExtra("url"));
    }

    @Test
    public void aServerWithCaptchaOpensTheCaptchaScreen() {
        Intent captcha = captchaScreen(activity);
        assertEquals("OPL", captcha.getStringExtra("source"));
        assertEquals("f1-opl", captcha.getStringExtra("file_id"));
        // The captcha image URL is built from the ticket carried in the same intent.
        assertEquals("http://captcha.example/captcha/" + captcha.getStringExtra("ticket") + ".png", captcha.getStringExtra("captcha_url"));
    }

    /** Picks the film's second server, which asks for a captcha. */
    static Intent captchaScreen(MovieDetailsActivity activity) {
        activity.findViewById(R.id.share_button).performClick();
        // Row 1 is the server that asks for a captcha.
        Server.pick(activity.serverDialog, 1);
        Intent[] captcha = new Intent[1];
        Server.await(() -> (captcha[0] = Server.started()) != null);
        assertEquals(CaptchaActivity.class.getName(), captcha[0].getComponent().getClassName());
        return captcha[0];
    }

    @Test
    public void aFailedLinkRequestTellsBusyFromNoResponse() {
        ProgressDialog progress = new ProgressDialog(activity);
        progress.show();
        // A TimeoutError gives the "busy" message, and any other VolleyError gives the "no
        // response" one. Both dismiss the progress dialog.
        new LinkErrorListener(activity, progress).onErrorResponse(new TimeoutError());
        assertFalse(progress.isShowing());
        assertEquals("Nos serveurs sont occupés Maintenant! Merci d'essayer plus tard", ShadowToast.getTextOfLatestToast());
        new LinkErrorListener(activity, progress).onErrorResponse(new VolleyError());
        assertEquals("Désolé! le serveur ne répond pas, Merci d'essayer plus tard", ShadowToast.getTextOfLatestToast());

        // An answer without a ticket closes the progress dialog as a failed request does.
        progress.show();
        // The answer holds only a "msg" key, with no ticket.
        new LinkResponseListener(activity, null, progress, "STMG", "f1-stmg").onResponse(new JSONObject(Map.of("msg", "No such file")));
        assertFalse(progress.isShowing());
    }
}
