package pro.obletor.surflix.adapters;

import android.widget.Toast;

import b.a.a.s;
import b.a.a.x;

class ErrorToastListener implements  s.a_2 {
    final MediaAdapter mediaAdapter;
    ErrorToastListener(MediaAdapter mediaAdapter){
        this.mediaAdapter = mediaAdapter;
    }
    @Override
    public void a(x error) {
        // Used for the download request, which has no progress dialog to close, so it only shows
        // the message.
        Toast.makeText(mediaAdapter.context, "Désolé! le serveur ne répond pas, Merci d'essayer plus tard",
                Toast.LENGTH_LONG).show();
    }
}
