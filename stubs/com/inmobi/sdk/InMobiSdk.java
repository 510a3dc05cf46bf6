// Stand-in for the InMobi SDK (com.inmobi.sdk.InMobiSdk): only its version, which MaxHelper reports.
package com.inmobi.sdk;

public class InMobiSdk {
    public static String getVersion() {
        return "10.5.0-stand-in";
    }
}
