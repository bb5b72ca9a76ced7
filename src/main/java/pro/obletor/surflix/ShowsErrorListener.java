package pro.obletor.surflix;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hides the loading view and takes back the page that a failed next page counted, as for the films
 * grid.
 */
class ShowsErrorListener implements Response.ErrorListener {

    final ShowsActivity activity;

    ShowsErrorListener(ShowsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Volley", error.toString());
        activity.loadingView.setVisibility(View.GONE);
        if (activity.page > 1) {
            activity.page--;
        }
    }
}
