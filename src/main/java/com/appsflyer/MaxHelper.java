/*
 * Sets up AppLovin MAX mediation for the game. init stores the rewarded, interstitial and banner
 * unit ids in their manager singletons, starts the shared context and the event logger, and logs
 * one event per mediated network with that network's SDK version. initSdk, which needs an
 * Activity, sets the mediation provider, initialises AppLovin and attaches the user id from
 * UidStore. When no uid exists yet, it polls again every two seconds through the main Handler.
 * init must run first, because the retry reads the context from AppGlobals.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

import MileRa.SharedPrefsUtil;
import ads.BannerManager;
import ads.InterstitialManager;
import almeVo.UidStore;
import almeVo.EventLogger;
import encoding.StringDecoder;
import rewarded.RewardedAdManager;

public class MaxHelper {
    /**
     * Set in the static block below from a decoded string and used as the log tag throughout.
     */
    private static String TAG = "";
    /**
     * Shared by every retry scheduled from initSdk. It is only set to zero by the static block, so
     * a later initSdk call continues counting from wherever earlier retries stopped.
     */
    private static int retryCount = 0;
    // Retries setting the AppLovin user id every 2 seconds until a uid is available, a limited number of times.
    private static final Runnable userIdRetry = new Runnable() {
        @Override
        public void run() {
            MaxHelper.retryCount++;
            // Trace: runs 1 to 7 look up the uid; run 8 makes the count 8 and returns. So the uid
            // is checked at most seven times, 2 s apart, and a second initSdk call gets fewer
            // checks or none.
            if (MaxHelper.retryCount >= 8) {
                return;
            }

            final String uid = UidStore.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
                AppLovinSdk.getInstance(AppGlobals.getContext()).setUserIdentifier(uid);
            } else {
                // Reposts this same Runnable, so at most one retry chain is driven by each
                // schedule.
                AppGlobals.getHandler().postDelayed(MaxHelper.userIdRetry, 2000);
            }
        }
    };

    static {
        MaxHelper.TAG = StringDecoder.decode(new byte[0], "");
        MaxHelper.retryCount = 0;
    }

    public static String getNetworkName() {
        return StringDecoder.decode(new byte[0], "");
    }

    /**
     * The last two ids, s4 and s5, are only written to the log in debug mode; nothing else here
     * uses them.
     */
    public static void init(final Application application, final String rewardedAdUnitId, final String interstitialAdUnitId, final String bannerAdUnitId, final String s4, final String s5) {
        final boolean debug = SharedPrefsUtil.isDebug(application);
        // Must come before any retry runs, because userIdRetry gets its context from AppGlobals.
        AppGlobals.init(application);
        EventLogger.init(application);
        // Only hands each id to its manager; no ad is loaded here.
        RewardedAdManager.getInstance().setAdUnitId(rewardedAdUnitId);
        InterstitialManager.getInstance().setAdUnitId(interstitialAdUnitId);
        BannerManager.getInstance().setAdUnitId(bannerAdUnitId);
        Log.v(MaxHelper.TAG, StringDecoder.decode(new byte[0], ""));
        if (debug) {
            Log.v(MaxHelper.TAG, StringDecoder.decode(new byte[0], "") + rewardedAdUnitId + StringDecoder.decode(new byte[0], "") + interstitialAdUnitId + StringDecoder.decode(new byte[0], "") + bannerAdUnitId + StringDecoder.decode(new byte[0], "") + s4 + StringDecoder.decode(new byte[0], "") + s5);
            AppLovinSdk.getInstance(application).getSettings().setVerboseLogging(true);
        } else if (!TextUtils.isEmpty(rewardedAdUnitId) && rewardedAdUnitId.length() > 6) {
            Log.v(MaxHelper.TAG, StringDecoder.decode(new byte[0], "") + rewardedAdUnitId.substring(0, 5));
        }
        // Logs the version events on every init call, so calling init twice logs them twice.
        reportVersions();
    }

    public static void init(final Application application, final Map<String, String> map) {
        // Reads three ids from the map under decoded keys and passes null for s4 and s5. A missing
        // key gives a null unit id.
        init(application, map.get(StringDecoder.decode(new byte[0], "")), map.get(StringDecoder.decode(new byte[0], "")), map.get(StringDecoder.decode(new byte[0], "")), null, null);
    }

    /**
     * Any exception is caught and dropped, so a failure here leaves the SDK silently uninitialised
     * and no uid retry scheduled.
     */
    public static void initSdk(final Activity activity) {
        try {
            // The provider is set before initializeSdk, so it is already in place when
            // initialisation starts.
            AppLovinSdk.getInstance(activity).setMediationProvider(StringDecoder.decode(new byte[0], ""));
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration appLovinSdkConfiguration) {
                    Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
                }
            });
            // This runs right after initializeSdk returns, without waiting for onSdkInitialized.
            final String uid = UidStore.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(MaxHelper.TAG, StringDecoder.decode(new byte[0], ""));
                AppLovinSdk.getInstance(activity).setUserIdentifier(uid);
            } else {
                AppGlobals.getHandler().postDelayed(MaxHelper.userIdRetry, 2000);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Logs one event per network in this fixed order. AppLovinSdk.VERSION is sent under two
     * different network names.
     */
    private static void reportVersions() {
        reportVersion(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        reportVersion(StringDecoder.decode(new byte[0], ""), AppLovinSdk.VERSION);
        reportVersion(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        reportVersion(StringDecoder.decode(new byte[0], ""), AppLovinSdk.VERSION);
        reportVersion(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        reportVersion(StringDecoder.decode(new byte[0], ""), IronSourceUtils.getSDKVersion());
        reportVersion(StringDecoder.decode(new byte[0], ""), UnityAds.getVersion());
        reportVersion(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        reportVersion(StringDecoder.decode(new byte[0], ""), AdColony.getSDKVersion());
        reportVersion(StringDecoder.decode(new byte[0], ""), InneractiveAdManager.getVersion());
        reportVersion(StringDecoder.decode(new byte[0], ""), Tapjoy.getVersion());
        reportVersion(StringDecoder.decode(new byte[0], ""), Chartboost.getSDKVersion());
        reportVersion(StringDecoder.decode(new byte[0], ""), InMobiSdk.getVersion());
        reportVersion(StringDecoder.decode(new byte[0], ""), TTAdSdk.getAdManager().getSDKVersion());
    }

    /**
     * Empty: calls arriving here have no effect.
     */
    public static void onPause(final Activity activity) {
    }

    public static void onResume(final Activity activity) {
    }

    /**
     * Builds a two-entry map of network and version under decoded keys and logs it under one
     * decoded event name. The anonymous HashMap subclass holds the two final parameters.
     */
    private static void reportVersion(final String network, final String version) {
        EventLogger.logMap(StringDecoder.decode(new byte[0], ""), new HashMap<String, Object>() {
            {
                this.put(StringDecoder.decode(new byte[0], ""), network);
                this.put(StringDecoder.decode(new byte[0], ""), version);
            }
        });
    }

    /**
     * Opens AppLovin's mediation debugger on top of the given Activity.
     */
    public static void showDebugger(final Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }
}
