// interim: replaced by the ads issue's join (the real com/appsflyer/Frp63NP_saint_2.java, AppLovin, stays out of
// the build until then; this file lies outside that path so that the pom's exclude of it still holds).
package com.appsflyer;

import android.app.Activity;

public class Frp63NP_saint_2 {

    public static void onPause(final Activity activity) {
    }

    public static void onResume(final Activity activity) {
    }
}
