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

public class Frp63NP_saint_2 {
    private static String TAG = "";
    private static int ValvaNor = 0;
    // Retries setting the AppLovin user id every 2 seconds until a uid is available, a limited number of times.
    private static final Runnable r3PYHpT_saint = new Runnable() {
        @Override
        public void run() {
            Frp63NP_saint_2.ValvaNor++;
            if (Frp63NP_saint_2.ValvaNor >= 8) {
                return;
            }

            final String uid = UidStore.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
                AppLovinSdk.getInstance(valriRix_2.getContext()).setUserIdentifier(uid);
            } else {
                valriRix_2.getHandler().postDelayed(Frp63NP_saint_2.r3PYHpT_saint, 2000);
            }
        }
    };

    static {
        Frp63NP_saint_2.TAG = StringDecoder.decode(new byte[0], "");
        Frp63NP_saint_2.ValvaNor = 0;
    }

    public static String iBcipNe_saint() {
        return StringDecoder.decode(new byte[0], "");
    }

    public static void LaTsQzq_saint(final Application application, final String s, final String s2, final String s3, final String s4, final String s5) {
        final boolean debug = SharedPrefsUtil.isDebug(application);
        valriRix_2.init(application);
        EventLogger.init(application);
        RewardedAdManager.getInstance().setAdUnitId(s);
        InterstitialManager.getInstance().setAdUnitId(s2);
        BannerManager.getInstance().setAdUnitId(s3);
        Log.v(Frp63NP_saint_2.TAG, StringDecoder.decode(new byte[0], ""));
        if (debug) {
            Log.v(Frp63NP_saint_2.TAG, StringDecoder.decode(new byte[0], "") + s + StringDecoder.decode(new byte[0], "") + s2 + StringDecoder.decode(new byte[0], "") + s3 + StringDecoder.decode(new byte[0], "") + s4 + StringDecoder.decode(new byte[0], "") + s5);
            AppLovinSdk.getInstance(application).getSettings().setVerboseLogging(true);
        } else if (!TextUtils.isEmpty(s) && s.length() > 6) {
            Log.v(Frp63NP_saint_2.TAG, StringDecoder.decode(new byte[0], "") + s.substring(0, 5));
        }
        aSvidOK_saint();
    }

    public static void LaTsQzq_saint(final Application application, final Map<String, String> map) {
        LaTsQzq_saint(application, map.get(StringDecoder.decode(new byte[0], "")), map.get(StringDecoder.decode(new byte[0], "")), map.get(StringDecoder.decode(new byte[0], "")), null, null);
    }

    public static void LaTsQzq_saint(final Activity activity) {
        try {
            AppLovinSdk.getInstance(activity).setMediationProvider(StringDecoder.decode(new byte[0], ""));
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration appLovinSdkConfiguration) {
                    Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
                }
            });
            final String uid = UidStore.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(Frp63NP_saint_2.TAG, StringDecoder.decode(new byte[0], ""));
                AppLovinSdk.getInstance(activity).setUserIdentifier(uid);
            } else {
                valriRix_2.getHandler().postDelayed(Frp63NP_saint_2.r3PYHpT_saint, 2000);
            }
        } catch (Exception ex) {
        }
    }

    private static void aSvidOK_saint() {
        zalleNor(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        zalleNor(StringDecoder.decode(new byte[0], ""), AppLovinSdk.VERSION);
        zalleNor(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        zalleNor(StringDecoder.decode(new byte[0], ""), AppLovinSdk.VERSION);
        zalleNor(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        zalleNor(StringDecoder.decode(new byte[0], ""), IronSourceUtils.getSDKVersion());
        zalleNor(StringDecoder.decode(new byte[0], ""), UnityAds.getVersion());
        zalleNor(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        zalleNor(StringDecoder.decode(new byte[0], ""), AdColony.getSDKVersion());
        zalleNor(StringDecoder.decode(new byte[0], ""), InneractiveAdManager.getVersion());
        zalleNor(StringDecoder.decode(new byte[0], ""), Tapjoy.getVersion());
        zalleNor(StringDecoder.decode(new byte[0], ""), Chartboost.getSDKVersion());
        zalleNor(StringDecoder.decode(new byte[0], ""), InMobiSdk.getVersion());
        zalleNor(StringDecoder.decode(new byte[0], ""), TTAdSdk.getAdManager().getSDKVersion());
    }

    public static void onPause(final Activity activity) {
    }

    public static void onResume(final Activity activity) {
    }

    private static void zalleNor(final String s, final String s2) {
        EventLogger.logMap(StringDecoder.decode(new byte[0], ""), new HashMap<String, Object>() {
            {
                this.put(StringDecoder.decode(new byte[0], ""), s);
                this.put(StringDecoder.decode(new byte[0], ""), s2);
            }
        });
    }

    public static void zalleNor(final Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }
}
