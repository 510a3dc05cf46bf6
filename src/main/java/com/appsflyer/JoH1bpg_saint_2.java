/*
 * Runs a one-time application startup sequence. It turns on debug logging, hooks Adjust
 * attribution changes to the AttributionManager singleton and attaches that manager, and can
 * disable event tracking under platform policy. It then starts two analytics helpers, applies a
 * read config map, and runs one of two fixed groups of singleton initializers before tracking a
 * startup event. A static flag makes repeated calls no-ops, and a single SettingsStore instance is
 * shared through a static getter.
 */
package com.appsflyer;

import android.app.Application;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import java.util.HashMap;
import java.util.Map;

import attribution.AttributionManager;
import bootstrap.BootstrapBridge;
import channel.ChannelSetup;
import codec.StringCodec;
import components.ComponentAgent;
import components.ComponentBridge;
import components.ComponentConnector;
import components.ComponentLauncher;
import config.ConfigReader;
import features.FeatureAgent;
import features.FeatureBridge;
import features.FeatureConnector;
import gateway.GatewayBridge;
import platform.PlatformAgent;
import platform.PlatformBridge;
import platform.PlatformLauncher;
import platform.PlatformLoader;
import platform.PlatformPolicy;
import services.ServiceAgent;
import services.ServiceBridge;
import services.ServiceConnector;
import settings.SettingsStore;
import tracking.EventTracker;

public class JoH1bpg_saint_2 {
	private static final SettingsStore Erci5NS_saint = new SettingsStore();

	/**
	 * Set at the start of the setup method, before any other step, so any later call returns at
	 * once, even one made while setup is still running.
	 */
	private static boolean HRF6ncD_saint = false;
	private static String TAG = StringCodec.decode(new byte[]{}, "");

	public static SettingsStore Gdc1z5k_saint() {
		return Erci5NS_saint;
	}

	/**
	 * Delegates with two decoded strings standing in the Umeng key and other-key positions.
	 */
	public static void init(Application application, boolean isDebug) {
		h8fPxmx_saint(application, isDebug, StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, ""));
	}

	public static void h8fPxmx_saint(Application application, boolean isDebug, String umengAppKey, String otherKey) {
		if (HRF6ncD_saint) {
			return;
		}
		HRF6ncD_saint = true;
		EventTracker.setLogDebug(isDebug);
		Log.d(TAG, StringCodec.decode(new byte[]{}, "") );
		SettingsStore.putFlag( StringCodec.decode(new byte[]{}, ""), false);
		// Each attribution change Adjust reports triggers a refresh of the AttributionManager
		// singleton.
		h8fPxmx_saint_2.setOnAttributionChangedListener(new OnAttributionChangedListener() {
			@Override
			public void onAttributionChanged(AdjustAttribution attribution) {
				AttributionManager.getInstance().refresh();
			}
		});
		AttributionManager.getInstance().attach(application);
		// Disabling happens before the analytics helpers start, so the startup events tracked
		// later go through a disabled EventTracker.
		if (PlatformPolicy.getInstance().isRestricted()) {
			EventTracker.setEnabled(false);
		}
		h8fPxmx_saint_2.init(application, otherKey);
		// OvoCtsw_saint_2.init also initializes AppContext and EventTracker, which the tracking
		// calls at the end of this method rely on.
		OvoCtsw_saint_2.init(application, umengAppKey);
		Map<String, String> config = ConfigReader.readMap(StringCodec.decode(new byte[]{}, ""));
		// A null map skips both config consumers and only logs an error, while startup still
		// continues.
		if (config != null) {
			SY8nD83_saint_2.h8fPxmx_saint(application, config);
			ChannelSetup.getInstance().apply(application, config);
		} else {
			Log.e(TAG, StringCodec.decode(new byte[]{}, ""));
		}
		// The boolean result chooses exactly one of the two groups of eight init calls, each run
		// in the order written.
		if (YWPJOM6_saint_2.mFxNw1s_saint()) {
			GatewayBridge.getInstance().init();
			ServiceAgent.getInstance().init();
			PlatformLauncher.getInstance().init();
			ServiceBridge.getInstance().init();
			ServiceConnector.getInstance().init();
			PlatformBridge.getInstance().init();
			PlatformAgent.getInstance().init();
			PlatformLoader.getInstance().init();
		} else {
			BootstrapBridge.getInstance().init();
			ComponentConnector.getInstance().init();
			FeatureAgent.getInstance().init();
			FeatureBridge.getInstance().init();
			FeatureConnector.getInstance().init();
			ComponentAgent.getInstance().init();
			ComponentBridge.getInstance().init();
			ComponentLauncher.getInstance().init();
		}
		DebugLog.v(TAG, StringCodec.decode(new byte[]{}, "") + ConfigReader.readValue(application, StringCodec.decode(new byte[]{}, "")) );
		// Double-brace initialization builds an anonymous HashMap subclass holding two entries.
		HashMap args = new HashMap<String, Object>() {
			{
				put( StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, ""));
				put( StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, ""));
			}
		};
		EventTracker.trackEvent( StringCodec.decode(new byte[]{}, ""), args);
	}

}
