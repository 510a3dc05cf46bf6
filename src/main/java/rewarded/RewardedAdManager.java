/*
 * Single shared controller for one rewarded ad unit, wrapping RewardedAdWrapper and the AppLovin
 * MAX rewarded listener. Callers set the ad unit id and an AdEventListener, then call load, which
 * installs a listener forwarding each ad event with currentPlacement and starts the first load.
 * Load or display failures schedule reloads with exponential backoff on the AppGlobals handler; a
 * successful load, display or hide resets the backoff, and hiding an ad starts a reload at once.
 * showRewardedVideo records the placement before showing, so later callbacks report it.
 */
package rewarded;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.appsflyer.AppGlobals;

import ads.AdEventListener;
import lorvidor.RewardedAdWrapper;

public class RewardedAdManager {
    private static final RewardedAdManager INSTANCE = new RewardedAdManager();
    private static String TAG = decoding.StringDecoder.decode(new byte[]{}, "");
    /**
     * Static and overwritten by each show, so callbacks always report the most recently shown
     * placement.
     */
    public static String currentPlacement = "";
    private RewardedAdWrapper rewardedAd;
    private AdEventListener listener = null;
    private String adUnitId = "";

    private RewardedAdManager() {}

    public static RewardedAdManager getInstance() {
        return INSTANCE;
    }

    public RewardedAdManager load(Activity activity) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG,
                    decoding.StringDecoder.decode(new byte[]{},""));
            return this;
        }

        // An id equal to one fixed value is rejected the same way as an empty one.
        if (TextUtils.equals(adUnitId, decoding.StringDecoder.decode(new byte[]{},""))){
            Log.e(TAG,
                    decoding.StringDecoder.decode(new byte[]{},""));
            return this;
        }
        rewardedAd = RewardedAdWrapper.getInstance(adUnitId, activity);

        // Installed before loadAd so that events from the first load already reach it; callbacks
        // read the listener field at event time, so setListener after load still takes effect.
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (listener != null) listener.onAdLoaded(currentPlacement);
                resetRetryCount();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.e(decoding.StringDecoder.decode(new byte[]{},""),
                        decoding.StringDecoder.decode(new byte[]{},"") + error.getAdLoadFailureInfo());
                if (listener != null) listener.onAdLoadFailed(currentPlacement);
                scheduleRetry();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                // Stamped on display and cleared on hide; hasRewardedVideo uses it to spot a
                // display that never reported hidden.
                displayTimeMillis = System.currentTimeMillis();
                if (listener != null) listener.onAdDisplayed(currentPlacement);
                resetRetryCount();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                displayTimeMillis = 0;
                if (listener != null) listener.onAdHidden(currentPlacement);
                resetRetryCount();
                // Reloads straight away so the next ad is ready after this one closes.
                if (rewardedAd != null)
                    rewardedAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null) listener.onAdClicked(currentPlacement);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.e(decoding.StringDecoder.decode(new byte[]{},""),
                        decoding.StringDecoder.decode(new byte[]{},"") + error.getAdLoadFailureInfo());
                scheduleRetry();
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                if (listener != null) listener.onAdRewarded(currentPlacement);
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
            }
        });
        rewardedAd.loadAd();
        return this;
    }

    public boolean hasRewardedVideo(String placement) {
        if (rewardedAd == null) {
            return false;
        }
        // When no ad is ready, a stamp older than 45000 ms triggers one reload and is cleared so
        // the reload is not repeated on every check.
        if (rewardedAd.isReady()) {
            return true;
        } else {
            // An ad shown for more than 45 seconds without being hidden triggers a reload.
            if (displayTimeMillis > 0 && (System.currentTimeMillis() - displayTimeMillis) > 45000) {
                displayTimeMillis = 0;
                rewardedAd.loadAd();
            }
            return false;
        }
    }

    public void showRewardedVideo(String placement) {
        if (hasRewardedVideo(placement)) {
            // Set before showAd so the display, reward and hide callbacks carry this placement.
            currentPlacement = placement;
            rewardedAd.showAd(placement);
        }
    }

    public RewardedAdManager setListener(AdEventListener listener){
        this.listener = listener;
        return this;
    }

    public RewardedAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }


    private int retryCount = 0;
    private long displayTimeMillis = 0;

    // Exponential backoff: 2^retryCount seconds, capped at 2^9.
    private void scheduleRetry() {
        // Worked numbers: counts 0 to 9 wait 1, 2, 4 and so on up to 512 seconds; later failures
        // stay at 9 and keep waiting 512 seconds.
        if (retryCount > 9) retryCount = 9;
        int delay = (int) Math.pow(2, retryCount);
        AppGlobals.getHandler().postDelayed(retryRunnable, delay * 1000L);
        retryCount++;
    }

    /**
     * Reloads only if load has created the wrapper.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (rewardedAd != null)
                rewardedAd.loadAd();
        }
    };

    private void resetRetryCount() {
        retryCount = 0;
    }

}
