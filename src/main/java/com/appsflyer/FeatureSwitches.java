/*
 * Answers which channel stack and which optional ad kinds are active, for code that branches on
 * them.
 */
package com.appsflyer;

/**
 * Feature switches. The channel switch that sdk.SdkManager routes by. isPrimaryChannel() is true for the primary stack: the build of the
 * channel "all" (BuildConfig.CHANNEL), which SdkUtils.isChannelAll() tells. With its hidden names that compares
 * "" with "", so it is true. Both stacks name the same classes; they differ only in billing's paths.
 */
public class FeatureSwitches {

    /**
     * Nothing is computed here: the result is whatever SdkUtils.isChannelAll returns on each call.
     */
    public static boolean isPrimaryChannel() {
        return SdkUtils.isChannelAll();
    }

    /** icon and interactive ads (AdFly, OkSpin, FlatAds) are on; nothing in the program turns them off */
    public static boolean iconAdsEnabled() {
        return true;
    }
}
