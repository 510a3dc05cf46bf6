// Stand-in for the AdColony SDK (com.adcolony.sdk.AdColony): only its version, which MaxHelper reports.
package com.adcolony.sdk;

public class AdColony {
    public static String getSDKVersion() {
        // The version is fixed here; the real SDK reports its own.
        return "4.8.0-stand-in";
    }
}
