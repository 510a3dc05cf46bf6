package sdk;

import android.os.Build;

/** The icon ad SDKs' host. */
public class AdSdk {

    /** the icon ad SDKs run from Android 5.0 (API 21) */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
