package pro.obletor.surflix;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failures are only logged, as for the films grid.
 */
class ShowsErrorListener implements Response.ErrorListener {

    final ShowsActivity activity;

    ShowsErrorListener(ShowsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Volley", error.toString());
    }
}
