/*
 * Runs once per process, before any screen. It sets up the shared context holder first and then
 * initialises each SDK and ad network in turn, with keys read from manifest meta-data.
 */
package com.android.game;

import android.app.Application;

import com.appsflyer.UmengTracker;
import com.appsflyer.MaxHelper;
import com.appsflyer.AppGlobals;

import java.util.HashMap;

import MileRa.SharedPrefsUtil;
import SolreNex.AdflyManager;
import ads.AdManager;
import privitor.FlatAdsManager;
import zalbeLio.SpinAdapter;
import sdk.SdkManager;

/**
 * The program's start: sets up the context holder and each part of the native layer.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, so that the SDK and ad setups below can reach the context through
        // AppGlobals.
        AppGlobals.init(this);
        SdkManager.getInstance().init(this);
        // init and then initSdk, both with the Application, on the same singleton.
        SdkManager.getInstance().initSdk(this);
        // ads: the AppLovin MAX unit ids and the icon ad SDKs' keys, from the manifest's meta-data
        MaxHelper.init(this, meta("max.rewarded"), meta("max.interstitial"), meta("max.banner"), null, null);
        AdflyManager.getInstance().initialize(this, meta("adfly.app_key"), meta("adfly.app_secret"), meta("adfly.space_id"));
        SpinAdapter.getInstance().init(this, meta("okspin.key"));
        FlatAdsManager.getInstance().initialize(this, meta("flatads.app_id"), meta("flatads.public_key"));
        // AdManager gets an empty map, so it is given no extra settings here.
        AdManager.getInstance().init(this, new HashMap<String, String>());
        // last: each part keeps its prefs under the one hidden (empty) key, and Umeng reads back what it put there
        UmengTracker.init(this, "");
    }

    /**
     * Looks a key up in the app's manifest meta-data through SharedPrefsUtil.
     */
    private String meta(String name) {
        return SharedPrefsUtil.getMetaDataString(this, name);
    }
}
