// Stand-in for the FlatAds SDK's entry (com.flatads.sdk.FlatAdSDK): starts with an app id and token, then tells
// the listener.
package com.flatads.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.flatads.sdk.callback.InitListener;

public class FlatAdSDK {

    public static void initialize(Application application, String appId, String token, final InitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always succeeds here, whatever the id and token.
                listener.onSuccess();
            }
        });
    }
}
