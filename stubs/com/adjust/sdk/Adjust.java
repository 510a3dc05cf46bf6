// Stand-in for the Adjust SDK's entry class (com.adjust.sdk.Adjust): records the config, events and lifecycle it is given.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class Adjust {

    public static AdjustConfig config;
    public static final List<AdjustEvent> events = new ArrayList<>();
    public static boolean resumed;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    /**
     * Events are only listed here; the real SDK sends them to Adjust's servers.
     */
    public static void trackEvent(AdjustEvent event) {
        events.add(event);
    }

    /** No attribution has come from a server here. */
    public static AdjustAttribution getAttribution() {
        return null;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
