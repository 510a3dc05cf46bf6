// Stand-in for AdFly's rewarded video (com.adfly.sdk.rewardedvideo.RewardedVideoAd), one per unit: it loads,
// and a shown video plays to its end and closes.
package com.adfly.sdk.rewardedvideo;

import android.os.Handler;
import android.os.Looper;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdflyAd;

import java.util.HashMap;
import java.util.Map;

public class RewardedVideoAd {
    private static final Map<String, RewardedVideoAd> INSTANCES = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AdflyAd ad;
    private RewardedVideoListener listener;
    private boolean loaded;

    private RewardedVideoAd(String unitId) {
        ad = new AdflyAd(unitId);
    }

    public static RewardedVideoAd getInstance(String unitId) {
        RewardedVideoAd video = INSTANCES.get(unitId);
        if (video == null) {
            video = new RewardedVideoAd(unitId);
            INSTANCES.put(unitId, video);
        }
        return video;
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return loaded;
    }

    /**
     * Always succeeds here; the real SDK can report a load failure.
     */
    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onRewardedAdLoadSuccess(ad);
            }
        });
    }

    public void show() {
        if (!loaded) {
            listener.onRewardedAdShowError(ad, new AdError("not ready"));
            return;
        }
        loaded = false;
        // All three callbacks run in one turn here, with no playback time.
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedAdShowed(ad);
                listener.onRewardedAdCompleted(ad);
                listener.onRewardedAdClosed(ad);
            }
        });
    }
}
