// Stand-in for AppLovin MAX's SDK entry (com.applovin.sdk.AppLovinSdk): start, user id, settings, mediation debugger.
package com.applovin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    public static final String VERSION = "13.0.0-stand-in";

    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private Context context;
    private String userIdentifier;
    private String mediationProvider;
    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        final AppLovinSdk sdk = getInstance(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sdk.initialized = true;
                // Always succeeds on the next main-loop turn here; the real SDK contacts its
                // servers first.
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    /** Opens the SDK's own debugger screen, as the SDK does. */
    public void showMediationDebugger() {
        context.startActivity(new Intent().setClassName(context, "com.applovin.mediation.MaxDebuggerActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
