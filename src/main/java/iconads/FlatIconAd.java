package iconads;

import android.content.Context;
import android.util.Log;

/** A FlatAds icon from the icon config: its code and place; ready once loaded. */
public class FlatIconAd {
    private final Context context;
    private final String code;
    private int x = -1;
    private int y = -1;
    private boolean ready = false;

    public FlatIconAd(Context context, String code) {
        this.context = context;
        this.code = code;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void load() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /** the icon was clicked */
    public void onClick() {
        Log.v("FlatIconAd", code);
    }
}
