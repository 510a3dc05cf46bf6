/*
 * Adapts the static AdApi to the AdBase class. The constructor registers an AdListener on AdApi
 * that forwards closed, rewarded, clicked and loaded events to this wrapper's own listener, with
 * this wrapper as the source. Availability checks and showing go straight to AdApi, and each show
 * is recorded first.
 */
package valriRix;

import android.content.Context;

/**
 * 激励视频广告封装（Vc5OLpr_saint.AdApi 变体）。
 */
public class RewardedAdWrapperAlt extends iBcipNe_saint.AdBase {

    public RewardedAdWrapperAlt(Context ctx, String unitId) {
        super(ctx, unitId);
        Vc5OLpr_saint.AdApi.setAdListener(new iBcipNe_saint.AdListener() {
            // The AdBase argument is ignored, and each event is reported as coming from this
            // wrapper.
            @Override public void onClosed(iBcipNe_saint.AdBase b) { if (getListener()!=null) getListener().onClosed(RewardedAdWrapperAlt.this); }
            @Override public void onRewarded(iBcipNe_saint.AdBase b) { if (getListener()!=null) getListener().onRewarded(RewardedAdWrapperAlt.this); }
            @Override public void onClicked(iBcipNe_saint.AdBase b) { if (getListener()!=null) getListener().onClicked(RewardedAdWrapperAlt.this); }
            // onAdReady runs before any listener check, so the ready state is updated even when no
            // listener is attached.
            @Override public void onLoaded(iBcipNe_saint.AdBase b)  { onAdReady(); if (getListener()!=null) getListener().onLoaded(RewardedAdWrapperAlt.this); }
        });
    }

    @Override public boolean isAdAvailable() { return Vc5OLpr_saint.AdApi.hasRewardedVideoAd(""); }
    /**
     * The show is recorded before AdApi is called with the placement.
     */
    @Override public void showAd(String placement) {
        recordShow(placement);
        Vc5OLpr_saint.AdApi.showRewardedVideoAd(placement);
    }
}
