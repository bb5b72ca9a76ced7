package pro.obletor.surflix;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MoviesErrorLogger implements Response.ErrorListener {
    final MoviesActivity activity;
    MoviesErrorLogger(MoviesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Hides the loading bar, and takes back the page that a failed next page counted, so that
        // the next scroll asks for it again; a first page (1) stays.
        Log.e("Volley", error.toString());
        activity.loadingBar.setVisibility(View.GONE);
        if (activity.currentPage > 1) {
            activity.currentPage--;
        }
    }
}
