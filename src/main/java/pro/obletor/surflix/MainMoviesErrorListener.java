package pro.obletor.surflix;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Every request of the home screen only logs its failure; the slider, row or text stays empty.
 */
class MainMoviesErrorListener implements Response.ErrorListener {

    final MainActivity activity;

    MainMoviesErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Volley", error.toString());
    }
}
