/*
 * Contract for SDK callbacks. It pairs boolean setters for product, record and string data with
 * void notifications about initialisation and interstitial and rewarded ad lifecycles.
 * DefaultAdCallback implements every method by logging.
 */
package callbacks;

import com.appsflyer.ProductInfo;
import com.appsflyer.SolreNex_2;
import com.appsflyer.mDvNW7K_saint_2;

import java.util.List;

public interface AdCallback {
    /**
     * The setters return a boolean status; DefaultAdCallback always returns true, whatever it is
     * given.
     */
    boolean setRecords(List<SolreNex_2> records);

    boolean setItems(List<mDvNW7K_saint_2> items);

    boolean setPendingEvents(List<ProductInfo> events);

    boolean setEvents(List<ProductInfo> events);

    boolean setUserId(String userId);

    boolean setValue(String value);

    boolean setExtra(String extra);

    boolean setKey(String key);

    boolean sendData(String data);

    void onInterstitialAdReady(String adId);

    void onRewardedVideoAdRewarded(String adId);

    void onInitializationFailed(String message);

    void onInterstitialAdOpened(String adId);

    void onRewardedVideoAdOpened(String adId);

    void onInterstitialAdShowFailed(String adId);

    void onInterstitialAdClicked(String adId);

    void onRewardedVideoAdShowFailed(String adId);

    void onRewardedVideoAdClosed(String adId);

    void onInitialized();

    void onInterstitialAdClosed(String adId);

    void onInterstitialAdShowSucceeded(String adId);

    /**
     * Same boolean contract as the setters, here for an on/off switch.
     */
    boolean setEnabled(boolean enabled);
}
