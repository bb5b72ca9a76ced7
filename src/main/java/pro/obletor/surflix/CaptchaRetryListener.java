package pro.obletor.surflix;

import android.view.View;

/**
 * Requests a new captcha image and ticket, keeping the same title and report text.
 */
class CaptchaRetryListener implements View.OnClickListener{

    final CaptchaActivity activity;
    final String title, reportData;

    CaptchaRetryListener(CaptchaActivity activity, String title, String reportData) {
        this.activity = activity;
        this.title = title;
        this.reportData = reportData;
    }

    @Override
    public void onClick(View v) {
        this.activity.fetchCaptcha(this.title, this.reportData);
    }
}
