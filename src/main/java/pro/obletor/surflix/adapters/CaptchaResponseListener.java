/*
 * Handles a successful answer to MediaAdapter.requestStreamUrl. It reads a ticket and a captcha
 * URL from captcha_link.result and closes the server chooser and the spinner. It then either asks
 * for the download link at once or opens CaptchaActivity with the four values that step needs.
 */
package pro.obletor.surflix.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pro.obletor.surflix.CaptchaActivity;

class CaptchaResponseListener implements Response.Listener<JSONObject> {
    final MediaAdapter mediaAdapter;
    final AlertDialog dialog;
    final ProgressDialog progressDialog;
    /**
     * These identify the chosen server link and are passed unchanged to whichever next step runs.
     */
    final String source,fileId;
    CaptchaResponseListener(MediaAdapter mediaAdapter, AlertDialog dialog, ProgressDialog progressDialog,
                            String source, String fileId){
        this.mediaAdapter = mediaAdapter;
        this.dialog = dialog;
        this.progressDialog = progressDialog;
        this.source = source;
        this.fileId = fileId;
    }

    @Override
    public void onResponse(JSONObject response) {


        try {
            JSONObject captchaObj = response.getJSONObject("captcha_link");
            JSONObject resultObj = captchaObj.getJSONObject("result");


            String ticket = resultObj.getString("ticket");

            String captchaUrl = resultObj.getString("captcha_url");

            // Both dialogs close before the next step starts, so the non-cancelable spinner does
            // not stay over the captcha screen or the download request.
            dialog.dismiss();

            progressDialog.dismiss();
            // getString turns a JSON boolean into text, so a captcha_url of false and the string
            // "false" both mean no captcha is needed, and the ticket goes straight to the download
            // request.
            if(captchaUrl.equals("false")) {
                mediaAdapter.requestDownloadUrl(source, fileId, ticket);
            }else{
                Intent intent = new Intent(mediaAdapter.context, CaptchaActivity.class);
                intent.putExtra("source", source);
                intent.putExtra("file_id", fileId);
                intent.putExtra("ticket", ticket);
                intent.putExtra("captcha_url", captchaUrl);

                mediaAdapter.context.startActivity(intent);

            }


        } catch (JSONException e) {
            // An answer without the ticket or captcha_url closes the progress dialog, as a failed
            // request does, so another server can be picked.
            e.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText(mediaAdapter.context, "Désolé! le serveur ne répond pas, Merci d'essayer plus tard",
                    Toast.LENGTH_LONG).show();
        }




    }
}
