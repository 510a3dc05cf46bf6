/*
 * Each ad event becomes a JS message named after the method, with an {"id": ...} payload. Rewarded
 * open, reward and close events, and interstitial shown, clicked and closed events, are also
 * forwarded to CallbackDispatcher. Rewarded left-application and all banner events go to JS only.
 */
package callback;

import org.json.JSONException;
import org.json.JSONObject;

import bridge.MessageBridge;
import callbacks.CallbackDispatcher;

/**
 * Tells the game of ad events: each goes to its JS through MessageBridge under the callback's own name, with the ad's id,
 * and those that a Cocos host's bridge takes also go to CallbackDispatcher.
 */
public class AdEventCallback {
    private static final AdEventCallback INSTANCE = new AdEventCallback();

    public static AdEventCallback getInstance() {
        return INSTANCE;
    }

    /**
     * The MessageBridge send comes first, so JS is told even if the dispatcher call then throws.
     */
    public void onRewardedVideoAdOpened(String id) {
        send("onRewardedVideoAdOpened", id);
        CallbackDispatcher.getInstance().onRewardedVideoAdOpened(id);
    }

    public void onRewardedVideoAdRewarded(String id) {
        send("onRewardedVideoAdRewarded", id);
        CallbackDispatcher.getInstance().onRewardedVideoAdRewarded(id);
    }

    /**
     * JS only; CallbackDispatcher is not told.
     */
    public void onRewardedVideoAdLeftApplication(String id) {
        send("onRewardedVideoAdLeftApplication", id);
    }

    public void onRewardedVideoAdClosed(String id) {
        send("onRewardedVideoAdClosed", id);
        CallbackDispatcher.getInstance().onRewardedVideoAdClosed(id);
    }

    /**
     * One shown event becomes two dispatcher calls, opened and then show-succeeded, in that order.
     */
    public void onInterstitialAdShown(String id) {
        send("onInterstitialAdShown", id);
        CallbackDispatcher.getInstance().onInterstitialAdOpened(id);
        CallbackDispatcher.getInstance().onInterstitialAdShowSucceeded(id);
    }

    public void onInterstitialAdClicked(String id) {
        send("onInterstitialAdClicked", id);
        CallbackDispatcher.getInstance().onInterstitialAdClicked(id);
    }

    public void onInterstitialAdClosed(String id) {
        send("onInterstitialAdClosed", id);
        CallbackDispatcher.getInstance().onInterstitialAdClosed(id);
    }

    /**
     * Banner events reach only the JS side.
     */
    public void onBannerAdShown(String id) {
        send("onBannerAdShown", id);
    }

    public void onBannerAdClicked(String id) {
        send("onBannerAdClicked", id);
    }

    public void onBannerAdClosed(String id) {
        send("onBannerAdClosed", id);
    }

    /**
     * The JSONException is printed here, so callers never see it; with a null id, org.json's put
     * removes the key and the payload is an empty object.
     */
    private void send(String name, String id) {
        try {
            MessageBridge.send(name, new JSONObject().put("id", id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
