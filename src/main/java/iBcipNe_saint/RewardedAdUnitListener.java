/*
 * A RewardedAdUnit holds one of these through setListener. Each method receives the unit, so one
 * listener can serve every unit in the waterfall.
 */
package iBcipNe_saint;

/** The events of a rewarded ad unit, as ixroRia.RewardedVideoManager passes them on to AdManager. */
public interface RewardedAdUnitListener {

    void onOpened(RewardedAdUnit ad);

    void onRewarded(RewardedAdUnit ad);

    /** clicked: the user leaves the app */
    void onLeftApplication(RewardedAdUnit ad);

    void onClosed(RewardedAdUnit ad);
}
