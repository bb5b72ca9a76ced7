/*
 * Closes the captcha screen by finishing the activity it was built with when the view is clicked.
 */
package pro.obletor.surflix;

import android.view.View;

class CaptchaCloseListener implements View.OnClickListener {

    final CaptchaActivity activity;

    CaptchaCloseListener(CaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
