package pro.obletor.surflix;

import android.app.ProgressDialog;
import android.widget.Toast;

import b.a.a.s.a_2;
import b.a.a.w;
import b.a.a.x;

class LinkErrorListener implements a_2 {
    final MovieDetailsActivity activity;
    final ProgressDialog progressDialog;
    LinkErrorListener(MovieDetailsActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
    @Override
    public void a(x error) {
        // Both branches dismiss the progress dialog. Errors of type w get the busy-server message,
        // and every other error gets the no-response message.
        if (error instanceof w) {
            progressDialog.dismiss();
            Toast.makeText(activity, "Nos serveurs sont occupés Maintenant! Merci d'essayer plus tard", Toast.LENGTH_LONG).show();
        } else {
            progressDialog.dismiss();
            Toast.makeText(activity, "Désolé! le serveur ne répond pas, Merci d'essayer plus tard", Toast.LENGTH_LONG).show();
        }
    }
}
