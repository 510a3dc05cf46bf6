/*
 * Bridges rewarded-ad events from the shared AdflyManager singleton into the AdapterBase listener
 * contract. Construction registers one listener on the manager, and readiness and show calls go
 * straight to that manager. Its callbacks come back as onAdShown, onAdRewarded, onAdClosed or
 * onAdClicked on whatever listener getListener returns when the event fires.
 */
package adapter;

import adfly.AdflyManager;
import adfly.RewardedAdListener;
import ads.AdapterBase;

import android.content.Context;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdflyAd;

public class RewardedAdapter extends AdapterBase {
    public RewardedAdapter(Context context, String adType) {
        super(context, adType);
        // Registers the callbacks once per adapter instance, on the manager singleton shared with
        // every other caller.
        init();
    }

    private void init() {
        AdflyManager.getInstance().setListener(new RewardedAdListener() {
            @Override
            public void onRewardedAdLoadSuccess(AdflyAd ad) {
            }

            @Override
            public void onRewardedAdLoadFailure(AdflyAd ad, AdError error) {
            }

            @Override
            public void onRewardedAdShowed(AdflyAd ad) {
                // Base bookkeeping runs before the outside listener hears about the show.
                notifyShown();
                if (getListener() != null) {
                    getListener().onAdShown(RewardedAdapter.this);
                }
            }

            @Override
            public void onRewardedAdShowError(AdflyAd ad, AdError error) {
            }

            @Override
            public void onRewardedAdCompleted(AdflyAd ad) {
                // A completed view is reported as the reward; closing is reported separately
                // below.
                if (getListener() != null) {
                    getListener().onAdRewarded(RewardedAdapter.this);
                }
            }

            @Override
            public void onRewardedAdClosed(AdflyAd ad) {
                if (getListener() != null) {
                    getListener().onAdClosed(RewardedAdapter.this);
                }
            }

            @Override
            public void onRewardedAdClick(AdflyAd ad) {
                if (getListener() != null) {
                    getListener().onAdClicked(RewardedAdapter.this);
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        // Readiness reflects the singleton manager, not this particular instance.
        return AdflyManager.getInstance().isReady();
    }

    @Override
    public void showAd(String s) {
        AdflyManager.getInstance().show();
    }
}
