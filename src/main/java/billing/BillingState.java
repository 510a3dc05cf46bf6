package billing;

import android.app.Activity;

public class BillingState {
    public static Activity activity;
    public static BillingListener listener;
    public static String userId = "";
}
