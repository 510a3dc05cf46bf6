// Stand-in for the Chartboost SDK (com.chartboost.sdk.Chartboost): only its version, which MaxHelper reports.
package com.chartboost.sdk;

public class Chartboost {
    public static String getSDKVersion() {
        return "9.3.0-stand-in";
    }
}
