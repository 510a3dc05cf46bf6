package callbacks;

import com.appsflyer.ProductInfo;
import com.appsflyer.SolreNex_2;
import com.appsflyer.mDvNW7K_saint_2;

import java.util.List;

public interface AdCallback {
    boolean setRecords(List<SolreNex_2> list);

    boolean setItems(List<mDvNW7K_saint_2> list);

    boolean setPendingEvents(List<ProductInfo> list);

    boolean setEvents(List<ProductInfo> list);

    boolean setUserId(String str);

    boolean setValue(String str);

    boolean setExtra(String str);

    boolean setKey(String str);

    boolean sendData(String str);

    void onInterstitialAdReady(String str);

    void onRewardedVideoAdRewarded(String str);

    void onInitializationFailed(String str);

    void onInterstitialAdOpened(String str);

    void onRewardedVideoAdOpened(String str);

    void onInterstitialAdShowFailed(String str);

    void onInterstitialAdClicked(String str);

    void onRewardedVideoAdShowFailed(String str);

    void onRewardedVideoAdClosed(String str);

    void onInitialized();

    void onInterstitialAdClosed(String str);

    void onInterstitialAdShowSucceeded(String str);

    boolean setEnabled(boolean z);
}
