/*
 * Launch screen activity: it posts a SplashRunnable on a Handler of the main thread to run 2000 ms
 * after creation.
 */
package pro.obletor.surflix;

import android.os.Bundle;
import android.os.Handler;

public class SpScreenActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().postDelayed(new SplashRunnable(this), 2000);
    }
}
