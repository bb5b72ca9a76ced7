package pro.obletor.surflix;

import android.widget.Toast;

/**
 * Every failure shows the same long toast, and the activity stays open so the user can retry.
 */
class CaptchaErrorListener implements com.android.volley.Response.ErrorListener{

    final CaptchaActivity activity;

    CaptchaErrorListener(CaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(this.activity, "Désolé! le serveur ne répond pas, Merci d'essayer plus tard", Toast.LENGTH_LONG).show();
    }
}
