package pro.obletor.surflix;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * Logs a failure, hides the loading view and tells the user that the server did not answer.
 */
class ShowDetailsErrorListener implements com.android.volley.Response.ErrorListener {

    final ShowDetailsActivity activity;

    ShowDetailsErrorListener(ShowDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("Volley", error.toString());
        activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(activity, "Désolé! le serveur ne répond pas, Merci d'essayer plus tard", Toast.LENGTH_LONG).show();
    }
}
