package core;

import android.util.Log;

import codec.StringDecoder;

import com.appsflyer.BelteTec_2;
import com.appsflyer.SolreNex_2;
import com.appsflyer.mDvNW7K_saint_2;

import java.util.List;

public class LogTrackingCallback implements TrackingCallback {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    @Override
    public void onStart() {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onError(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean shouldLog(boolean isDebug) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + isDebug);
        return true;
    }

    @Override
    public boolean isAllowed(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
        return true;
    }

    @Override
    public void onFailureMessage(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
    }

    @Override
    public void onRewardedVideoAdClosed(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
    }

    @Override
    public void onDebug(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
    }

    @Override
    public void onResponse(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
    }

    @Override
    public void onInterstitialAdClicked(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
    }

    @Override
    public void onEventSent(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
    }

    @Override
    public void onInfo(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, "") + s);
    }

    @Override
    public void onSuccess(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onCancel(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onTokenError(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean hasUnits(List<BelteTec_2> list) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean handleOffers(List<mDvNW7K_saint_2> list) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean handleUnits(List<BelteTec_2> list) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean handleEvents(List<SolreNex_2> list) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean isValidId(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean isValidKey(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean isEnabled(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean isReady(String s) {
        String str = TAG;
        Log.e(str, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }
}
