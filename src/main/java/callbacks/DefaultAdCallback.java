package callbacks;

import android.util.Log;

/**
 * The game callback until the game's bridge is set: logs each call and takes it.
 */
public class DefaultAdCallback extends BaseCallback {

    @Override
    protected boolean send(String key, String value) {
        Log.v(DefaultAdCallback.class.getSimpleName(), key + value);
        return true;
    }
}
