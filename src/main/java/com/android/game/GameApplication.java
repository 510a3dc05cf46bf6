package com.android.game;

import android.app.Application;

import com.appsflyer.FSikoZf_saint_2;
import com.appsflyer.valriRix_2;

import sdk.SdkManager;

/**
 * The program's start: sets up the context holder and each part of the native layer.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        valriRix_2.init(this);
        SdkManager.getInstance().init(this);
        SdkManager.getInstance().initSdk(this);
        FSikoZf_saint_2.init(this, "");
    }
}
