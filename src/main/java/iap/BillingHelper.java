/*
 * Wraps one BillingManager in static methods so callers can register, read product details, buy
 * and restore without holding an instance. register must run first: it stores the activity and
 * listener in BillingState and creates the manager with the singleton as its purchase callback,
 * and most getters use the manager without a null check. registerSkus records product ids per type
 * and clears a ready flag for each type it queries; successful query responses set those flags
 * back, and the listener hears onSkuDetailsReady once both are true. Acknowledged purchases reach
 * the listener as subscription or in-app depending on which registered set holds their sku.
 */
package iap;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import android.util.ArraySet;

import app.BillingManager;

import billing.BillingState;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import almeVo.EventLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class BillingHelper
		implements BillingManager.PurchaseCallback {

	/**
	 * Null until register runs and again after destroy; getPrice, getTitle, isPurchased, purchase
	 * and getCurrency call it without checking, so they need register first.
	 */
	private static BillingManager billing;
	/**
	 * The JVM creates INSTANCE on the first getInstance call, and class initialization makes that
	 * creation thread-safe.
	 */
	private static final class Holder {
		static final BillingHelper INSTANCE = new BillingHelper();
	}

	/**
	 * Both flags start true, so with no registered skus isBillingInitSuccess depends only on the
	 * manager; registerSkus sets a flag false for each non-null id array until its query succeeds.
	 */
	private static boolean inAppReady = true;
	private static boolean subsReady = true;
	/**
	 * The sets only grow: registering an id twice keeps one entry, and nothing here removes ids.
	 */
	private static Set<String> inAppSkus = new ArraySet<>();
	private static Set<String> subsSkus = new ArraySet<>();
	private static String cacheKey;

	private static String TAG = "";

	static {
		TAG = decoder.StringDecoder.decode(new byte[] {}, "");
	}

	private BillingHelper() {
	}

	public static boolean isBillingInitSuccess() {
		return billing != null && billing.isReady() && inAppReady && subsReady;
	}

	public static String getPrice(String inProductId) {
		return billing.getPrice(inProductId);
	}

	public static String getTitle(String inProductId) {
		return billing.getTitle(inProductId);
	}

	public static long getPriceAmountMicros(String inProductId) {
		return billing.getPriceAmountMicros(inProductId);
	}

	public static String getDescription(String inProductId) {
		return billing.getDescription(inProductId);
	}

	public static BillingHelper getInstance() {
		return Holder.INSTANCE;
	}

	public static boolean isPurchased(String inProductId) {
		return billing.isPurchased(inProductId);
	}

	public static boolean purchase(String productId, String extraData,
			String orderId) {
		return billing.launchPurchase(productId, extraData, orderId);
	}



	public static void registerSkus(final String[] inAppIds,
			final String[] subsIds) {
		Log.v(TAG, decoder.StringDecoder.decode(new byte[] {}, ""));
		// A null array skips that type, so its ready flag keeps its previous value.
		if (inAppIds != null) {
			inAppSkus.addAll(Arrays.asList(inAppIds));
			inAppReady = false;
			querySkuDetails(decoder.StringDecoder.decode(new byte[] {}, ""), inAppIds);
		}
		if (subsIds != null) {
			subsSkus.addAll(Arrays.asList(subsIds));
			subsReady = false;
			querySkuDetails(decoder.StringDecoder.decode(new byte[] {}, ""), subsIds);
		}

	}

	private static void querySkuDetails(String skuType, String[] skuIds) {
		// The query is sent only if a manager exists and its response code is zero or more;
		// otherwise the flag cleared in registerSkus stays false and isBillingInitSuccess keeps
		// returning false.
		if (billing != null && billing.getBillingResponseCode() > -1) {
			final List<String> needQuerySkus = new ArrayList<>(
					Arrays.asList(skuIds));
			billing.querySkuDetails(skuType, needQuerySkus, new SkuDetailsResponseListener() {
				@Override
				public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
					// On any nonzero code the flag for this type stays false, so the check below
					// cannot pass on this type's behalf.
					if (billingResult.getResponseCode() != 0) {
						Log.d(decoder.StringDecoder.decode(new byte[] {}, ""),
								decoder.StringDecoder.decode(new byte[] {}, "")
								+ skuType + decoder.StringDecoder.decode(new byte[] {}, "")
								+ billingResult.getResponseCode()
								+ decoder.StringDecoder.decode(new byte[] {}, "")
								+ billingResult.getDebugMessage());
					} else {
						Log.d(decoder.StringDecoder.decode(new byte[] {}, ""),
								decoder.StringDecoder.decode(new byte[] {}, ""));
						//mark down status
						if (TextUtils.equals(skuType, decoder.StringDecoder.decode(new byte[] {}, ""))) {
							inAppReady = true;
						} else {
							subsReady = true;
						}

					}

					// Checked after every response, so the notice comes from whichever response
					// sets the last missing flag.
					if(inAppReady && subsReady){
						BillingState.listener.onSkuDetailsReady();
					}
				}
			});
		}
	}

	@Override
	public void onConsumed(String token, int responseCode) {
		Log.d(TAG, decoder.StringDecoder.decode(new byte[] {}, "")
				+ token + decoder.StringDecoder.decode(new byte[] {}, "") + responseCode);
	}

	@Override
	public void onPurchaseAcknowledged(Purchase purchase) {
		Log.v(TAG, decoder.StringDecoder.decode(new byte[] {}, "") + purchase.getSku());
		DebugLog.d(TAG, decoder.StringDecoder.decode(new byte[] {}, "") + purchase.toString());
		// Purchases with no sku are logged and dropped before any routing.
		if(TextUtils.isEmpty(purchase.getSku())){
			Log.e(TAG, decoder.StringDecoder.decode(new byte[] {}, ""));
			return;
		}
		// Only the subscription branch checks isValidPurchase; a subscription sku that fails it
		// but is also an in-app id goes to onInAppPurchased, and a sku in neither set reaches no
		// listener call.
		if (billing.isValidPurchase(purchase) && subsSkus.contains(purchase.getSku())) {
			Log.v(TAG, decoder.StringDecoder.decode(new byte[] {}, ""));
			EventLogger.logCount(decoder.StringDecoder.decode(new byte[] {}, ""), 1, true);
			//subscription data carries the package name
			String data = "";
			// If the JSON cannot be parsed or extended, the trace is printed and the listener
			// still receives an empty string.
			try {
				JSONObject obj = new JSONObject(purchase.getOriginalJson());
				// Adds the registered activity's package name under a decoded key to the
				// purchase's original JSON.
				obj.put(decoder.StringDecoder.decode(new byte[] {}, ""), BillingState.activity.getPackageName());
				data =  obj.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			BillingState.listener.onSubscriptionPurchased(data);
		} else if(inAppSkus.contains(purchase.getSku())){
			Log.v(TAG, decoder.StringDecoder.decode(new byte[] {}, ""));
			EventLogger.logCount(decoder.StringDecoder.decode(new byte[] {}, ""), 1, true);
			//in-app data is passed on unchanged
			BillingState.listener.onInAppPurchased(purchase.getOriginalJson(), purchase.getSignature());
		}

	}

	@Override
	public void onPurchaseResult(int code) {
		// Every result code is forwarded as onBillingError, with no check of its value here.
		BillingState.listener.onBillingError(code);
	}

	public static void restorePurchases() {
		if (billing != null) {
			// Both purchase queries run only when the response code is exactly zero, stricter than
			// querySkuDetails, which accepts any code of zero or more.
			if (billing.getBillingResponseCode() == 0) {
				billing.queryPurchases(decoder.StringDecoder.decode(new byte[] {}, ""));
				billing.queryPurchases(decoder.StringDecoder.decode(new byte[] {}, ""));
			}
		}
	}

	public static void register(Activity activity, BillingListener listener) {
		BillingState.activity = activity;
		BillingState.listener = listener;
		// The singleton is passed as the callback, so acknowledged purchases, consumes and results
		// come back into the methods of this class.
		billing = new BillingManager(activity, getInstance());
	}

	public static boolean isSubscription(String productId) {
		return subsSkus.contains(productId);
	}

	public static void launchBillingFlow(String productId) {
		// Uses empty extra data and order id, and discards the launch result that purchase
		// returns.
		purchase(productId, "", "");
	}

	public static String getCurrency(String productId) {
		return billing.getPriceCurrencyCode(productId);
	}

	public static void setCacheKey(String key) {
		cacheKey = key;
	}

	// The Play purchase history of in-app products, handed on like new purchases (Play's history has no language).
	public static void orderHistory(String lang) {
		if (billing != null && billing.getBillingResponseCode() == 0) {
			billing.queryPurchaseHistory(BillingClient.SkuType.INAPP);
		}
	}

	public static void onResume(Activity act) {

	}

	public static void destroy(Activity act) {
		if(billing != null){
			// After this, isBillingInitSuccess, restorePurchases, orderHistory and verifyPurchase
			// see no manager until register runs again.
			billing.destroy();
			billing = null;
		}
	}

	public static boolean verifyPurchase(String data) {
		// Returns false instead of failing when no manager exists.
		return billing != null && billing.verifyPurchase(data);
	}

	@Override
	public void onConnected() {
	}


}
