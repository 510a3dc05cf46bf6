/*
 * Implements every AdCallback method by writing one line at error level with a decoded message.
 * The setters ignore what they are given and return true, and the notifications change no state,
 * so this class can stand in wherever an AdCallback is needed without side effects beyond logging.
 */
package callbacks;

import android.util.Log;

import codec.StringDecoder;

import com.appsflyer.ProductInfo;
import com.appsflyer.SolreNex_2;
import com.appsflyer.mDvNW7K_saint_2;

import java.util.List;

public class DefaultAdCallback implements AdCallback {
    /**
     * One tag for every log line in this class.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    @Override
    public void onInitialized() {
        // Even normal events such as a successful initialisation use Log.e, so they show under
        // error-only log filters.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onInitializationFailed(String message) {
        // The failure message argument is not included in the log line.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        // Always returns true and never stores the flag, so enabling or disabling has no lasting
        // effect.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + enabled);
        return true;
    }

    @Override
    public boolean setUserId(String userId) {
        // The id is only appended to the log line and never kept.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + userId);
        return true;
    }

    @Override
    public void onRewardedVideoAdOpened(String adId) {
        // The rewarded and interstitial handlers from here through onInterstitialAdShowFailed
        // append the adId to their log line.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
    }

    @Override
    public void onRewardedVideoAdClosed(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
    }

    @Override
    public void onRewardedVideoAdRewarded(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
    }

    @Override
    public void onRewardedVideoAdShowFailed(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
    }

    @Override
    public void onInterstitialAdClicked(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
    }

    @Override
    public void onInterstitialAdOpened(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
    }

    @Override
    public void onInterstitialAdShowFailed(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
    }

    @Override
    public void onInterstitialAdClosed(String adId) {
        // Unlike the handlers above, this one and the next two log without the adId.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onInterstitialAdReady(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onInterstitialAdShowSucceeded(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean setEvents(List<ProductInfo> events) {
        // The list is neither read nor stored, so a null or empty list is accepted and still
        // returns true.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setItems(List<mDvNW7K_saint_2> items) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setPendingEvents(List<ProductInfo> events) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setRecords(List<SolreNex_2> records) {
        // Same pattern as the other list setters: only a log line, then true.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setKey(String key) {
        // The string setters and sendData below ignore their argument entirely and do not log it.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean sendData(String data) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setValue(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setExtra(String extra) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }
}
