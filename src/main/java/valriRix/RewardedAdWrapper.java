/*
 * Adapts the singleton RewardedAdManager to the RewardedAdUnit base class. The constructor
 * registers one listener on the manager that passes SDK events on as base-class callbacks, with
 * this wrapper as the source. Ad availability and showing are delegated to the manager, and each
 * show is recorded first.
 */
package valriRix;

import android.content.Context;

import ads.AdEventListener;
import rewarded.RewardedAdManager;

/**
 * 激励视频广告封装，基于 rewarded.RewardedAdManager。
 */
public class RewardedAdWrapper extends iBcipNe_saint.RewardedAdUnit {

    public RewardedAdWrapper(Context ctx, String unitId) {
        super(ctx, unitId);
        // 注册监听适配器，将 SDK 回调转发到本基类的监听器。
        RewardedAdManager.getInstance().setListener(
                new AdEventListener() {
                    // Every callback checks getListener for null, so events that arrive before a
                    // listener is attached are dropped.
                    @Override public void onAdHidden(String id)   { if (getListener()!=null) getListener().onClosed(RewardedAdWrapper.this); }
                    @Override public void onAdRewarded(String id) { if (getListener()!=null) getListener().onRewarded(RewardedAdWrapper.this); }
                    // A click is reported as leaving the application, not as a separate click
                    // callback.
                    @Override public void onAdClicked(String id)  { if (getListener()!=null) getListener().onLeftApplication(RewardedAdWrapper.this); }
                    @Override public void onAdDisplayed(String id)   { if (getListener()!=null) getListener().onOpened(RewardedAdWrapper.this); }
                    // Load success and load failure are not forwarded, so a caller learns of
                    // readiness only by polling isAdAvailable.
                    @Override public void onAdLoaded(String id)   { /* 就绪状态由 isAdAvailable 读取 */ }
                    @Override public void onAdLoadFailed(String id) { }
                });
    }

    @Override public boolean isAdAvailable() {
        return RewardedAdManager.getInstance().hasRewardedVideo("");
    }

    /**
     * The placement is recorded before the manager is asked to show the video.
     */
    @Override public void showAd(String placement) {
        recordShow(placement);
        RewardedAdManager.getInstance().showRewardedVideo(placement);
    }
}
