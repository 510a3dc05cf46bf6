package iap;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import stats.EventReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

class BillingHelper
		implements BillingManager.Listener {

	private BillingManager billing;
	private static final class Holder {
		static final BillingHelper INSTANCE = new BillingHelper();
	}

	private boolean inAppReady = true;
	private boolean subsReady = true;
	private Set<String> inAppSkus = new ArraySet<>();
	private Set<String> subsSkus = new ArraySet<>();

	private static String TAG = "";

	static {
		TAG = decoder.StringDecoder.decode(new byte[] {}, "");
	}

	private BillingHelper() {
	}

	public boolean isBillingInitSuccess() {
		return billing != null && billing.isReady() && inAppReady && subsReady;
	}

	public String getPrice(String inProductId) {
		return billing.getPrice(inProductId);
	}

	public String getTitle(String inProductId) {
		return billing.getTitle(inProductId);
	}

	public long getPriceAmountMicros(String inProductId) {
		return billing.getPriceAmountMicros(inProductId);
	}

	public String getDescription(String inProductId) {
		return billing.getDescription(inProductId);
	}

	public static BillingHelper getInstance() {
		return Holder.INSTANCE;
	}

	public boolean isPurchased(String inProductId) {
		return billing.isPurchased(inProductId);
	}

	public boolean purchase(String productId, String extraData,
			String orderId) {
		return billing.purchase(productId, extraData, orderId);
	}



	public void registerSkus(final String[] inAppIds,
			final String[] subsIds) {
		Log.v(TAG, decoder.StringDecoder.decode(new byte[] {}, ""));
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

	private void querySkuDetails(String skuType, String[] skuIds) {
		if (billing != null && billing.getConnectionCode() > -1) {
			final List<String> needQuerySkus = new ArrayList<>(
					Arrays.asList(skuIds));
			billing.querySkuDetailsAsync(skuType, needQuerySkus, new SkuDetailsResponseListener() {
				@Override
				public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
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

					if(inAppReady && subsReady){
						BillingBridge.listener.onSkuDetailsReady();
					}
				}
			});
		}
	}

	@Override
	public void onOperationFinished(String tag, int recode) {
		Log.d(TAG, decoder.StringDecoder.decode(new byte[] {}, "")
				+ tag + decoder.StringDecoder.decode(new byte[] {}, "") + recode);
	}

	@Override
	public void onPurchaseUpdated(Purchase purchase) {
		Log.v(TAG, decoder.StringDecoder.decode(new byte[] {}, "") + purchase.getSku());
		DebugLog.d(TAG, decoder.StringDecoder.decode(new byte[] {}, "") + purchase.toString());
		if(TextUtils.isEmpty(purchase.getSku())){
			Log.e(TAG, decoder.StringDecoder.decode(new byte[] {}, ""));
			return;
		}
		if (billing.isValidPurchase(purchase) && subsSkus.contains(purchase.getSku())) {
			Log.v(TAG, decoder.StringDecoder.decode(new byte[] {}, ""));
			EventReporter.report(decoder.StringDecoder.decode(new byte[] {}, ""), 1, true);
			//subscription data carries the package name
			String data = "";
			try {
				JSONObject obj = new JSONObject(purchase.getOriginalJson());
				obj.put(decoder.StringDecoder.decode(new byte[] {}, ""), BillingBridge.appContext.getPackageName());
				data =  obj.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			BillingBridge.listener.onSubscriptionPurchased(data);
		} else if(inAppSkus.contains(purchase.getSku())){
			Log.v(TAG, decoder.StringDecoder.decode(new byte[] {}, ""));
			EventReporter.report(decoder.StringDecoder.decode(new byte[] {}, ""), 1, true);
			//in-app data is passed on unchanged
			BillingBridge.listener.onInAppPurchased(purchase.getOriginalJson(), purchase.getSignature());
		}

	}

	@Override
	public void onBillingFailed(int code) {
		BillingBridge.listener.onBillingError(code);
	}

	public void restorePurchases() {
		if (billing != null) {
			if (billing.getConnectionCode() == 0) {
				billing.queryPurchases(decoder.StringDecoder.decode(new byte[] {}, ""));
				billing.queryPurchases(decoder.StringDecoder.decode(new byte[] {}, ""));
			}
		}
	}

	public void init(Activity appContext) {
		billing = new BillingManager(appContext, this);
	}

	public void onResume(Activity act) {

	}

	public void destroy(Activity act) {
		if(billing != null){
			billing.destroy();
			billing = null;
		}
	}

	public boolean verifyPurchase(String data) {
		return billing != null && billing.verifyPurchase(data);
	}

	@Override
	public void onBillingConnected() {
	}


}
