package pro.obletor.surflix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the DMCA notice of its layout.
 */
public class DmcaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmca);
    }
}
