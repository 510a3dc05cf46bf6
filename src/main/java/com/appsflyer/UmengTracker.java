/*
 * Sets up Umeng analytics and sends reports through it. init configures UMConfigure with the app
 * key and the device locale, writes 0 to a stored preference and logs a start event through
 * EventLogger. onPause and onResume forward to MobclickAgent. reportError sends an error only when
 * it differs from the last one stored. init must run first, since reportError reads its context
 * from AppGlobals.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import ObraLor.PrefsUtils;
import almeVo.EventLogger;
import encoding.StringDecoder;
import sdk.PackageUtils;

public class UmengTracker {
    private static String TAG = "";

    static {
        UmengTracker.TAG = StringDecoder.decode(new byte[0], "");
    }

    public static void init(final Application application, final String appKey) {
        final boolean debug = PrefsUtils.isDebug(application);
        AppGlobals.init(application);
        // A null key skips all Umeng setup, but the EventLogger init, the stored 0 and the start
        // event below still happen.
        if (appKey != null) {
            String locale = null;
            // Each link of the resources, configuration and locale chain is checked, so a missing
            // one leaves locale null instead of throwing.
            if (application.getResources() != null && application.getResources().getConfiguration() != null && application.getResources().getConfiguration().locale != null) {
                locale = application.getResources().getConfiguration().locale.toString();
            }
            // The locale string, such as en_US, is passed on; a null or empty one is passed as
            // null.
            UMConfigure.init(application, appKey, TextUtils.isEmpty(locale) ? null : locale, 1, null);
            UMConfigure.setEncryptEnabled(true);
            // Umeng's own logging follows the debug flag read from PrefsUtils at the top of init.
            UMConfigure.setLogEnabled(debug);
            MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
        }
        EventLogger.init(application);
        PrefsUtils.put(application, StringDecoder.decode(new byte[0], ""), 0);
        Log.v(UmengTracker.TAG, StringDecoder.decode(new byte[0], ""));
        EventLogger.logMap(StringDecoder.decode(new byte[0], ""), new HashMap<String, Object>() {
            {
                this.put(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
                this.put(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
            }
        });
    }

    public static void onPause(final Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public static void onResume(final Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void reportError(final String s) {
        // Skip the report when it repeats the last error reported.
        final int hashCode = (PackageUtils.getVersionName(AppGlobals.getContext()) + s).hashCode();
        // The hash mixes the version name with the message, so the same message after an update
        // hashes differently and is reported again. A stored value that is missing reads as 0.
        if (hashCode != PrefsUtils.get(AppGlobals.getContext(), StringDecoder.decode(new byte[0], ""), 0)) {
            MobclickAgent.reportError(AppGlobals.getContext(), s);
            // Only the latest hash is kept: the sequence A, B, A reports all three, while A, A
            // reports once.
            PrefsUtils.put(AppGlobals.getContext(), StringDecoder.decode(new byte[0], ""), hashCode);
        }
    }
}
