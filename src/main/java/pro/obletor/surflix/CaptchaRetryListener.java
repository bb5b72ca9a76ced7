package pro.obletor.surflix;

import android.view.View;

/**
 * Requests a new captcha image and ticket for the same source and file id.
 */
class CaptchaRetryListener implements View.OnClickListener{

    final CaptchaActivity activity;
    final String source, fileId;

    CaptchaRetryListener(CaptchaActivity activity, String source, String fileId) {
        this.activity = activity;
        this.source = source;
        this.fileId = fileId;
    }

    @Override
    public void onClick(View v) {
        this.activity.fetchCaptcha(this.source, this.fileId);
    }
}
