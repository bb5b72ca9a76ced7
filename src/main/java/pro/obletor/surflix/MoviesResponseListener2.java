package pro.obletor.surflix;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.obletor.surflix.adapters.MovieAdapter;
import pro.obletor.surflix.model.Movie;
import pro.obletor.surflix.util.MediaUtils;

/**
 * Fills one film row of the home screen and redraws that row.
 */
class MoviesResponseListener2 implements Response.Listener<JSONArray> {

    final MainActivity activity;
    final List<Movie> movies;
    final MovieAdapter adapter;

    MoviesResponseListener2(MainActivity activity, List<Movie> movies, MovieAdapter adapter) {
        this.activity = activity;
        this.movies = movies;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(JSONArray response) {
        for (int i = 0; i < response.length(); i++) {
            // An entry missing any field is skipped while the rest still load.
            try {
                JSONObject movieJson = response.getJSONObject(i);
                Movie movie = new Movie();
                movie.setWatchCount(0);
                movie.setTitle(movieJson.getString("title"));
                movie.setOverview(movieJson.getString("overview"));
                movie.setGenres(MediaUtils.abbreviateToTwo(movieJson.getString("genres")));
                movie.setRating(movieJson.getString("imdb_rating"));
                movie.setActors(MediaUtils.abbreviateToFour(movieJson.getString("actors")));
                movie.setDirector(MediaUtils.abbreviateToTwo(movieJson.getString("director")));
                movie.setRuntime(movieJson.getString("runtime"));
                movie.setDate(movieJson.getString("release_date"));
                movie.setWatchLink(movieJson.getString("watch"));
                JSONObject posterQuality = new JSONObject(movieJson.getString("thumbnail"));
                movie.setImage(MediaUtils.buildPosterUrl("154", posterQuality.getString("thumbnail")));
                movie.setBackdrop(MediaUtils.buildPosterUrl("300", posterQuality.getString("backdrop")));
                movies.add(movie);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }
}
