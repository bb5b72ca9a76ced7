/*
 * Starts the video as soon as the screen is created, then requests an interstitial. Playback does
 * not wait for the ad, so the ad can only appear after the stream has started.
 */
package pro.obletor.surflix;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/**
 * Plays the stream of the "url" extra, and asks AppLovin for an interstitial that
 * InterstitialAdListener shows over it once loaded.
 */
public class PlaybackActivity extends AppCompatActivity {

    AppLovinAd ad;
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback);

        videoView = findViewById(R.id.video_view);
        // The MediaController gives the user play, pause and seek controls over the VideoView.
        videoView.setMediaController(new MediaController(this));
        // CaptchaResultListener starts this screen with this extra.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();

        AppLovinSdk sdk = AppLovinSdk.getInstance(this);
        // The dialog is created before the request so that the listener already has something to
        // show the ad in once loading ends.
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(sdk, this);
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new InterstitialAdListener(this, dialog));
    }
}
