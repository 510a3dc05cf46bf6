/*
 * Holds string values fixed once at class load through the decoder, plus a check that compares the
 * running app's package name against two decoded values with TextUtils.equals.
 */
package iap;

import android.content.Context;
import android.text.TextUtils;

public final class BillingConstants {

    public static final String INAPP_TYPE = decoder.StringDecoder.decode(new byte[] {}, "");
    public static final String PRIMARY_VALUE;

    public static final String SECONDARY_VALUE;
    public static final String EXTRA_VALUE;

    static {
        // All three values are assigned in the static initializer, so they cannot change after the
        // class is loaded.
        PRIMARY_VALUE = decoder.StringDecoder.decode(new byte[] {}, "");
        SECONDARY_VALUE = decoder.StringDecoder.decode(new byte[] {}, "");
        EXTRA_VALUE = decoder.StringDecoder.decode(new byte[] {}, "");
    }

    //check whether the app's package name is one of the two expected names
    public static boolean isExpectedPackage(Context context) {
        return TextUtils.equals(decoder.StringDecoder.decode(new byte[] {}, ""), context.getPackageName())
                || TextUtils.equals(decoder.StringDecoder.decode(new byte[] {}, ""), context.getPackageName());

    }
}
