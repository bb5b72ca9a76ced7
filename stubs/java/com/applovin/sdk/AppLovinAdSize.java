/*
 * Stand-in for AppLovin's ad sizes (see AppLovinSdk): only the one the app asks for.
 */
package com.applovin.sdk;

public class AppLovinAdSize {

    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
