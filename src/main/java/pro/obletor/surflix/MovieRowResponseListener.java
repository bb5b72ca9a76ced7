package pro.obletor.surflix;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import pro.obletor.surflix.adapters.MovieAdapter;
import pro.obletor.surflix.model.Movie;

/**
 * Fills one film row of the home screen and redraws that row.
 */
class MovieRowResponseListener implements Response.Listener<JSONArray> {

    final MainActivity activity;
    final List<Movie> movies;
    final MovieAdapter adapter;

    MovieRowResponseListener(MainActivity activity, List<Movie> movies, MovieAdapter adapter) {
        this.activity = activity;
        this.movies = movies;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(JSONArray response) {
        for (int i = 0; i < response.length(); i++) {
            // An entry missing any field is skipped while the rest still load.
            try {
                movies.add(MoviesResponseListener.readMovie(response.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }
}
