package pro.obletor.surflix;

import android.util.Log;

/**
 * Failures are only logged, so the loading view stays visible and no episodes appear.
 */
class ShowDetailsErrorListener implements com.android.volley.Response.ErrorListener {

    final ShowDetailsActivity activity;

    ShowDetailsErrorListener(ShowDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("Volley", error.toString());
    }
}
