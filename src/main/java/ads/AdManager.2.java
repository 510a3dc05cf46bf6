package ads;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.ObraLor_2;
import com.appsflyer.Frp63NP_saint_2;
import com.appsflyer.iBcipNe_saint_2;
import com.appsflyer.nYqAwiH_saint_2;
import com.appsflyer.valriRix_2;

import bridge.MessageBridge;
import callback.AdEventCallback;
import config.RemoteConfig;
import decoder.StringDecoder;
import iconads.IconAdManager;
import json.TypeReference;
import rewarded.RewardedAd;
import rewarded.RewardedVideoListener;
import settings.AdSettings;
import util.DebugLog;
import util.ShowRules;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    // Set once the rewarded video configuration has been applied
    private boolean dataLoaded = false;
    // Set once the icon ad configuration has been applied
    private boolean iconDataLoaded = false;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private AdManager() {
    }

    private static String TAG = "";
    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    public void init(Application application, Map<String, String> paramKV) {
        RewardedVideoManager.getInstance().init();

        if (nYqAwiH_saint_2.calteRio()) {
            IconAdManager.setup(application, paramKV, valriRix_2.SolreNex());
        }
    }

    public void onRemoteConfig(String data) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        ObraLor_2.v(TAG, StringDecoder.decode(new byte[]{}, "") + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }

        if (dataLoaded) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(data);
            if (nYqAwiH_saint_2.calteRio()
                    && obj.has(StringDecoder.decode(new byte[]{}, ""))
                    && obj.has(StringDecoder.decode(new byte[]{}, ""))) {
                JSONArray rv = obj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                JSONArray iv = obj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                if (rv != null && rv.length() > 0) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    RewardedVideoManager.getInstance().setConfig(rv);
                    dataLoaded = true;
                }
                if (iv != null && iv.length() > 0) { 
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    IconAdManager.setInterstitialConfig(iv);
                }
            }
        } catch (Exception e) {

        }
    }

    public void onRemoteAdsMap(Map<String, List<RemoteConfig.AdUnit>> data) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (dataLoaded) {
            return;
        }
        try {
            if (data == null || data.isEmpty()) {
                return;
            }
            if (nYqAwiH_saint_2.calteRio()) {
                List<RemoteConfig.AdUnit> rv = data.get(StringDecoder.decode(new byte[]{}, ""));
                List<RemoteConfig.AdUnit> iv = data.get(StringDecoder.decode(new byte[]{}, ""));
                if (rv != null && rv.size() > 0) {
                    String rvStr = iBcipNe_saint_2.mDvNW7K_saint().toJson(rv);
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + rvStr);
                    List<Map<String, Object>>
                            obj = iBcipNe_saint_2.mDvNW7K_saint().fromJson(rvStr, new TypeReference<List<Map<String, Object>>>(){}.getType());
                    RewardedVideoManager.getInstance().setConfigList(obj);
                    dataLoaded = true;
                }
                if (iv != null && iv.size() > 0) {
                    String rvStr = iBcipNe_saint_2.mDvNW7K_saint().toJson(iv);
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + rvStr);
                    List<Map<String, Object>>
                            obj = iBcipNe_saint_2.mDvNW7K_saint().fromJson(rvStr, new TypeReference<List<Map<String, Object>>>(){}.getType());
                    IconAdManager.setInterstitialConfigList(obj);
                }
            }

        } catch (Exception e) {

        }
    }

    public void onIconConfig(String data) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        ObraLor_2.v(TAG, StringDecoder.decode(new byte[]{}, "") + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (iconDataLoaded) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(data);
            if (nYqAwiH_saint_2.calteRio() && obj.has(StringDecoder.decode(new byte[]{}, ""))) {
                JSONArray rv = obj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

                if (rv != null && rv.length() > 0) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    IconAdManager.setIconConfig(rv);
                    iconDataLoaded = true;
                }
            }
        } catch (Exception e) {

        }
    }

    public void setup(Activity activity, ViewGroup container) {
        Frp63NP_saint_2.LaTsQzq_saint(activity);

        setupRewardedListeners(activity);
        setupInterstitialListener(activity);
        setupBannerListener(activity, container);

        if (nYqAwiH_saint_2.calteRio()) {
            IconAdManager.init(activity);
        }
    }

    public boolean hasRewardedVideo(String pid) {
        return RewardedVideoManager.getInstance().hasRewardedVideo(pid)
                || hasInterstitialAd(pid);
    }

    // Set when a rewarded video request is served by an interstitial ad instead
    private boolean interstitialFallback = false;
    public void showRewardedVideo(String pid) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), null);
        if (RewardedVideoManager.getInstance().hasRewardedVideo(pid)) {
            RewardedVideoManager.getInstance().showRewardedVideo(pid);
        } else {
            interstitialFallback = true;
            InterstitialAdManager.getInstance().showInterstitialAd(pid);
        }

    }

    public boolean hasInterstitialAd(String pid) {
        return InterstitialAdManager.getInstance().hasInterstitialAd(pid);
    }

    public void showInterstitialAd(String pid) {
        interstitialFallback = false;
        if (!ShowRules.isAllowed(AdSettings.getInstance().getInterstitialRule())) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        long timeInter = new Date().getTime() - InterstitialAdManager.getInstance().getLastShowTime();
        if (timeInter < AdSettings.getInstance().getInterstitialIntervalSeconds() * 1000.0F) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        InterstitialAdManager.getInstance().showInterstitialAd(pid);
    }

    public void showBannerAd(int gravity) {
        BannerAdManager.getInstance().showBannerAd(gravity);
    }

    public void hideBannerAd() {
        BannerAdManager.getInstance().hideBannerAd();
    }

    private void setupRewardedListeners(Activity activity) {
        AdSdkManager.getInstance().init(activity);

        RewardedVideoManager.getInstance().setListener(new RewardedVideoListener() {

            @Override
            public void onRewardedVideoOpened(RewardedAd rewardedAd) {
                sendEvent(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                AdEventCallback.getInstance().onRewardedVideoAdOpened(rewardedAd.getPlacementId());
            }

            @Override
            public void onRewardedVideoRewarded(RewardedAd rewardedAd) {
                sendEvent(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                AdEventCallback.getInstance().onRewardedVideoAdRewarded(rewardedAd.getPlacementId());
            }

            @Override
            public void onRewardedVideoLeftApplication(RewardedAd rewardedAd) {
                AdEventCallback.getInstance().onRewardedVideoAdLeftApplication(rewardedAd.getPlacementId());
            }

            @Override
            public void onRewardedVideoClosed(RewardedAd rewardedAd) {
                AdEventCallback.getInstance().onRewardedVideoAdClosed(rewardedAd.getPlacementId());
                InterstitialAdManager.getInstance().updateLastShowTime();
            }
        });
    }

    private void setupInterstitialListener(Activity activity) {
        InterstitialAdManager.getInstance().setListener(new AdListener() {

            @Override
            public void onAdLoaded(String pid) {
            }

            @Override
            public void onAdFailed(String pid) {
            }

            @Override
            public void onAdShown(String pid) {
                if (interstitialFallback) {
                    sendEvent(StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, ""));
                }
                AdEventCallback.getInstance().onInterstitialAdShown(pid);
            }

            @Override
            public void onAdClicked(String pid) {
                AdEventCallback.getInstance().onInterstitialAdClicked(pid);
            }

            @Override
            public void onAdClosed(final String pid) {
                if (interstitialFallback) {
                    sendEvent(StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, ""));
                    AdEventCallback.getInstance().onRewardedVideoAdRewarded(pid);
                    AdEventCallback.getInstance().onRewardedVideoAdClosed(pid);
                }
                AdEventCallback.getInstance().onInterstitialAdClosed(pid);
            }

            @Override
            public void onAdRewarded(String pid) {
            }
        }).load(activity);
    }

    private void setupBannerListener(Activity activity, ViewGroup container) {
        BannerAdManager.getInstance().setListener(new AdListener() {

            @Override
            public void onAdLoaded(String pid) {
            }

            @Override
            public void onAdFailed(String pid) {
            }

            @Override
            public void onAdShown(String pid) {
                AdEventCallback.getInstance().onBannerAdShown(pid);
            }

            @Override
            public void onAdClicked(String pid) {
                AdEventCallback.getInstance().onBannerAdClicked(pid);
            }

            @Override
            public void onAdClosed(String pid) {
                AdEventCallback.getInstance().onBannerAdClosed(pid);
            }

            @Override
            public void onAdRewarded(String pid) {
            }
        }).load(activity, container);
    }

    private void sendEvent(String event, String ad) {
        try {
            JSONObject sendObj = new JSONObject();
            JSONObject dataObj = new JSONObject();
            dataObj.put(StringDecoder.decode(new byte[]{}, ""), event);
            if (!TextUtils.isEmpty(ad)) {
                dataObj.put(StringDecoder.decode(new byte[]{}, ""), ad);
            }
            sendObj.put(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            sendObj.put(StringDecoder.decode(new byte[]{}, ""), dataObj);
            MessageBridge.send(StringDecoder.decode(new byte[]{}, ""), sendObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void adFlyShowIconAd(String id, int l, int t, int w, int h, boolean cross) {
        if (nYqAwiH_saint_2.calteRio()) {
            IconAdManager.adFlyShowIconAd(id, l, t, w, h, cross);
        }
    }

    public void adFlyHideIconAd(String id) {
        if (nYqAwiH_saint_2.calteRio()) {
            IconAdManager.adFlyHideIconAd(id);
        }
    }

    public void okSpinLoadIconAd(String id) {
        if (nYqAwiH_saint_2.calteRio()) {
            IconAdManager.okSpinLoadIconAd(id);
        }
    }

    public boolean okSpinIsIconReady(String id) {
        if (nYqAwiH_saint_2.calteRio()) {
            return IconAdManager.okSpinIsIconReady(id);
        }
        return false;
    }

    public void okSpinShowIconAd(String id, int l, int t, int w, int h) {
        if (nYqAwiH_saint_2.calteRio()) {
            IconAdManager.okSpinShowIconAd(id, l, t, w, h);
        }
    }

    public void okSpinHideIconAd(String id) {
        if (nYqAwiH_saint_2.calteRio()) {
            IconAdManager.okSpinHideIconAd(id);
        }
    }

    public boolean okSpinIsInteractiveReady(String id) {
        if (nYqAwiH_saint_2.calteRio()) {
            return IconAdManager.okSpinIsInteractiveReady(id);
        }
        return false;
    }

    public void okSpinOpenInteractive(String id) {
        if (nYqAwiH_saint_2.calteRio()) {
            IconAdManager.okSpinOpenInteractive(id);
        }
    }

    public void flatAdsShowIconAd(String id, int l, int t, int w, int h) {
        if (nYqAwiH_saint_2.calteRio()) {
            IconAdManager.flatAdsShowIconAd(id, l, t, w, h);
        }
    }

    public void flatAdsHideIconAd(String id) {
        if (nYqAwiH_saint_2.calteRio()) {
            IconAdManager.flatAdsHideIconAd(id);
        }
    }
}
