// Stand-in for the ironSource SDK (com.ironsource.mediationsdk.utils.IronSourceUtils): only its version, which MaxHelper reports.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String getSDKVersion() {
        return "7.9.0-stand-in";
    }
}
