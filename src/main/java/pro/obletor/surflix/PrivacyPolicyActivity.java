package pro.obletor.surflix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the privacy policy text of its layout.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
