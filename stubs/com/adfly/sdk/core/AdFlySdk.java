// Stand-in for the AdFly SDK's entry (com.adfly.sdk.core.AdFlySdk): starts, then tells the listener.
package com.adfly.sdk.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class AdFlySdk {

    public static void initialize(Application application, SdkConfiguration configuration, final SdkInitializationListener listener) {
        // The configuration is ignored here; the real SDK uses its app key.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationFinished();
            }
        });
    }
}
