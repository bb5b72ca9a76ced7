package pro.obletor.surflix;

import android.app.ProgressDialog;
import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The file host's answer to a solved captcha: status 200 opens playback of its url; any other
 * status shows the host's message, and the user can try again or reload the captcha.
 */
class CaptchaResultListener implements Response.Listener<JSONObject> {

    final CaptchaActivity activity;
    final ProgressDialog progress;

    CaptchaResultListener(CaptchaActivity activity, ProgressDialog progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void onResponse(JSONObject response) {
        progress.dismiss();
        try {
            if (response.getInt("status") == 200) {
                String url = response.getJSONObject("result").getString("url");
                activity.startActivity(new Intent(activity, PlaybackActivity.class).putExtra("url", url));
            } else {
                activity.showToast(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
