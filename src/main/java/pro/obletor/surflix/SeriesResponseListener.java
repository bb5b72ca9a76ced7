/*
 * Parses the series array for the home screen's row. Each entry goes through readShow and is
 * appended to the list the ShowRowAdapter draws from, and the adapter is told once after the loop.
 * readShow is static, so ShowsResponseListener uses the same field mapping.
 */
package pro.obletor.surflix;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.obletor.surflix.adapters.ShowRowAdapter;
import pro.obletor.surflix.model.TvShow;
import pro.obletor.surflix.util.MediaUtils;

/**
 * Fills the home screen's series row and redraws it.
 */
class SeriesResponseListener implements Response.Listener<JSONArray> {

    final MainActivity activity;
    /**
     * Shared by reference with the adapter; this listener only appends to it and never clears it.
     */
    final List<TvShow> shows;
    final ShowRowAdapter adapter;

    SeriesResponseListener(MainActivity activity, List<TvShow> shows, ShowRowAdapter adapter) {
        this.activity = activity;
        this.shows = shows;
        this.adapter = adapter;
    }

    /**
     * Reads one series; ShowsResponseListener reads its pages with it too. thumbnail is JSON text
     * holding thumbnail and backdrop paths, as for films.
     */
    static TvShow readShow(JSONObject showJson) throws JSONException {
        TvShow show = new TvShow();
        show.setVid(showJson.getInt("vid"));
        show.setTitle(showJson.getString("title"));
        show.setOverview(showJson.getString("overview"));
        show.setGenres(MediaUtils.abbreviateToTwo(showJson.getString("genres")));
        show.setRating(showJson.getString("imdb_rating"));
        show.setDate(showJson.getString("release_date"));
        // getInt fails on a missing or non-numeric episode_count, which drops the whole show, as
        // any other missing key does.
        show.setEpisodeCount(showJson.getInt("episode_count"));
        JSONObject posterQuality = new JSONObject(showJson.getString("thumbnail"));
        // The poster is built at size 154 for the row cards and the backdrop at 300 for wider
        // images.
        show.setImage(MediaUtils.buildPosterUrl("154", posterQuality.getString("thumbnail")));
        show.setBackdrop(MediaUtils.buildPosterUrl("300", posterQuality.getString("backdrop")));
        return show;
    }

    @Override
    public void onResponse(JSONArray response) {
        for (int i = 0; i < response.length(); i++) {
            // A bad entry is logged and skipped; the entries after it are still added.
            try {
                shows.add(readShow(response.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // One full redraw after the loop instead of one per item; shows already in the list stay,
        // because entries are only appended.
        adapter.notifyDataSetChanged();
    }
}
