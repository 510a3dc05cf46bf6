package com.appsflyer;

/** Feature switches. */
public class nYqAwiH_saint_2 {

    /** icon and interactive ads (AdFly, OkSpin, FlatAds) are on; nothing in the program turns them off */
    public static boolean calteRio() {
        return true;
    }
}
