/*
 * Turns every AdCallback event into a single key/value call to the abstract send, so a subclass
 * only has to supply the delivery. Each method pairs a fixed decoded key with a value. That value
 * is the raw string argument, the string form of a boolean or message, or a JSON array that Gson
 * builds from a list. The setter-style methods return whatever send reports, while the event
 * methods drop that result.
 */
package callbacks;

import com.appsflyer.ProductInfo;
import com.appsflyer.SolreNex_2;
import com.appsflyer.JsonMapper;
import com.appsflyer.mDvNW7K_saint_2;

import strings.StringDecoder;

import java.util.List;

/**
 * Reports every callback as a key/value pair through {@link #send(String, String)}.
 */

public abstract class BaseCallback implements AdCallback {

	@Override
	public void onInitialized() {
		// Both the key and the value are fixed here, because initialization carries no argument.
		send(StringDecoder.decode(new byte[]{}, ""),
				StringDecoder.decode(new byte[]{}, ""));
	}

	@Override
	public void onInitializationFailed(String message) {
		// Concatenating with "" turns a null message into the text "null" instead of passing null
		// on to send.
		send(StringDecoder.decode(new byte[]{}, ""), "" + message);
	}

	@Override
	public boolean setEnabled(boolean enabled) {
		// The boolean is sent as "true" or "false", and the caller learns whether send accepted
		// it.
		return send(StringDecoder.decode(new byte[]{}, ""), "" + enabled);
	}

	@Override
	public boolean setUserId(String userId) {
		return send(StringDecoder.decode(new byte[]{}, ""), userId);
	}


	@Override
	public void onRewardedVideoAdOpened(String adId) {
		send(StringDecoder.decode(new byte[]{}, ""), adId);
	}

	@Override
	public void onRewardedVideoAdRewarded(String adId) {
		send(StringDecoder.decode(new byte[]{}, ""), adId);
	}

	@Override
	public void onRewardedVideoAdShowFailed(String adId) {
		send(StringDecoder.decode(new byte[]{}, ""), adId);
	}

	@Override
	public void onRewardedVideoAdClosed(String adId) {
		send(StringDecoder.decode(new byte[]{}, ""), adId);
	}

	@Override
	public void onInterstitialAdOpened(String adId) {
		send(StringDecoder.decode(new byte[]{}, ""), adId);
	}

	@Override
	public void onInterstitialAdClicked(String adId) {
		send(StringDecoder.decode(new byte[]{}, ""), adId);
	}

	@Override
	public void onInterstitialAdShowFailed(String adId) {
		send(StringDecoder.decode(new byte[]{}, ""), adId);
	}

	@Override
	public void onInterstitialAdReady(String adId) {
		// Unlike the rewarded and other interstitial events, this method drops the id argument and
		// sends a fixed value. The next two methods do the same.
		send(StringDecoder.decode(new byte[]{}, ""), "");
	}

	@Override
	public void onInterstitialAdClosed(String adId) {
		send(StringDecoder.decode(new byte[]{}, ""), "");
	}

	@Override
	public void onInterstitialAdShowSucceeded(String adId) {
		send(StringDecoder.decode(new byte[]{}, ""), "");
	}

	@Override
	public boolean setEvents(List<ProductInfo> events) {
		// Gson serialises the whole list as one JSON array string, and a null list becomes the
		// text "null".
		return send(StringDecoder.decode(new byte[]{}, ""),
				JsonMapper.gson().toJson(events));
	}

	@Override
	public boolean setItems(List<mDvNW7K_saint_2> items) {
		return send(StringDecoder.decode(new byte[]{}, ""),
				JsonMapper.gson().toJson(items));
	}

	@Override
	public boolean setPendingEvents(List<ProductInfo> events) {
		return send(StringDecoder.decode(new byte[]{}, ""),
				JsonMapper.gson().toJson(events));
	}

	@Override
	public boolean setRecords(List<SolreNex_2> records) {
		return send(StringDecoder.decode(new byte[]{}, ""),
				JsonMapper.gson().toJson(records));
	}

	@Override
	public boolean setKey(String key) {
		return send(StringDecoder.decode(new byte[]{}, ""), key);
	}

	@Override
	public boolean setValue(String value) {
		return send(StringDecoder.decode(new byte[]{}, ""), value);
	}

	@Override
	public boolean setExtra(String campaignData) {
		return send(StringDecoder.decode(new byte[]{}, ""), campaignData);
	}

	@Override
	public boolean sendData(String conversionData) {
		return send(StringDecoder.decode(new byte[]{}, ""), conversionData);
	}

	/**
	 * Implementations deliver one pair and return whether it was accepted. The setter methods hand
	 * that result straight back, so false tells their caller the value did not go through.
	 */
	protected abstract boolean send(String key, String value);

}
