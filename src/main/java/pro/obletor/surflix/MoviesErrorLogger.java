package pro.obletor.surflix;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MoviesErrorLogger implements Response.ErrorListener {
    final MoviesActivity activity;
    MoviesErrorLogger(MoviesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Failures are only logged; the loading bar is not hidden here.
        Log.e("Volley", error.toString());
    }
}
