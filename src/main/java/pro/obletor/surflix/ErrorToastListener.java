package pro.obletor.surflix;

import android.widget.Toast;

import b.a.a.s.a_2;
import b.a.a.x;

class ErrorToastListener implements a_2 {
    final MovieDetailsActivity activity;
    ErrorToastListener(MovieDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(x error) {
        // Every error kind shows the same no-response message without being inspected.
        Toast.makeText(activity, "Désolé! le serveur ne répond pas, Merci d'essayer plus tard", Toast.LENGTH_LONG).show();
    }
}
