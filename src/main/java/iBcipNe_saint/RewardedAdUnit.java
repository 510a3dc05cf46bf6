/*
 * Subclasses supply isAdAvailable and showAd. This base class counts the shows of the current
 * round and decides canShow from that count and the loop limit. load starts a new round by zeroing
 * the count. recordShow, callable only from subclasses, stores the placement and adds one show.
 */
package iBcipNe_saint;

import android.content.Context;

/**
 * One rewarded ad unit of the waterfall in ixroRia.RewardedVideoManager: its priority, its loop count (shows
 * allowed per round, none set: no limit) and its listener; a subclass names the ad it shows.
 */
public abstract class RewardedAdUnit {
    private final Context context;
    private final String unitId;
    private int priority = -1;
    /**
     * Only a positive value limits shows; -1 or 0 means no limit.
     */
    private int loopCount = -1;
    private int shows = 0;
    private String placementId = "";
    private RewardedAdUnitListener listener;

    public RewardedAdUnit(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setListener(RewardedAdUnitListener listener) {
        this.listener = listener;
    }

    public RewardedAdUnitListener getListener() {
        return listener;
    }

    /** the placement it was last shown at */
    public String getPlacementId() {
        return placementId;
    }

    /** a new round of shows (the ad behind it loads by itself) */
    public void load() {
        shows = 0;
    }

    public void reload() {
        load();
    }

    public boolean isReady() {
        return isAdAvailable();
    }

    public boolean isLimited() {
        return loopCount > 0;
    }

    /** not limited */
    public boolean isPreferred() {
        // Preferred units are exactly the unlimited ones, the ones with loopCount of 0 or less.
        return !isLimited();
    }

    /** ready, and shows left in this round */
    public boolean canShow() {
        // Example: with loopCount 3, after three recordShow calls shows is 3 and canShow is false
        // until load resets it. With loopCount -1, only readiness counts.
        return isReady() && (!isLimited() || shows < loopCount);
    }

    public void show(String placement) {
        showAd(placement);
    }

    /**
     * The count grows without a cap; only load sets it back to zero.
     */
    protected void recordShow(String placement) {
        placementId = placement;
        shows++;
    }

    public abstract boolean isAdAvailable();

    public abstract void showAd(String placement);
}
