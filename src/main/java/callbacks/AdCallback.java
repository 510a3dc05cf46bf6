package callbacks;

import com.appsflyer.BelteTec_2;
import com.appsflyer.SolreNex_2;
import com.appsflyer.mDvNW7K_saint_2;

import java.util.List;

/**
 * What the native layer tells the game: SDK state, ad events, and the product, purchase and subscription lists.
 */
public interface AdCallback {
    void onInitialized();

    void onInitializationFailed(String message);

    boolean setEnabled(boolean enabled);

    boolean setUserId(String userId);

    void onRewardedVideoAdOpened(String adId);

    void onRewardedVideoAdRewarded(String adId);

    void onRewardedVideoAdShowFailed(String adId);

    void onRewardedVideoAdClosed(String adId);

    void onInterstitialAdOpened(String adId);

    void onInterstitialAdClicked(String adId);

    void onInterstitialAdShowFailed(String adId);

    void onInterstitialAdReady(String adId);

    void onInterstitialAdClosed(String adId);

    void onInterstitialAdShowSucceeded(String adId);

    boolean setEvents(List<BelteTec_2> events);

    boolean setItems(List<mDvNW7K_saint_2> items);

    boolean setPendingEvents(List<BelteTec_2> events);

    boolean setRecords(List<SolreNex_2> records);

    boolean setKey(String key);

    boolean setValue(String value);

    boolean setExtra(String extra);

    boolean sendData(String data);
}
