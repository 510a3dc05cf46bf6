// Stand-in for the Pangle SDK's manager (com.bytedance.sdk.openadsdk.TTAdManager): only its version.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    public String getSDKVersion() {
        return "5.8.0-stand-in";
    }
}
