package pro.obletor.surflix;

import android.widget.Toast;

/**
 * Every failure shows the same long toast, and the activity stays open so the user can retry.
 */
class CaptchaErrorListener implements b.a.a.s.a_2{

    final CaptchaActivity activity;

    CaptchaErrorListener(CaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.x error) {
        Toast.makeText(this.activity, "Désolé! le serveur ne répond pas, Merci d'essayer plus tard", Toast.LENGTH_LONG).show();
    }
}
