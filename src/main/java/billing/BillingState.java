/*
 * Static fields hold the activity, listener and user id that BillingWrapper sets.
 */
package billing;

import android.app.Activity;

import iap.BillingListener;

public class BillingState {
    public static Activity activity;
    public static BillingListener listener;
    public static String userId = "";
}
