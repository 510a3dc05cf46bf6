package core;

import com.appsflyer.BelteTec_2;
import com.appsflyer.SolreNex_2;
import com.appsflyer.mDvNW7K_saint_2;

import java.util.List;

public interface TrackingCallback {
    boolean handleEvents(List<SolreNex_2> list);

    boolean handleOffers(List<mDvNW7K_saint_2> list);

    boolean handleUnits(List<BelteTec_2> list);

    boolean hasUnits(List<BelteTec_2> list);

    boolean isAllowed(String str);

    boolean isEnabled(String str);

    boolean isReady(String str);

    boolean isValidId(String str);

    boolean isValidKey(String str);

    void onCancel(String str);

    void onDebug(String str);

    void onError(String str);

    void onEventSent(String str);

    void onFailureMessage(String str);

    void onInfo(String str);

    void onInterstitialAdClicked(String str);

    void onResponse(String str);

    void onRewardedVideoAdClosed(String str);

    void onStart();

    void onSuccess(String str);

    void onTokenError(String str);

    boolean shouldLog(boolean z);
}
