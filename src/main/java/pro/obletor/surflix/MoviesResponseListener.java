/*
 * Turns a page of films from the backend into Movie objects, appends them to the movies list of
 * MoviesActivity, then notifies its adapter. The action given at construction picks the
 * notification: data_changed refreshes the whole list, load_more reports an inserted range, and
 * any other value notifies nothing. The static readMovie is also used by RelatedResponseListener.
 */
package pro.obletor.surflix;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.obletor.surflix.model.Movie;
import pro.obletor.surflix.util.MediaUtils;

class MoviesResponseListener implements Response.Listener<JSONObject> {
    final MoviesActivity activity;
    /**
     * Either data_changed (sent after a genre change) or load_more (sent by the scroll listener).
     */
    final String action;
    MoviesResponseListener(MoviesActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }
    @Override
    public void onResponse(JSONObject response) {
        try {
            // If "data" is missing, the outer catch only prints the trace. The loading bar is then
            // never hidden and the adapter is never notified.
            JSONArray movieArray = response.getJSONArray("data");
            for (int i = 0; i < movieArray.length(); i++) {
                // The inner try skips a film that has a missing field, and the films after it are
                // still added.
                try {
                    activity.movies.add(readMovie(movieArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.loadingBar.setVisibility(View.GONE);
            if (action.equals("data_changed")) {
                activity.moviesAdapter.notifyDataSetChanged();
            } else if (action.equals("load_more")) {
                // Only load_more passes getItemCount() and the index of the last movie. With 20
                // movies, that second value is 19.
                activity.moviesAdapter.notifyItemRangeInserted(activity.moviesAdapter.getItemCount(), activity.movies.size() - 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one film as the backend sends it; the home rows and the related films are read with it too.
     */
    static Movie readMovie(JSONObject movieJson) throws JSONException {
        Movie movie = new Movie();
        // Every film read here starts with a watch count of 0.
        movie.setWatchCount(0);
        movie.setTitle(movieJson.getString("title"));
        movie.setOverview(movieJson.getString("overview"));
        // Genres and director go through abbreviateToTwo, and actors go through abbreviateToFour,
        // before they are stored.
        movie.setGenres(MediaUtils.abbreviateToTwo(movieJson.getString("genres")));
        movie.setRating(movieJson.getString("imdb_rating"));
        movie.setActors(MediaUtils.abbreviateToFour(movieJson.getString("actors")));
        movie.setDirector(MediaUtils.abbreviateToTwo(movieJson.getString("director")));
        movie.setRuntime(movieJson.getString("runtime"));
        movie.setDate(movieJson.getString("release_date"));
        movie.setWatchLink(movieJson.getString("watch"));
        // The "thumbnail" field is itself a JSON string, so it is parsed a second time to read its
        // thumbnail and backdrop keys.
        JSONObject posterQuality = new JSONObject(movieJson.getString("thumbnail"));
        String poster = posterQuality.getString("thumbnail");
        String backdrop = posterQuality.getString("backdrop");
        // The poster path gets "154" and the backdrop path gets "300" when buildPosterUrl builds
        // their URLs.
        poster = MediaUtils.buildPosterUrl("154", poster);
        backdrop = MediaUtils.buildPosterUrl("300", backdrop);
        movie.setImage(poster);
        movie.setBackdrop(backdrop);
        return movie;
    }
}
