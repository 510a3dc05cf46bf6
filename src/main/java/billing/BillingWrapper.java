package billing;

import android.app.Activity;
import android.util.Log;

import androidx.collection.ArrayMap;

import events.EventTracker;

/**
 * Static wrapper over the BillingManager singleton; init must run first because launchPurchase
 * reads BillingState.activity and would fail if it were unset.
 */
public class BillingWrapper {
    private static String TAG = decoder.StringDecoder.decode(new byte[]{}, "");

    /**
     * Sets the debug flag from the app's debuggable state, stores the activity and listener,
     * initializes the manager, then tracks an event with two decoded key-value pairs.
     */
    public static void init(Activity activity, BillingListener listener) {
        DebugConfig.setDebug(AppUtils.isDebug(activity));
        BillingState.activity = activity;
        BillingState.listener = listener;
        BillingManager.getInstance().init(activity);
        ArrayMap arrayMap = new ArrayMap<String, Object>() {
            {
                put(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, ""));
                put(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, ""));
            }
        };
        EventTracker.track(decoder.StringDecoder.decode(new byte[]{}, ""), arrayMap);
    }

    /**
     * onResume and onPause pass the lifecycle on to the manager with the given activity.
     */
    public static void onResume(Activity activity) {
        BillingManager.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        BillingManager.getInstance().onPause(activity);
    }

    /**
     * Stored only; this class never reads the value back.
     */
    public static void setUserId(String str) {
        BillingState.userId = str;
    }

    public static boolean isBillingInitSuccess() {
        return BillingManager.getInstance().isBillingInitSuccess();
    }

    public static void queryProducts(String[] strArr, String[] strArr2) {
        BillingManager.getInstance().queryProducts(strArr, strArr2);
    }

    public static void queryPurchases() {
        BillingManager.getInstance().queryPurchases();
    }

    /**
     * Same as launchPurchase with both extra arguments empty.
     */
    public static void launchBillingFlow(String str) {
        launchPurchase(str, "", "");
    }

    /**
     * Posts to the UI thread of the stored activity, so it can be called from any thread and
     * returns before the purchase starts.
     */
    public static void launchPurchase(final String str, final String str2, final String str3) {
        BillingState.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                BillingManager.getInstance().launchPurchase(str, str2, str3);
            }
        });
    }

    public static String getPrice(String str) {
        return BillingManager.getInstance().getPrice(str);
    }

    public static String getCurrency(String str) {
        return BillingManager.getInstance().getCurrency(str);
    }

    /**
     * Logs the product id and the result at verbose level before returning it.
     */
    public static boolean isPurchased(String str) {
        boolean purchased = BillingManager.getInstance().isPurchased(str);
        Log.v(TAG, str + decoder.StringDecoder.decode(new byte[]{}, "") + purchased);
        return purchased;
    }

    public static long getPriceAmount(String str) {
        return BillingManager.getInstance().getPriceAmount(str);
    }

    public static String getPriceString(String str) {
        return BillingManager.getInstance().getPriceString(str);
    }
}
