package pro.obletor.surflix;

import android.content.Intent;

/**
 * Opens the home screen and ends the splash screen.
 */
class SplashRunnable implements Runnable {

    final SpScreenActivity activity;

    SplashRunnable(SpScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
