/*
 * Stand-in for the AppLovin ad SDK, which cannot run here: only the members the app calls, with an
 * ad service whose every load fails, as with no ad server.
 */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static void initializeSdk(Context context) {
        Log.i("AppLovin", "stand-in SDK: no ad server");
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public AppLovinAdService getAdService() {
        return new AppLovinAdService();
    }
}
