package iconads;

import android.content.Context;
import android.util.Log;

/** An OkSpin icon from the icon config: its code and place; ready once loaded. */
public class SpinIconAd {
    private final Context context;
    private final String code;
    private int x = -1;
    private int y = -1;
    private boolean ready = false;

    public SpinIconAd(Context context, String code) {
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

    /** the interactive ad it leads to has opened */
    public void onOpen() {
        Log.v("SpinIconAd", code);
    }
}
