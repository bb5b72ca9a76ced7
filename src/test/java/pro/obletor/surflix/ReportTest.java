/*
 * Opens the report dialog from a film's details and from a series' details, then sends text
 * through its positive button. The film test counts the server's log lines to show that a text
 * under three characters only raises a toast while a longer one adds exactly one line. The series
 * test checks that the logged title is the series' own.
 */
package pro.obletor.surflix;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reporting a problem with a film or a series. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Clicks the screen's report button and waits for the fragment tagged "Report Dialog".
     */
    private static ReportDialog openReport(AppCompatActivity activity, int button) {
        activity.findViewById(button).performClick();
        Server.await(() -> activity.getSupportFragmentManager().findFragmentByTag("Report Dialog") != null);
        return (ReportDialog) activity.getSupportFragmentManager().findFragmentByTag("Report Dialog");
    }

    private static void send(ReportDialog report, String text) {
        report.reportInput.setText(text);
        ((AlertDialog) report.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aFilmsReportOfThreeCharactersIsSentAndAShorterOneIsNot() {
        MovieDetailsActivity film = Robolectric.buildActivity(MovieDetailsActivity.class, MovieDetailsTest.firstFilm()).setup().get();
        // Counts the log lines before sending, so that only one line is added by this test's two
        // sends.
        int reports = Server.log().size();
        send(openReport(film, R.id.watch_button), "ab");
        Server.await(() -> "Text devrait avoir au moins 3 caractères".equals(ShadowToast.getTextOfLatestToast()));

        // The nanoTime suffix makes the text unique, so awaitLog cannot match a line from an
        // earlier run.
        String problem = "Pas de son " + System.nanoTime();
        send(openReport(film, R.id.watch_button), problem);
        Server.awaitLog("title=Le Dernier Rivage report_data=" + problem);
        assertEquals(reports + 1, Server.log().size());
    }

    @Test
    public void aSeriesReportNamesTheSeries() {
        // The series comes from ShowDetailsTest.firstSeries, and its report button is R.id.report.
        ShowDetailsActivity series = Robolectric.buildActivity(ShowDetailsActivity.class, ShowDetailsTest.firstSeries()).setup().get();
        String problem = "Épisode 2 coupé " + System.nanoTime();
        send(openReport(series, R.id.report), problem);
        Server.awaitLog("title=Les Gardiens du Port report_data=" + problem);
    }
}
