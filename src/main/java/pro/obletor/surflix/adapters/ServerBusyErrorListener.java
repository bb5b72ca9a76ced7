package pro.obletor.surflix.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import b.a.a.s;
import b.a.a.w;
import b.a.a.x;

class ServerBusyErrorListener implements s.a_2 {
    final MediaAdapter mediaAdapter;
    final ProgressDialog progressDialog;
    ServerBusyErrorListener(MediaAdapter mediaAdapter,
            ProgressDialog progressDialog){
        this.mediaAdapter = mediaAdapter;
        this.progressDialog = progressDialog;
    }
    @Override
    public void a(x error) {
        // Errors of type w get the busy message and all others the no-response message. Both
        // branches dismiss the non-cancelable progress dialog, which is the only way it closes on
        // failure.
        if (error instanceof w) {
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
