package valriRix;

import android.content.Context;

import ixroRia.AdSdkManager;

/**
 * 激励视频广告封装，基于 ixroRia.AdSdkManager。
 */
public class RewardedAdWrapper extends iBcipNe_saint.AdBase {

    public RewardedAdWrapper(Context ctx, String unitId) {
        super(ctx, unitId);
        // 注册监听适配器，将 SDK 回调转发到本基类的监听器。
        AdSdkManager.getInstance().setListener(
                new ixroRia.RewardedVideoListener() {
                    @Override public void onAdClosed(String id)   { if (getListener()!=null) getListener().onClosed(RewardedAdWrapper.this); }
                    @Override public void onAdRewarded(String id) { if (getListener()!=null) getListener().onRewarded(RewardedAdWrapper.this); }
                    @Override public void onAdClicked(String id)  { if (getListener()!=null) getListener().onClicked(RewardedAdWrapper.this); }
                    @Override public void onAdOpened(String id)   { /* 打开事件不单独透传 */ }
                    @Override public void onAdLoaded(String id)   { /* 由 onVideoReady 触发 onAdReady */ }
                    @Override public void onVideoReady(String id) { onAdReady(); if (getListener()!=null) getListener().onLoaded(RewardedAdWrapper.this); }
                });
    }

    @Override public boolean isAdAvailable() {
        return AdSdkManager.getInstance().hasRewardedVideo("");
    }

    @Override public void showAd(String placement) {
        recordShow(placement);
        AdSdkManager.getInstance().showRewardedVideo(placement);
    }
}
