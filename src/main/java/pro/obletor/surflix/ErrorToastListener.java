/*
 * Volley error listener for MovieDetailsActivity requests that shows one long toast with the same
 * no-response message for every error, whatever its type.
 */
package pro.obletor.surflix;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorToastListener implements Response.ErrorListener {
    final MovieDetailsActivity activity;
    ErrorToastListener(MovieDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Désolé! le serveur ne répond pas, Merci d'essayer plus tard", Toast.LENGTH_LONG).show();
    }
}
