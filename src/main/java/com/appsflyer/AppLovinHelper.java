/*
 * Sets up AppLovin ad mediation for the app and reports the versions of the bundled ad network
 * SDKs. init gives the Application to two helper holders, passes per-network account ids to three
 * hWoamTV_saint objects, logs according to debug mode, and then sends one version event per
 * network through reportVersion. initSdk is called later with an Activity: it sets the mediation
 * provider, starts AppLovin and attaches a user id. When that id is not yet available, it hands
 * off to userIdRetry on a handler. retryCount is static state shared by that fallback and every
 * retry run.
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

public class AppLovinHelper {
    private static String TAG = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    /**
     * Shared by every run of userIdRetry and reset nowhere, so the attempt limit applies to the
     * whole process, not to each initSdk call.
     */
    private static int retryCount = 0;
    // Retries setting the AppLovin user id every 2 seconds until it is available, at most 7 times
    private static final Runnable userIdRetry = new Runnable() {
        @Override
        public void run() {
            // Incremented before the check. Runs 1 to 7 look up the id, and the eighth run returns
            // without rescheduling. With the 2000 ms delay, the retries end about 16 seconds after
            // initSdk's own attempt.
            retryCount += 1;
            if (retryCount >= 8) {
                return;
            }
            String userId = aN7Nxl3_saint.JoH1bpg_saint_2.slGCgrA_saint();
            if (!TextUtils.isEmpty(userId)) {
                Log.v(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                AppLovinSdk.getInstance(J1IRl5G_saint.h8fPxmx_saint_2.getContext()).setUserIdentifier(userId);
            } else {
                // Reposts itself with the same delay; the chain ends when an id is found or the
                // counter reaches 8.
                J1IRl5G_saint.h8fPxmx_saint_2.getHandler().postDelayed(userIdRetry, 2000);
            }
        }
    };

    public static void init(final Application context, Map<String, String> params) {
        String inmobiAccountId = params.get(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        String vungleId = params.get(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        String moloCode = params.get(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));

        // The second and third map values go into the chartboostAppId and vungleAppId positions.
        // AdColony and Tune ids are always null on this path, so the debug log prints them as
        // null.
        init(context, inmobiAccountId, vungleId, moloCode, null, null);
    }

    public static void init(final Application context, String inmobiAccountId, String chartboostAppId,
                            String vungleAppId, String adColonyAppId, String tuneAppId) {

        boolean isDebug = J1IRl5G_saint.cBARt5x_saint_2.isDebug(context);

        // Both holders get the Application before anything else; initSdk and userIdRetry later
        // take their handler and context from h8fPxmx_saint_2.
        J1IRl5G_saint.h8fPxmx_saint_2.init(context);
        aN7Nxl3_saint.YWPJOM6_saint_2.init(context);
        hWoamTV_saint.NGi7Uld_saint_2.Hu6cuJ3_saint().VOeDeYs_saint(inmobiAccountId);
        hWoamTV_saint.mFxNw1s_saint_2.w3bsxUW_saint().oJwo5rD_saint(chartboostAppId);
        hWoamTV_saint.eOGmiun_saint_2.wUf5D3O_saint().YWPJOM6_saint(vungleAppId);

        Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        if (isDebug) {
            Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + inmobiAccountId +
                LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + chartboostAppId +
                LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + vungleAppId +
                LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + adColonyAppId +
                LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") +  tuneAppId);
            // Debug builds log every id in full and also switch AppLovin to verbose logging.
            AppLovinSdk.getInstance(context).getSettings().setVerboseLogging(true);
        } else {
            // Release builds log only a five-character prefix, and only for ids of seven or more
            // characters: "1234567" logs "12345", while a six-character id logs nothing.
            if (!TextUtils.isEmpty(inmobiAccountId) && inmobiAccountId.length() > 6) {
                Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + inmobiAccountId.substring(0,5));
            }
        }

        // Runs outside any try block, so an exception from any network's version getter propagates
        // out of init.
        reportVersions();
    }

    public static void initSdk(final Activity activity) {
        // Any exception here is swallowed. If it happens before the id lookup, neither the user id
        // nor a retry is set.
        try {
            // Set on the shared AppLovin instance before initializeSdk, so the provider is in
            // place when initialization starts.
            AppLovinSdk.getInstance(activity).setMediationProvider(
                LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    // The callback only logs; nothing else waits on initialization finishing.
                    Log.v(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
                        LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                }
            });

            // The user id is set right after initialization starts, not inside the callback; an
            // empty id hands over to userIdRetry after 2000 ms.
            String userId = aN7Nxl3_saint.JoH1bpg_saint_2.slGCgrA_saint();
            if (!TextUtils.isEmpty(userId)) {
                Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                AppLovinSdk.getInstance(activity).setUserIdentifier(userId);
            } else {
                J1IRl5G_saint.h8fPxmx_saint_2.getHandler().postDelayed(userIdRetry, 2000);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Sends fourteen version events, one per reportVersion call. AppLovinSdk.VERSION supplies two
     * of them, and several others use fixed decoded strings instead of a runtime getter.
     */
    private static void reportVersions() {
        reportVersion(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
            LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));

        reportVersion(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);

        reportVersion(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));

        reportVersion(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);

        reportVersion(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));

        reportVersion(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), IronSourceUtils.getSDKVersion());

        reportVersion(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), UnityAds.getVersion());

        reportVersion(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));

        reportVersion(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), AdColony.getSDKVersion());

        reportVersion(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), InneractiveAdManager.getVersion());

        reportVersion(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), Tapjoy.getVersion());

        reportVersion(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), Chartboost.getSDKVersion());

        reportVersion(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), InMobiSdk.getVersion());

        reportVersion(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), TTAdSdk.getAdManager().getSDKVersion());
    }

    private static void reportVersion(final String network, final String version) {
        // Double-brace initialization creates an anonymous HashMap subclass holding network and
        // version under two decoded keys; in a static method it captures no enclosing instance.
        HashMap<String, Object> ver = new HashMap<String, Object>() {{
            put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), network);
            put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), version);
        }};
        // Each map goes out as one event through YWPJOM6_saint_2, the holder init primed at
        // startup.
        aN7Nxl3_saint.YWPJOM6_saint_2.h8fPxmx_saint(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), ver);
    }

    public static void showDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    public static String getNetworkName() {
        return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * onPause and onResume do nothing, so callers can invoke these lifecycle hooks uniformly
     * without effect.
     */
    public static void onPause(Activity activity) {}

    public static void onResume(Activity activity) {}
}
