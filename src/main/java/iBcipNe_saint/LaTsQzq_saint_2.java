package iBcipNe_saint;

import android.content.Context;

/**
 * One rewarded ad unit of the waterfall in ixroRia.RewardedVideoManager: its priority, its loop count (shows
 * allowed per round, none set: no limit) and its listener; a subclass names the ad it shows.
 */
public abstract class LaTsQzq_saint_2 {
    private final Context context;
    private final String unitId;
    private int priority = -1;
    private int loopCount = -1;
    private int shows = 0;
    private String placementId = "";
    private zalleNor_2 listener;

    public LaTsQzq_saint_2(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    /** priority */
    public void ixroRia(int priority) {
        this.priority = priority;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    /** listener */
    public void ixroRia(zalleNor_2 listener) {
        this.listener = listener;
    }

    public zalleNor_2 getListener() {
        return listener;
    }

    /** the placement it was last shown at */
    public String getPlacementId() {
        return placementId;
    }

    /** load: a new round of shows (the ad behind it loads by itself) */
    public void APkil1T_saint() {
        shows = 0;
    }

    /** reload */
    public void RenlaTra() {
        APkil1T_saint();
    }

    /** ready */
    public boolean eLMhv9t_saint() {
        return isAdAvailable();
    }

    public boolean isLimited() {
        return loopCount > 0;
    }

    /** preferred: not limited */
    public boolean xVd727y_saint() {
        return !isLimited();
    }

    /** can show: ready, and shows left in this round */
    public boolean bWk8T0B_saint() {
        return eLMhv9t_saint() && (!isLimited() || shows < loopCount);
    }

    /** show */
    public void Frp63NP_saint(String placement) {
        showAd(placement);
    }

    protected void recordShow(String placement) {
        placementId = placement;
        shows++;
    }

    public abstract boolean isAdAvailable();

    public abstract void showAd(String placement);
}
