// Stand-in for the Tapjoy SDK (com.tapjoy.Tapjoy): only its version, which MaxHelper reports.
package com.tapjoy;

public class Tapjoy {
    public static String getVersion() {
        // Fixed string, unlike Tapjoy, which reports its SDK version.
        return "13.1.0-stand-in";
    }
}
