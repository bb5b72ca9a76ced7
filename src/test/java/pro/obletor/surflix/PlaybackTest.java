/*
 * Builds PlaybackActivity with a URL extra and checks the video view's source and state, and that
 * the activity stays open when no ad loads. It also builds PlayerActivity with no extras and
 * checks that it inflates a layout.
 */
package pro.obletor.surflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

/** Playback with its interstitial, and the player's layout. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    @Test
    public void playsTheUrlAndGoesOnWhenNoAdLoads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackActivity.class)
                .putExtra("url", "https://stream.invalid/f1-stmg.mp4");
        // No stub serves the interstitial, so the ad load fails.
        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();
        // The video view takes its URI from the "url" extra and is started.
        assertEquals("https://stream.invalid/f1-stmg.mp4", shadowOf(activity.videoView).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(activity.videoView).getCurrentVideoState());
        // The first AppLovin log line records the failed ad with its code, yet the activity is not
        // finishing.
        assertEquals("failedToReceiveAd: -103", ShadowLog.getLogsForTag("AppLovin").get(0).msg);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void playerOpensItsLayout() {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        // A non-null first child of the content frame shows that a layout was set.
        assertNotNull(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
