/*
 * Adds only an open hook, which logs the icon's code. Loading and readiness are inherited from
 * IconAd.
 */
package iconads;

import android.content.Context;
import android.util.Log;

/** An OkSpin icon from the icon config. */
public class SpinIconAd extends IconAd {

    public SpinIconAd(Context context, String code) {
        super(context, code);
    }

    /** the interactive ad it leads to has opened */
    public void onOpen() {
        Log.v("SpinIconAd", code);
    }
}
