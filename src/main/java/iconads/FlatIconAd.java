/*
 * Adds only a click hook, which logs the icon's code. Loading and readiness come from IconAd
 * unchanged.
 */
package iconads;

import android.content.Context;
import android.util.Log;

/** A FlatAds icon from the icon config. */
public class FlatIconAd extends IconAd {

    public FlatIconAd(Context context, String code) {
        super(context, code);
    }

    /** the icon was clicked */
    public void onClick() {
        Log.v("FlatIconAd", code);
    }
}
