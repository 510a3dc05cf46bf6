/*
 * Acts as the single app-wide AdCallback, passing each call straight to a replaceable delegate and
 * remembering what the delegate turned down. The list, key, value and extra setters store their
 * argument in a Pending record when the delegate returns false, and clear it when the delegate
 * returns true. The enabled flag and user id are recorded whatever the result. Once SdkState
 * reports ready, sendPending re-sends initialization, session-derived state and each stored value
 * through these same setters, so a value that fails again stays pending. Event callbacks and
 * sendData are forwarded without being stored.
 */
package callbacks;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ProductInfo;
import com.appsflyer.SolreNex_2;
import com.appsflyer.mDvNW7K_saint_2;

import manager.SessionManager;
import strings.StringDecoder;

import java.util.List;

/**
 * Forwards every callback to the current delegate. Values the delegate could not accept are kept,
 * so that {@link #sendPending()} can hand them over again later.
 */

public class CallbackDispatcher implements AdCallback {

	/**
	 * Created eagerly when the class loads, so getInstance always returns this one object.
	 */
	private static CallbackDispatcher instance = new CallbackDispatcher();
	private final String TAG = StringDecoder.decode(new byte[]{}, "");


	/**
	 * Starts as a DefaultAdCallback, so calls made before setDelegate still have a target.
	 */
	private AdCallback delegate;
	private final Pending pending = new Pending();

	private CallbackDispatcher() {
		this.delegate = new DefaultAdCallback();
	}

	public static CallbackDispatcher getInstance() {
		return instance;
	}

	/**
	 * Replacing the delegate replays nothing by itself; call sendPending afterwards to hand the
	 * stored values to the new delegate.
	 */
	public void setDelegate(AdCallback delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onInitialized() {
		delegate.onInitialized();
	}

	@Override
	public void onInitializationFailed(String message) {
		delegate.onInitializationFailed(message);
	}

	@Override
	public boolean setEnabled(boolean enabled) {
		// Stored before forwarding, so the record holds the last value requested even when the
		// delegate rejects it.
		pending.enabled = enabled;
		return delegate.setEnabled(enabled);
	}

	@Override
	public boolean setUserId(String userId) {
		pending.userId = userId;
		return delegate.setUserId(userId);
	}

	@Override
	public void onRewardedVideoAdOpened(String adId) {
		delegate.onRewardedVideoAdOpened(adId);
	}

	@Override
	public void onRewardedVideoAdClosed(String adId) {
		delegate.onRewardedVideoAdClosed(adId);
	}

	@Override
	public void onRewardedVideoAdRewarded(String adId) {
		delegate.onRewardedVideoAdRewarded(adId);
	}

	@Override
	public void onRewardedVideoAdShowFailed(String adId) {
		delegate.onRewardedVideoAdShowFailed(adId);
	}

	@Override
	public void onInterstitialAdClicked(String adId) {
		delegate.onInterstitialAdClicked(adId);
	}

	@Override
	public void onInterstitialAdOpened(String adId) {
		delegate.onInterstitialAdOpened(adId);
	}

	@Override
	public void onInterstitialAdShowFailed(String adId) {
		delegate.onInterstitialAdShowFailed(adId);
	}

	@Override
	public void onInterstitialAdClosed(String adId) {
		delegate.onInterstitialAdClosed(adId);
	}

	@Override
	public void onInterstitialAdReady(String adId) {
		delegate.onInterstitialAdReady(adId);
	}

	@Override
	public void onInterstitialAdShowSucceeded(String adId) {
		delegate.onInterstitialAdShowSucceeded(adId);
	}

	@Override
	public boolean setEvents(List<ProductInfo> events) {
		// For example, if the delegate returns false for a list, that list is kept. A later call
		// that succeeds sets the slot back to null, so only the latest rejected list is ever held.
		if (!delegate.setEvents(events)) {
			pending.events = events;
			return false;
		}
		pending.events = null;
		return true;
	}

	@Override
	public boolean setItems(List<mDvNW7K_saint_2> items) {
		if (!delegate.setItems(items)){
			pending.items = items;
			return false;
		}
		pending.items = null;
		return true;
	}

	@Override
	public boolean setPendingEvents(List<ProductInfo> events) {
		if (!delegate.setPendingEvents(events)) {
			pending.pendingEvents = events;
			return false;
		}
		pending.pendingEvents = null;
		return true;
	}

	@Override
	public boolean setRecords(List<SolreNex_2> inAppPurchases) {
		if (!delegate.setRecords(inAppPurchases)) {
			pending.records = inAppPurchases;
			return false;
		}
		pending.records = null;
		return true;
	}

	@Override
	public boolean setKey(String key) {
		if (!delegate.setKey(key)) {
			pending.key = key;
			return false;
		}
		pending.key = null;
		return true;
	}

	@Override
	public boolean sendData(String extra) {
		// Not kept on failure, so sendPending has nothing to replay for this value.
		return delegate.sendData(extra);
	}

	@Override
	public boolean setValue(String value) {
		if (!delegate.setValue(value)) {
			pending.value = value;
			return false;
		}
		pending.value = null;
		return true;
	}

	@Override
	public boolean setExtra(String campaignData) {
		if (!delegate.setExtra(campaignData)) {
			this.pending.extra = campaignData;
			return false;
		}
		this.pending.extra = null;
		return true;
	}

	/**
	 * Replays the stored values to the delegate when the SDK is ready, otherwise reports the failure.
	 */
	public void sendPending() {
			// When the SDK is not ready, nothing is replayed and the delegate is told that
			// initialization failed instead. The pending values stay in place for a later attempt.
			if (SdkState.getInstance().ready) {
				Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
				// Refreshed first so that the enabled flag and session id read below are current.
				SessionManager.getInstance().refresh();

				getInstance().onInitialized();
				// The enabled state and user id come from SessionManager here, not from the
				// Pending record.
				setEnabled(SessionManager.getInstance().isEnabled());
				// An empty or null session id is skipped, so no blank user id is sent.
				if (!TextUtils.isEmpty(SessionManager.getInstance().getSessionId())) {
					setUserId(SessionManager.getInstance().getSessionId());
				}

				// Each replay goes through this class's own setter. A value the delegate now
				// accepts is cleared, and one it rejects again stays stored.
				if (pending.events != null) {
					setEvents(pending.events);
				}
				if (pending.items != null) {
					Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
					setItems(pending.items);
				}
				if (pending.pendingEvents != null) {
					setPendingEvents(pending.pendingEvents);
				}
				if (pending.records != null) {
					setRecords(pending.records);
				}
				if (pending.key != null) {
					setKey(pending.key);
				}
				if (pending.value != null) {
					setValue(pending.value);
				}
				if (pending.extra != null) {
					setExtra(pending.extra);
				}
			} else {
				getInstance().onInitializationFailed(StringDecoder.decode(new byte[]{}, ""));
			}
	}

	/**
	 * Holds one slot per setter, and a null slot means nothing is waiting to be replayed.
	 */
	public static class Pending {
		List<ProductInfo> events = null;
		List<mDvNW7K_saint_2> items = null;
		List<ProductInfo> pendingEvents = null;
		List<SolreNex_2> records = null;

		String userId;
		boolean enabled;
		String key = null;
		String value = null;
		String extra = null;

	}

}
