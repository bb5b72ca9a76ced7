package pro.obletor.surflix;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

/**
 * Every failure shows the same long toast, and the activity stays open so the user can retry: a
 * failed answer closes its progress dialog, a failed reload (no dialog) hides its progress bar.
 */
class CaptchaErrorListener implements com.android.volley.Response.ErrorListener{

    final CaptchaActivity activity;
    final ProgressDialog progress;

    CaptchaErrorListener(CaptchaActivity activity, ProgressDialog progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (this.progress != null) {
            this.progress.dismiss();
        } else {
            this.activity.progressBar.setVisibility(View.INVISIBLE);
        }
        Toast.makeText(this.activity, "Désolé! le serveur ne répond pas, Merci d'essayer plus tard", Toast.LENGTH_LONG).show();
    }
}
