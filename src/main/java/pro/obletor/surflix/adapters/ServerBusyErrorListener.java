package pro.obletor.surflix.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

class ServerBusyErrorListener implements Response.ErrorListener {
    final MediaAdapter mediaAdapter;
    final ProgressDialog progressDialog;
    ServerBusyErrorListener(MediaAdapter mediaAdapter,
            ProgressDialog progressDialog){
        this.mediaAdapter = mediaAdapter;
        this.progressDialog = progressDialog;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // A TimeoutError gets the busy message and all others the no-response message. Both
        // branches dismiss the non-cancelable progress dialog, which is the only way it closes on
        // failure.
        if (error instanceof TimeoutError) {
            progressDialog.dismiss();
            Toast.makeText(mediaAdapter.context, "Nos serveurs sont occupés! Merci d'essayer plus tard",
                    Toast.LENGTH_LONG).show();
        }
        else {
            progressDialog.dismiss();
            Toast.makeText(mediaAdapter.context, "Désolé! le serveur ne répond pas, Merci d'essayer plus tard",
                    Toast.LENGTH_LONG).show();
        }
    }
}
