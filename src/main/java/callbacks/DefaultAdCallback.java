package callbacks;

import android.util.Log;

import codec.StringDecoder;

import com.appsflyer.ProductInfo;
import com.appsflyer.SolreNex_2;
import com.appsflyer.mDvNW7K_saint_2;

import java.util.List;

public class DefaultAdCallback implements AdCallback {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    @Override
    public void onInitialized() {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onInitializationFailed(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean setEnabled(boolean isDebug) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + isDebug);
        return true;
    }

    @Override
    public boolean setUserId(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
        return true;
    }

    @Override
    public void onRewardedVideoAdOpened(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
    }

    @Override
    public void onRewardedVideoAdClosed(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
    }

    @Override
    public void onRewardedVideoAdRewarded(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
    }

    @Override
    public void onRewardedVideoAdShowFailed(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
    }

    @Override
    public void onInterstitialAdClicked(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
    }

    @Override
    public void onInterstitialAdOpened(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
    }

    @Override
    public void onInterstitialAdShowFailed(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
    }

    @Override
    public void onInterstitialAdClosed(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onInterstitialAdReady(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onInterstitialAdShowSucceeded(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean setEvents(List<ProductInfo> list) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setItems(List<mDvNW7K_saint_2> list) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setPendingEvents(List<ProductInfo> list) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setRecords(List<SolreNex_2> list) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setKey(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean sendData(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setValue(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setExtra(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }
}
