/*
 * Receives the rewarded-video lifecycle events that AdflyManager forwards from the SDK listener:
 * load result, show, show error, click, completion and close.
 */
package SolreNex;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdflyAd;

public interface RewardCallback {
    public void onRewardedAdCompleted(AdflyAd ad);
    public void onRewardedAdClosed(AdflyAd ad);
    void onRewardedAdClick(AdflyAd ad);
    void onRewardedAdLoadSuccess(AdflyAd ad);
    void onRewardedAdLoadFailure(AdflyAd ad, AdError e);
    void onRewardedAdShowed(AdflyAd ad);
    void onRewardedAdShowError(AdflyAd ad, AdError error);
}
