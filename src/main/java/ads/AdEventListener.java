/*
 * Callback set that the ad managers notify of load, failure, display, click, hide and reward
 * events.
 */
package ads;

public interface AdEventListener {
	void onAdDisplayed(String adUnitId);

	void onAdLoadFailed(String adUnitId);

	void onAdClicked(String adUnitId);

	void onAdLoaded(String adUnitId);

	void onAdRewarded(String adUnitId);

	void onAdHidden(String adUnitId);
}
