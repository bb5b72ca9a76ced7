/*
 * Handles errors of the download-link request. Every failure, whatever its kind, shows the same
 * long toast, and there is nothing to dismiss because that request shows no dialog.
 */
package pro.obletor.surflix.adapters;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorToastListener implements  Response.ErrorListener {
    final MediaAdapter mediaAdapter;
    ErrorToastListener(MediaAdapter mediaAdapter){
        this.mediaAdapter = mediaAdapter;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(mediaAdapter.context, "Désolé! le serveur ne répond pas, Merci d'essayer plus tard",
                Toast.LENGTH_LONG).show();
    }
}
