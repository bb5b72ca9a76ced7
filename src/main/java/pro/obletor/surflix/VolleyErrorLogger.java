/*
 * Volley error listener that only writes the error to the log under the tag "Volley". It leaves
 * dialogs, bars and the rest of the screen unchanged.
 */
package pro.obletor.surflix;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VolleyErrorLogger implements Response.ErrorListener {
    final MovieDetailsActivity activity;
    VolleyErrorLogger(MovieDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Volley", error.toString());
    }
}
