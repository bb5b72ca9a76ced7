package pro.obletor.surflix;

import android.view.View;

/**
 * Sends the typed answer with the ticket currently on the activity, which CaptchaResponseListener
 * replaces with each new captcha.
 */
class CaptchaSubmitListener implements View.OnClickListener {

    final CaptchaActivity activity;
    final String title, reportData;

    CaptchaSubmitListener(CaptchaActivity activity, String title, String reportData) {
        this.activity = activity;
        this.title = title;
        this.reportData = reportData;
    }

    @Override
    public void onClick(View v) {
        // Empty input is sent as-is.
        String captchaResponse = this.activity.captchaInput.getText().toString();
        this.activity.requestFileLink(this.title, this.reportData, this.activity.ticket, captchaResponse);
    }
}
