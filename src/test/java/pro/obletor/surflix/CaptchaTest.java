/*
 * Checks the captcha screen that a film's second server opens, against the stub server. The setup
 * opens the films grid's first film and picks that server. Each test then types into the captcha
 * input and clicks the screen's buttons. Server.await steps the main looper until a toast, a
 * started screen or the hidden progress bar shows the outcome. The correct answer is read back
 * from the server's log line for the activity's current ticket.
 */
package pro.obletor.surflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The captcha screen in front of a file host. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextToast.class)
public class CaptchaTest {

    /**
     * Rebuilt before each test, and its ticket field is the key for the server log lookup in
     * answer().
     */
    private CaptchaActivity activity;

    @Before
    public void openTheCaptchaOfAFilm() {
        // The film screen has to exist first, because captchaScreen clicks its buttons and returns
        // the intent that the click starts.
        MovieDetailsActivity film = Robolectric.buildActivity(MovieDetailsActivity.class, MovieDetailsTest.firstFilm()).setup().get();
        activity = Robolectric.buildActivity(CaptchaActivity.class, MovieDetailsTest.captchaScreen(film)).setup().get();
    }

    /** The answer drawn into the ticket's image, as the server logs it. */
    private String answer() {
        // Matching on "captcha <ticket> " with the trailing space skips a line logged for any
        // earlier ticket, for example the one before a reload. The answer is the text after the
        // line's last space.
        String line = Server.awaitLog("captcha " + activity.ticket + " ");
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    @Test
    public void theRightAnswerInAnyCaseOpensPlaybackAndAWrongOneShowsTheHostsMessage() {
        activity.captchaInput.setText("wrong");
        activity.findViewById(R.id.captchaSubmitButton).performClick();
        Server.await(() -> "Captcha response is wrong".equals(ShadowToast.getTextOfLatestToast()));

        // Upper-casing the logged answer checks that a correct answer in another case still opens
        // playback.
        activity.captchaInput.setText(answer().toUpperCase());
        activity.findViewById(R.id.captchaSubmitButton).performClick();
        // The one-element array lets the lambda keep the intent. Server.started consumes the next
        // started intent, so it is polled until it is non-null.
        Intent[] playback = new Intent[1];
        Server.await(() -> (playback[0] = Server.started()) != null);
        assertEquals(PlaybackActivity.class.getName(), playback[0].getComponent().getClassName());
        assertEquals("https://stream.invalid/f1-opl.mp4", playback[0].getStringExtra("url"));
    }

    @Test
    public void reloadGetsANewTicketAndCloseFinishes() {
        String first = activity.ticket;
        activity.captchaInput.setText("abc");
        activity.findViewById(R.id.reloadCaptcha).performClick();
        // The progress bar turning INVISIBLE marks the arrival of the reload's answer.
        Server.await(() -> activity.progressBar.getVisibility() == View.INVISIBLE);
        assertNotEquals(first, activity.ticket);
        assertEquals("", activity.captchaInput.getText().toString());
        // Waits until the server has logged an answer for the new ticket.
        answer();

        activity.findViewById(R.id.closeCaptchaButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
