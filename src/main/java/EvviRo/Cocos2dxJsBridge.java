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

    @Override
    protected boolean send(String functionName, String value) {

        if (!ActivityHolder.getInstance().started) {
            Log.e(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        final String mValue = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + functionName + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + value + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
        if (ActivityHolder.getInstance().activity instanceof Cocos2dxActivity) {
            ((Cocos2dxActivity) ActivityHolder.getInstance().activity).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(mValue);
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
    public void onInitializationFailed(String param) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "" + param);
    }

    @Override
    public boolean setEnabled(boolean param) {
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "" + param);
    }

    @Override
    public boolean setUserId(String param) {

        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), param);
    }

    @Override
    public void onRewardedVideoAdOpened(String param) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), param);

    }

    @Override
    public void onRewardedVideoAdRewarded(String param) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), param);

    }

    @Override
    public void onRewardedVideoAdShowFailed(String param) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), param);

    }

    @Override
    public void onRewardedVideoAdClosed(String param) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), param);
    }

    @Override
    public void onInterstitialAdOpened(String param) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), param);
    }

    @Override
    public void onInterstitialAdClicked(String param) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), param);
    }

    @Override
    public void onInterstitialAdShowFailed(String param) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), param);
    }

    @Override
    public void onInterstitialAdReady(String param) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void onInterstitialAdClosed(String param) {

        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void onInterstitialAdShowSucceeded(String param) {
        send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public boolean setEvents(List<ProductInfo> list) {
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), JsonMapper.gson().toJson(list));
    }

    @Override
    public boolean setItems(List<mDvNW7K_saint_2> list) {
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), JsonMapper.gson().toJson(list));
    }

    @Override
    public boolean setPendingEvents(List<ProductInfo> list) {
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), JsonMapper.gson().toJson(list));
    }

    @Override
    public boolean setRecords(List<SolreNex_2> list) {
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), JsonMapper.gson().toJson(list));
    }

    @Override
    public boolean setKey(String param) {
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), param);
    }

    @Override
    public boolean setValue(String param) {
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), param);
    }

    @Override
    public boolean setExtra(String param) {
        return  send(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), param);
    }
}
