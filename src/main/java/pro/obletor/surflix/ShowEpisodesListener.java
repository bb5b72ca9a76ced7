/*
 * Hands one season's eps array to the details activity, then filters the list to the season this
 * listener was built with.
 */
package pro.obletor.surflix;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pro.obletor.surflix.model.Category;

/**
 * Adds one season's episodes to the details screen and shows that season.
 */
class ShowEpisodesListener implements Response.Listener<JSONObject> {

    final ShowDetailsActivity activity;
    final Category season;

    ShowEpisodesListener(ShowDetailsActivity activity, Category season) {
        this.activity = activity;
        this.season = season;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // showEpisodes runs first so that filterEpisodes sees the newly added episodes; a
            // missing eps key skips both calls.
            activity.showEpisodes(response.getJSONArray("eps"));
            activity.filterEpisodes(season);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
