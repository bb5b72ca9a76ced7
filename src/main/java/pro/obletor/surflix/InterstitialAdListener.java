/*
 * Receives AppLovin interstitial load results for PlaybackActivity: a received ad is shown at
 * once, and a failure only logs its error code.
 */
package pro.obletor.surflix;

import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class InterstitialAdListener implements AppLovinAdLoadListener{

    final PlaybackActivity activity;
    final AppLovinInterstitialAdDialog dialog;

    InterstitialAdListener(PlaybackActivity activity, AppLovinInterstitialAdDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        // The ad is stored on the activity before it is shown, so other code in the activity can
        // reach it.
        activity.ad = ad;
        dialog.showAndRender(activity.ad);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        Log.d("AppLovin", "failedToReceiveAd: "+errorCode);
    }
}
