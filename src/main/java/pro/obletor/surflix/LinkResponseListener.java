package pro.obletor.surflix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LinkResponseListener implements Response.Listener<JSONObject> {
    final MovieDetailsActivity activity;
    final AlertDialog dialog;
    final ProgressDialog progressDialog;
    final String source;
    final String fileId;
    LinkResponseListener(MovieDetailsActivity activity, AlertDialog dialog, ProgressDialog progressDialog, String source, String fileId) {
        this.activity = activity;
        this.dialog = dialog;
        this.progressDialog = progressDialog;
        this.source = source;
        this.fileId = fileId;
    }
    @Override
    public void onResponse(JSONObject response) {
        // Both dialogs are dismissed once ticket and captcha_url parse. An answer without them
        // closes the progress dialog only, as a failed request does, so another server can be picked.
        try {
            JSONObject jsonObject = response.getJSONObject("captcha_link").getJSONObject("result");
            String ticket = jsonObject.getString("ticket");
            String captchaUrl = jsonObject.getString("captcha_url");
            dialog.dismiss();
            progressDialog.dismiss();
            // a captcha_url of "false" means no captcha has to be solved
            if (captchaUrl.equals("false")) {
                activity.requestDownloadLink(source, fileId, ticket);
            } else {
                // These extra keys must match the ones CaptchaActivity reads in onCreate.
                activity.startActivity(
                        new Intent(activity, CaptchaActivity.class)
                                .putExtra("source", source)
                                .putExtra("file_id", fileId)
                                .putExtra("ticket", ticket)
                                .putExtra("captcha_url", captchaUrl));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText(activity, "Désolé! le serveur ne répond pas, Merci d'essayer plus tard", Toast.LENGTH_LONG).show();
        }
    }
}
