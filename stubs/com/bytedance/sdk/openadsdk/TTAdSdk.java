// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk.TTAdSdk): only its version, which MaxHelper reports.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
