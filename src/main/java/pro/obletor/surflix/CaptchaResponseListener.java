/*
 * Handles a successful captcha request by clearing the typed answer, keeping the new ticket on the
 * activity and loading the new captcha image.
 */
package pro.obletor.surflix;

import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

class CaptchaResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final CaptchaActivity activity;

    CaptchaResponseListener(CaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Clearing comes first, so the old answer is gone even when the JSON below fails to
            // parse.
            this.activity.captchaInput.setText("");

            // Expects captcha_link.result with ticket and captcha_url. If a key is missing, the
            // progress bar is hidden and the user is told, as for a failed request.
            JSONObject fileLink = response.getJSONObject("captcha_link");
            JSONObject result = fileLink.getJSONObject("result");

            String ticket = result.getString("ticket");
            String captchaUrl = result.getString("captcha_url");

            // The ticket is stored before the image loads; CaptchaSubmitListener later sends it
            // with the answer the user types.
            this.activity.ticket = ticket;
            Picasso.with(this.activity).load(captchaUrl).fit().centerInside().into(this.activity.captchaImage);
            // Picasso loads the image in the background, so the progress bar is hidden as soon as
            // the load starts, not when the image appears.
            this.activity.progressBar.setVisibility(View.INVISIBLE);

        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.progressBar.setVisibility(View.INVISIBLE);
            Toast.makeText(this.activity, "Désolé! le serveur ne répond pas, Merci d'essayer plus tard", Toast.LENGTH_LONG).show();
        }
    }
}
