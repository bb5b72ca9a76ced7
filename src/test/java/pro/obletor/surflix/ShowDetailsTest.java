/*
 * Opens the series grid's first card and checks the series screen's seasons, episodes and episode
 * server dialogs. The setup waits until the episode list shows the three episodes of the last
 * season, which is chosen first. Switching seasons shows that a season's episodes are fetched only
 * once. Other series ids are passed through a copy of the same intent to reach a special without a
 * season number and an unknown series.
 */
package pro.obletor.surflix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pro.obletor.surflix.adapters.MediaAdapter;
import pro.obletor.surflix.util.MediaUtils;

/** A series' details, its seasons and its episodes' servers. */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailsTest {

    /**
     * Kept so that a test can copy the intent with another "vid".
     */
    private Intent series;
    private ShowDetailsActivity activity;
    private RecyclerView episodes;

    /** The series grid's first card, opened as a tap opens it. */
    static Intent firstSeries() {
        ShowsActivity grid = Robolectric.buildActivity(ShowsActivity.class).setup().get();
        // Waits until the first card is bound, because the click needs its view.
        Server.await(() -> grid.recyclerView.findViewHolderForAdapterPosition(0) != null);
        grid.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        return Server.started();
    }

    @Before
    public void openTheFirstSeries() {
        series = firstSeries();
        activity = Robolectric.buildActivity(ShowDetailsActivity.class, series).setup().get();
        episodes = activity.findViewById(R.id.episodes);
        // The last season is chosen first, and its episodes come with the seasons.
        Server.await(() -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() == 3);
    }

    private String episodeTitle(int position) {
        // Waits for the holder at that position to be bound before reading its title.
        Server.await(() -> episodes.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) episodes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void choosingASeasonShowsItsEpisodesFetchingThemOnce() {
        assertEquals("Les Gardiens du Port", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("3 Saisons", activity.seasonCountView.getText().toString());
        // Checks the plural form for a second count.
        assertEquals("2 Saisons", MediaUtils.formatSeasonCount(2));
        assertEquals("Saison 3", ((Spinner) activity.findViewById(R.id.season_spinner)).getSelectedItem().toString());

        activity.seasonSpinner.setSelection(0);
        // Season 1 adds two episodes to the three already held, for a total of 5, while the
        // adapter shows only 2.
        Server.await(() -> activity.episodes.size() == 5 && episodes.getAdapter().getItemCount() == 2);
        assertEquals("1. Épisode 1", episodeTitle(0));

        activity.seasonSpinner.setSelection(2);
        // Returning to season 3 shows three episodes, and the held total stays at 5, so nothing
        // was fetched again.
        Server.await(() -> episodes.getAdapter().getItemCount() == 3);
        assertEquals(5, activity.episodes.size());
    }

    @Test
    public void aSeasonWithoutNumberIsSkippedAndAnUnknownSeriesEndsItsLoading() {
        // Series 109 lists a special without a season number before its Saison 1.
        ShowDetailsActivity special = Robolectric.buildActivity(ShowDetailsActivity.class, new Intent(series).putExtra("vid", 109)).setup().get();
        // Series 109 ends with one episode and its loading view hidden.
        Server.await(() -> special.episodes.size() == 1 && special.loadingView.getVisibility() == View.GONE);
        assertEquals("Saison 1", special.seasonSpinner.getSelectedItem().toString());

        // Id 999 is unknown to the server. Loading still ends, and the "no response" toast is
        // shown.
        ShowDetailsActivity unknown = Robolectric.buildActivity(ShowDetailsActivity.class, new Intent(series).putExtra("vid", 999)).setup().get();
        Server.await(() -> unknown.loadingView.getVisibility() == View.GONE);
        assertEquals("Désolé! le serveur ne répond pas, Merci d'essayer plus tard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEpisodesServersLeadToPlaybackOrToTheCaptcha() {
        episodeTitle(0);
        MediaAdapter.MediaViewHolder first = (MediaAdapter.MediaViewHolder) episodes.findViewHolderForAdapterPosition(0);
        first.itemView.findViewById(R.id.servers).performClick();
        // The latest alert dialog is this episode's server list, and row 0 leads straight to
        // playback.
        Server.pick(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog(), 0);
        Intent[] started = new Intent[1];
        Server.await(() -> (started[0] = Server.started()) != null);
        assertEquals(PlaybackActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("https://stream.invalid/s101-3-1-stmg.mp4", started[0].getStringExtra("url"));

        // A second click opens a new server dialog, and row 1 leads to the captcha screen with the
        // episode's file id.
        first.itemView.findViewById(R.id.servers).performClick();
        Server.pick(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog(), 1);
        Server.await(() -> (started[0] = Server.started()) != null);
        assertEquals(CaptchaActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("s101-3-1-opl", started[0].getStringExtra("file_id"));
    }
}
