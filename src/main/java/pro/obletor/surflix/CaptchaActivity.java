/*
 * Shows a captcha image for one file and sends the typed answer to get that file's download link.
 * onCreate reads source, file_id, ticket and captcha_url from the intent extras that
 * LinkResponseListener sets, loads the image with Picasso, and gives the submit, close and reload
 * listeners this activity along with source and id. requestFileLink shows a spinner dialog that
 * cannot be cancelled, then queues a Volley request on the queue from MediaUtils, and hands that
 * dialog to the result and error listeners. fetchCaptcha shows the progress bar and queues a
 * request for a new captcha.
 */
package pro.obletor.surflix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;

import com.squareup.picasso.Picasso;

import pro.obletor.surflix.util.MediaUtils;

public class CaptchaActivity extends AppCompatActivity {
    ImageView captchaImage;
    EditText captchaInput;
    ProgressBar progressBar;
    /**
     * Ticket from the intent, kept here so that the submit listener can send it back with the
     * answer.
     */
    String ticket;
    String packageName;

    /**
     * Builds the captcha URL from source and id, makes the progress bar visible, and queues the
     * request. The error listener gets null because no dialog is open at this point.
     */
    final void fetchCaptcha(String source, String id) {
        String url = "http://captcha.example/nlink-captcha-api?source=" + source + "&file_id=" + id;
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        JsonObjectRequest captchaRequest = new JsonObjectRequest(url, null, new CaptchaResponseListener(this), new CaptchaErrorListener(this, null));
        MediaUtils.getRequestQueue(this).add(captchaRequest);
    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        View view = toast.getView();
        // Tints the toast's background red before it is shown.
        view.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        toast.show();
    }

    public void requestFileLink(String source, String id, String ticket, String captcha) {
        // The dialog cannot be cancelled by back or an outside touch. It is handed to
        // CaptchaResultListener and CaptchaErrorListener, and nothing in this method dismisses it.
        final ProgressDialog progress = new ProgressDialog(this, ProgressDialog.THEME_HOLO_DARK);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setMessage("Loading Movie. Veuillez patienter SVP...");
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        String host = source.equals("STMG") ? "https://api.fruithosted.net" : "https://api.openload.co/1";
        String url = host + "/file/dl?file=" + id + "&ticket=" + ticket + "&captcha_response=" + captcha.toLowerCase();
        JsonObjectRequest request = new JsonObjectRequest(url, null, new CaptchaResultListener(this, progress), new CaptchaErrorListener(this, progress));
        MediaUtils.getRequestQueue(this).add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captcha);
        captchaImage = findViewById(R.id.captchaImage);
        Button submitCaptcha = findViewById(R.id.captchaSubmitButton);
        Button cancelButton = findViewById(R.id.closeCaptchaButton);
        ImageView reloadCaptcha = findViewById(R.id.reloadCaptcha);
        packageName = getApplicationContext().getPackageName();
        captchaInput = findViewById(R.id.captchaInput);
        captchaInput.requestFocus();
        Intent i = getIntent();
        // getExtras() is assumed to be non-null. These keys are the ones LinkResponseListener puts
        // on the intent.
        final String source = i.getExtras().getString("source");
        final String id = i.getExtras().getString("file_id");
        ticket = i.getExtras().getString("ticket");
        String captchaImageUrl = i.getExtras().getString("captcha_url");
        // fit() and centerInside() scale the captcha to the ImageView's size without cropping it.
        Picasso.with(this).load(captchaImageUrl).fit().centerInside().into(captchaImage);
        submitCaptcha.setOnClickListener(new CaptchaSubmitListener(this, source, id));
        cancelButton.setOnClickListener(new CaptchaCloseListener(this));
        reloadCaptcha.setOnClickListener(new CaptchaRetryListener(this, source, id));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
