// Stand-in for the DT Exchange (Fyber) SDK (com.fyber.inneractive.sdk.external.InneractiveAdManager): only its version, which MaxHelper reports.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static String getVersion() {
        return "8.2.0-stand-in";
    }
}
