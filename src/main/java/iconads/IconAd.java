/*
 * Keeps an icon's code, context and screen position; x and y stay -1 until set.
 */
package iconads;

import android.content.Context;

/** An icon from the icon config: its code and place; ready once loaded. */
public class IconAd {
    protected final Context context;
    protected final String code;
    private int x = -1;
    private int y = -1;
    private boolean ready = false;

    public IconAd(Context context, String code) {
        this.context = context;
        this.code = code;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Marks the icon ready at once and nothing here clears the flag, so isReady stays true from
     * then on.
     */
    public void load() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }
}
