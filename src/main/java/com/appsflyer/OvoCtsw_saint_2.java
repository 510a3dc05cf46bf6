/*
 * Wraps Umeng analytics. init configures UMConfigure with the app key and the device locale as the
 * channel, then starts EventTracker and tracks an event. reportError sends an error only when it
 * differs from the last one stored in preferences. onResume and onPause forward activity lifecycle
 * calls to MobclickAgent. reportError reads AppContext, which init sets up, so init has to run
 * first.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import codec.StringCodec;
import tracking.EventTracker;
import util.AppContext;
import util.AppUtils;

public class OvoCtsw_saint_2 {

	static private String TAG = StringCodec.decode(new byte[]{}, "");

	public static void init(Application application, String umengAppKey) {
		boolean isDebug = AppUtils.isDebug(application);
		AppContext.init(application);
		// A null key skips all Umeng setup, but EventTracker is still initialized and the event is
		// still tracked.
		if (umengAppKey != null) {
			String channel = null;
			// Each link is null-checked, and the locale string, for example "en_US", becomes the
			// channel, while an empty result is passed as null.
			if (application.getResources() != null && application.getResources().getConfiguration() != null
					&& application.getResources().getConfiguration().locale != null) {
				channel = application.getResources().getConfiguration().locale.toString();
			}
			UMConfigure.init(application, umengAppKey, TextUtils.isEmpty(channel) ? null : channel,
					UMConfigure.DEVICE_TYPE_PHONE, null);
			UMConfigure.setEncryptEnabled(true);
			UMConfigure.setLogEnabled(isDebug);
			MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
		}
		EventTracker.init(application);
		AppUtils.putAndCommitKey(application, StringCodec.decode(new byte[]{}, ""), 0);
		Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
		HashMap args = new HashMap<String, Object>() {
			{
				put( StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, ""));
				put( StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, ""));
			}
		};
		EventTracker.trackEvent( StringCodec.decode(new byte[]{}, ""), args);
	}

	// Reports an error only if it differs from the last one reported
	public static void reportError(String errorMsg) {
		// Mixing the app version into the hash makes an identical message count as new after an
		// upgrade, for example "2.0" plus "timeout" hashes differently from "1.9" plus "timeout".
		int errorHash = (AppUtils.getAppVersion(AppContext.getContext()) + errorMsg).hashCode();
		int latestHash = AppUtils.getByKey(AppContext.getContext(), StringCodec.decode(new byte[]{}, ""), 0);
		// Only the latest hash is kept, so the alternating errors A, B, A are all reported and a
		// repeated A, A is reported once.
		if(errorHash != latestHash){
			MobclickAgent.reportError(AppContext.getContext(), errorMsg);
			AppUtils.putAndCommitKey(AppContext.getContext(), StringCodec.decode(new byte[]{}, ""), errorHash);
		}
	}

	/**
	 * Forwards the activity's resume to MobclickAgent, paired with onPause below.
	 */
	public static void onResume(Activity activity) {
		MobclickAgent.onResume(activity);
	}

	public static void onPause(Activity activity) {
		MobclickAgent.onPause(activity);
	}
}
