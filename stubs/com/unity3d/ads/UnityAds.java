// Stand-in for the Unity Ads SDK (com.unity3d.ads.UnityAds): only its version, which MaxHelper reports.
package com.unity3d.ads;

public class UnityAds {
    public static String getVersion() {
        // Fixed string, unlike UnityAds, which reports its SDK version.
        return "4.9.0-stand-in";
    }
}
