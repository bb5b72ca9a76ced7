/*
 * Volley error listener for a link request made from MovieDetailsActivity. It closes the progress
 * dialog it was given and shows a long toast whose text depends on whether the error is a timeout.
 */
package pro.obletor.surflix;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

class LinkErrorListener implements Response.ErrorListener {
    final MovieDetailsActivity activity;
    /**
     * Dialog that is open while the request runs. This listener dismisses it on any error, so the
     * screen does not stay blocked.
     */
    final ProgressDialog progressDialog;
    LinkErrorListener(MovieDetailsActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Both branches dismiss the progress dialog. A TimeoutError gets the busy-server message,
        // and every other error gets the no-response message.
        if (error instanceof TimeoutError) {
            progressDialog.dismiss();
            Toast.makeText(activity, "Nos serveurs sont occupés Maintenant! Merci d'essayer plus tard", Toast.LENGTH_LONG).show();
        } else {
            progressDialog.dismiss();
            Toast.makeText(activity, "Désolé! le serveur ne répond pas, Merci d'essayer plus tard", Toast.LENGTH_LONG).show();
        }
    }
}
