/*
 * Stand-in for AppLovin's ad load callback (see AppLovinSdk).
 */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {

    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
