package pro.obletor.surflix;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.obletor.surflix.adapters.MovieAdapter2;
import pro.obletor.surflix.model.Movie;
import pro.obletor.surflix.util.MediaUtils;

class RelatedResponseListener implements Response.Listener<JSONObject> {
    final MovieDetailsActivity activity;
    RelatedResponseListener(MovieDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONObject response) {
        // Without a relatedData array the adapter is never set and the loading bar stays visible.
        try {
            JSONArray movieArray = response.getJSONArray("relatedData");
            for (int i = 0; i < movieArray.length(); i++) {
                // Each entry has its own try, so an entry missing any field is skipped while the
                // rest still load.
                try {
                    JSONObject movieJson = movieArray.getJSONObject(i);
                    Movie movie = new Movie();
                    movie.setTitle(movieJson.getString("title"));
                    movie.setOverview(movieJson.getString("overview"));
                    movie.setGenres(MediaUtils.abbreviateToTwo(movieJson.getString("genres")));
                    movie.setRating(movieJson.getString("imdb_rating"));
                    movie.setActors(MediaUtils.abbreviateToFour(movieJson.getString("actors")));
                    movie.setDirector(MediaUtils.abbreviateToTwo(movieJson.getString("director")));
                    movie.setRuntime(movieJson.getString("runtime"));
                    movie.setDate(movieJson.getString("release_date"));
                    movie.setWatchLink(movieJson.getString("watch"));
                    // thumbnail holds a JSON object encoded as a string, with thumbnail and
                    // backdrop keys, so it is parsed a second time.
                    JSONObject posterQuality = new JSONObject(movieJson.getString("thumbnail"));
                    String poster = posterQuality.getString("thumbnail");
                    String backdrop = posterQuality.getString("backdrop");
                    // The size argument differs: "154" for the poster, "300" for the backdrop.
                    poster = MediaUtils.buildPosterUrl("154", poster);
                    backdrop = MediaUtils.buildPosterUrl("300", backdrop);
                    movie.setImage(poster);
                    movie.setBackdrop(backdrop);
                    activity.relatedMovies.add(movie);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.loadingBar.setVisibility(View.GONE);
            // A new adapter replaces the old one on each response; relatedMovies is only appended
            // to here.
            activity.relatedAdapter = new MovieAdapter2(activity, activity.relatedMovies);
            activity.relatedMoviesView.setAdapter(activity.relatedAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
