/*
 * Stand-in for a loaded AppLovin ad (see AppLovinSdk); the stand-in service never loads one.
 */
package com.applovin.sdk;

public interface AppLovinAd {
}
