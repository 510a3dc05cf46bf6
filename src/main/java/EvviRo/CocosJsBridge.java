/*
 * Does the same dispatch as the Cocos2d-x bridge, but for the com.cocos engine classes. send
 * checks the shared started flag and builds the script. When the held activity is a CocosActivity,
 * it queues the evaluation and returns true.
 */
package EvviRo;

import android.util.Log;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import callbacks.BaseCallback;

import core.ActivityHolder;

public class CocosJsBridge extends BaseCallback{
    private final String tag = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");

    @Override
    protected boolean send(String functionName, String value) {

        if (!ActivityHolder.getInstance().started) {
            Log.e(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        final  String script = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + functionName + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + value + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
        if (ActivityHolder.getInstance().activity instanceof CocosActivity) {
            // Unlike the Cocos2d-x variant, the evaluation is posted through the static
            // CocosHelper onto the game thread rather than through the activity instance.
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    CocosJavascriptJavaBridge.evalString(script);
                }
            });
            return true;
        }
        return false;
    }
}
