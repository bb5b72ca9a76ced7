/*
 * Fills the related-films list of MovieDetailsActivity from the relatedData array, reading each
 * entry with MoviesResponseListener.readMovie. It then hides the loading bar and sets a new
 * MovieGridAdapter on the related films view.
 */
package pro.obletor.surflix;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.obletor.surflix.adapters.MovieGridAdapter;

class RelatedResponseListener implements Response.Listener<JSONObject> {
    final MovieDetailsActivity activity;
    RelatedResponseListener(MovieDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray movieArray = response.getJSONArray("relatedData");
            for (int i = 0; i < movieArray.length(); i++) {
                // An entry with a missing field is skipped, and the rest are still added.
                try {
                    activity.relatedMovies.add(MoviesResponseListener.readMovie(movieArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.loadingBar.setVisibility(View.GONE);
            // Each response builds a new adapter over the same relatedMovies list. That list is
            // not cleared here, so earlier entries stay in it.
            activity.relatedAdapter = new MovieGridAdapter(activity, activity.relatedMovies);
            activity.relatedMoviesView.setAdapter(activity.relatedAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
