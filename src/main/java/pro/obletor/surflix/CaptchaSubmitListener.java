/*
 * Sends the captcha answer when the submit view is clicked, passing the source, file id, typed
 * text and ticket to the activity's requestFileLink.
 */
package pro.obletor.surflix;

import android.view.View;

class CaptchaSubmitListener implements View.OnClickListener {

    final CaptchaActivity activity;
    final String source, fileId;

    CaptchaSubmitListener(CaptchaActivity activity, String source, String fileId) {
        this.activity = activity;
        this.source = source;
        this.fileId = fileId;
    }

    @Override
    public void onClick(View v) {
        String captchaResponse = this.activity.captchaInput.getText().toString();
        // The ticket is whatever CaptchaResponseListener last stored, so the answer is paired with
        // the most recently loaded image.
        this.activity.requestFileLink(this.source, this.fileId, this.activity.ticket, captchaResponse);
    }
}
