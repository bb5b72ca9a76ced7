/*
 * Stand-in for the AppLovin ad service (see AppLovinSdk): with no ad server, every load fails at once.
 */
package com.applovin.sdk;

public class AppLovinAdService {

    /** The error code of a load that found no ad server. */
    public static final int NO_NETWORK = -103;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(NO_NETWORK);
    }
}
