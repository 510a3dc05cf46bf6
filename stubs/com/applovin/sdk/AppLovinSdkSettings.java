// Stand-in for AppLovin MAX's SDK settings (com.applovin.sdk.AppLovinSdkSettings).
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verboseLogging;

    public void setVerboseLogging(boolean verboseLogging) {
        // Has no effect here.
        this.verboseLogging = verboseLogging;
    }
}
