/*
 * Stand-in for AppLovin's interstitial dialog (see com.applovin.sdk.AppLovinSdk): there is no ad to
 * render, so it only logs.
 */
package com.applovin.adview;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog {

    public void showAndRender(AppLovinAd ad) {
        Log.i("AppLovin", "stand-in dialog: nothing to render");
    }
}
