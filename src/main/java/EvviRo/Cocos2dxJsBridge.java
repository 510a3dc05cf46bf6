/*
 * Forwards SDK callback events from Java into the Cocos2d-x JavaScript layer. Every override
 * funnels into send, which joins decoded text with the function name and value into one script and
 * evaluates it through the JavaScript bridge. Whether anything is dispatched depends on the shared
 * ActivityHolder singleton: its started flag and its current activity are both checked on each
 * call. List arguments are turned into JSON text and boolean or message arguments into strings
 * before sending. The boolean results report only whether a script was queued.
 */
package EvviRo;

import android.util.Log;

import com.appsflyer.ProductInfo;
import com.appsflyer.SolreNex_2;
import com.appsflyer.JsonMapper;
import com.appsflyer.mDvNW7K_saint_2;

import java.util.List;

import callbacks.BaseCallback;

import core.ActivityHolder;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 在js层接受到事件回掉
 */
public class Cocos2dxJsBridge extends BaseCallback {
    private final String tag = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");

    /**
     * Returns false with no evaluation when the held activity has not started or is not a
     * Cocos2dxActivity. Otherwise it queues the script and returns true before the script actually
     * runs.
     */
    @Override
    protected boolean send(String functionName, String value) {

        // This check runs before the script is built, so an event raised before start is logged
        // and dropped rather than queued for later.
        if (!ActivityHolder.getInstance().started) {
            Log.e(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        final String script = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + functionName + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + value + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
        // The evaluation is posted with runOnGLThread, the Cocos2d-x activity's hook for running
        // work on its GL thread. A null activity also fails this instanceof test, so send returns
        // false.
        if (ActivityHolder.getInstance().activity instanceof Cocos2dxActivity) {
            ((Cocos2dxActivity) ActivityHolder.getInstance().activity).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onInitialized() {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onInitializationFailed(String message) {
        // Joining with an empty string turns a null message into the text "null", so send never
        // receives a null value here.
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "" + message);
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        // The boolean becomes its text form, so false is sent as "false". The result is send's
        // queued flag, not whether the JavaScript side applied anything.
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "" + enabled);
    }

    @Override
    public boolean setUserId(String userId) {

        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), userId);
    }

    @Override
    public void onRewardedVideoAdOpened(String adId) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), adId);

    }

    @Override
    public void onRewardedVideoAdRewarded(String adId) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), adId);

    }

    @Override
    public void onRewardedVideoAdShowFailed(String adId) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), adId);

    }

    @Override
    public void onRewardedVideoAdClosed(String adId) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), adId);
    }

    @Override
    public void onInterstitialAdOpened(String adId) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), adId);
    }

    @Override
    public void onInterstitialAdClicked(String adId) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), adId);
    }

    @Override
    public void onInterstitialAdShowFailed(String adId) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), adId);
    }

    @Override
    public void onInterstitialAdReady(String adId) {
        // The ready, closed and show-succeeded interstitial events send an empty value and ignore
        // adId, unlike the opened, clicked and show-failed events.
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void onInterstitialAdClosed(String adId) {

        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void onInterstitialAdShowSucceeded(String adId) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public boolean setEvents(List<ProductInfo> events) {
        // The list is serialized to JSON text first, so the JavaScript side receives the whole
        // list as one string in a single call rather than one call per element.
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), JsonMapper.gson().toJson(events));
    }

    @Override
    public boolean setItems(List<mDvNW7K_saint_2> items) {
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), JsonMapper.gson().toJson(items));
    }

    @Override
    public boolean setPendingEvents(List<ProductInfo> events) {
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), JsonMapper.gson().toJson(events));
    }

    @Override
    public boolean setRecords(List<SolreNex_2> records) {
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), JsonMapper.gson().toJson(records));
    }

    @Override
    public boolean setKey(String key) {
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public boolean setValue(String value) {
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean setExtra(String extra) {
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), extra);
    }
}
