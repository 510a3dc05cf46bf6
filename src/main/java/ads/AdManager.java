/*
 * Coordinates the app's ads from one shared instance: rewarded video, interstitial and banner
 * managers, plus three icon ad providers that are used only when FeatureSwitches.iconAdsEnabled()
 * is true. Remote configuration arrives through onRemoteConfig, onRemoteAdsMap or onIconConfig,
 * and a later call is ignored once its loaded flag is set. setup initialises the mediation SDK and
 * registers listeners that forward ad events to AdEventCallback, and some of them also to
 * MessageBridge through sendEvent. When no rewarded video is loaded, a rewarded request shows an
 * interstitial instead, and the shared interstitialFallback flag makes the interstitial listener
 * report that display as a rewarded view.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.SdkLog;
import com.appsflyer.MaxHelper;
import com.appsflyer.JsonMapper;
import com.appsflyer.FeatureSwitches;
import com.appsflyer.AppGlobals;
import com.flatads.sdk.statics.ErrorCode;
import com.google.gson.reflect.TypeToken;
import com.spin.ok.gp.utils.Error;

import SolreNex.AdflyManager;
import bridge.MessageBridge;
import callback.AdEventCallback;
import model.ConfigResponse;
import crypt.StringCrypt;
import decoder.StringDecoder;
import iBcipNe_saint.RewardedAdUnit;
import iBcipNe_saint.RewardedAdUnitListener;
import iconads.FlatIconAd;
import iconads.SpinIconAd;
import ixroRia.RewardedVideoManager;
import privitor.AdCallback;
import privitor.FlatAdsManager;
import rewarded.RewardedAdManager;
import sdk.AdSdk;
import settings.AdSettings;
import util.ShowRules;
import zalbeLio.SpinAdapter;
import zalbeLio.SpinEventListener;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager {

    /**
     * Created eagerly; the private constructor makes getInstance() the only way to reach it.
     */
    private static final AdManager INSTANCE = new AdManager();

    // Set once the rewarded video configuration has been applied
    private boolean dataLoaded = false;
    // Set once the icon ad configuration has been applied
    private boolean iconDataLoaded = false;

    /**
     * Built by handleConfig when its code matches; it stays null until then, so every use below
     * checks for null first.
     */
    private SpinIconAd spinIconAd = null;
    private FlatIconAd flatIconAd = null;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private AdManager() {
    }

    /**
     * Tag for every Log.v call in this class; the static block assigns it before any instance
     * method runs.
     */
    private static String TAG = "";
    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Initialises the rewarded video manager, then registers the icon provider listeners only when
     * icon ads are enabled; the application and params arguments are not read here.
     */
    public void init(Application application, Map<String, String> params) {
        RewardedVideoManager.getInstance().init();

        if (FeatureSwitches.iconAdsEnabled()) {
            init();
        }
    }

    /**
     * Parses a JSON string and, when icon ads are enabled and both required keys are present,
     * passes the rewarded video array to RewardedVideoManager. Empty input returns early, and
     * malformed JSON is caught and printed with dataLoaded left false.
     */
    public void onRemoteConfig(String data) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        SdkLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // dataLoaded is shared with onRemoteAdsMap, so whichever source first supplies a non-empty
        // array wins and the other is ignored afterwards.
        if (dataLoaded) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(data);
            if (FeatureSwitches.iconAdsEnabled()
                    && obj.has(StringDecoder.decode(new byte[]{}, ""))
                    && obj.has(StringDecoder.decode(new byte[]{}, ""))) {
                JSONArray rv = obj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                // An absent or empty array leaves dataLoaded unset, so a later config can still be
                // applied.
                if (rv != null && rv.length() > 0) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    RewardedVideoManager.getInstance().setAdsFromJson(rv);
                    dataLoaded = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the same rewarded video data already parsed into typed slots and converts the slot
     * list into a list of generic maps, which is the form setAdsFromMaps accepts.
     */
    public void onRemoteAdsMap(Map<String, List<ConfigResponse.Slot>> data) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Checked before the null test, so after either config path has loaded, this call only
        // logs.
        if (dataLoaded) {
            return;
        }
        try {
            if (data == null || data.isEmpty()) {
                return;
            }
            if (FeatureSwitches.iconAdsEnabled()) {
                List<ConfigResponse.Slot> rv = data.get(StringDecoder.decode(new byte[]{}, ""));
                if (rv != null && rv.size() > 0) {
                    String rvStr = JsonMapper.gson().toJson(rv);
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    SdkLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + rvStr);
                    // The anonymous TypeToken subclass keeps the generic List<Map<String, Object>>
                    // type at runtime so Gson builds maps; Gson's default handling turns numbers
                    // in those maps into Double.
                    List<Map<String, Object>>
                            obj = JsonMapper.gson().fromJson(rvStr, new TypeToken<List<Map<String, Object>>>(){}.getType());
                    RewardedVideoManager.getInstance().setAdsFromMaps(obj);
                    dataLoaded = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Icon counterpart of onRemoteConfig with its own iconDataLoaded flag, so icon and rewarded
     * configs load independently; the array under the required key goes to handleConfig.
     */
    public void onIconConfig(String data) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        SdkLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (iconDataLoaded) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(data);
            if (FeatureSwitches.iconAdsEnabled() && obj.has(StringDecoder.decode(new byte[]{}, ""))) {
                JSONArray rv = obj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

                if (rv != null && rv.length() > 0) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    handleConfig(rv);
                    // Set only after handleConfig returns; an exception from parsing lands in the
                    // catch and leaves the flag false.
                    iconDataLoaded = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialises the mediation SDK through MaxHelper, then registers the rewarded, interstitial
     * and banner listeners, each of which also starts loading or initialises with the container;
     * the icon providers are initialised only when the feature switch is on.
     */
    public void setup(Activity activity, ViewGroup container) {
        MaxHelper.initSdk(activity);

        setupRewardedListeners(activity);
        setupInterstitialListener(activity);
        setupBannerListener(activity, container);

        if (FeatureSwitches.iconAdsEnabled()) {
            AdflyManager.getInstance().init(activity);
            SpinAdapter.getInstance().init(activity);
            FlatAdsManager.getInstance().init(activity);
        }
    }

    private boolean isSdkReady() {
        return AdSdk.isSupported();
    }

    /**
     * Registers listeners on two icon providers; most callbacks are empty, and only
     * onInteractiveOpen and onAdClick forward to the configured icon ads. It may run before
     * handleConfig because the callbacks read spinIconAd and flatIconAd when they fire, not when
     * they are registered.
     */
    public void init() {
        SpinAdapter.getInstance().setListener(new SpinEventListener() {

            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFailed(Error error) {

            }

            @Override
            public void onIconReady(String placement) {

            }

            @Override
            public void onIconLoadFailed(String placement, Error error) {
            }

            @Override
            public void onIconShowFailed(String placement, Error error) {
            }

            @Override
            public void onIconClick(String placement) {
            }

            @Override
            public void onInteractiveOpen(String placement) {
                // Null until handleConfig has seen the matching code, in which case the event is
                // dropped.
                if (spinIconAd != null) {
                    spinIconAd.onOpen();
                }
            }

            @Override
            public void onInteractiveOpenFailed(String placement, Error error) {
            }

            @Override
            public void onInteractiveClose(String placement) {

            }

            @Override
            public void onOfferWallOpen(String placement) {

            }

            @Override
            public void onOfferWallOpenFailed(String placement, Error error) {

            }

            @Override
            public void onOfferWallClose(String placement) {

            }
        });

        FlatAdsManager.getInstance().setCallback(new AdCallback() {
            @Override
            public void onAdLoaded(String id) {
            }

            @Override
            public void onAdLoadFailed(ErrorCode errorCode, String id) {
            }

            @Override
            public void onAdExposure(String id) {
            }

            @Override
            public void onAdClick(String id) {
                // Null until handleConfig has seen the matching code, in which case the click is
                // dropped.
                if (flatIconAd != null) {
                    flatIconAd.onClick();
                }
            }

            @Override
            public void onAdClose(String id) {
            }
        });
    }

    /**
     * Reads the icon ad entries (code and position) from the config array and
     * loads the configured ads when the SDK is ready.
     */
    public void handleConfig(final JSONArray array) {
        Log.v(TAG,StringCrypt.decode(new byte[]{}, ""));
        // A null or empty array skips parsing but still reaches the load step, which then loads
        // any icon ads built by an earlier call.
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); ++i) {
                // optJSONObject returns null for an entry that is not an object; the opt call
                // below then throws, and the outer catch keeps the default code and -1
                // coordinates.
                final JSONObject jsonObject = array.optJSONObject(i);
                // Defaults for missing fields: the code keeps this value and both coordinates stay
                // -1.
                String code = StringCrypt.decode(new byte[]{}, "");
                int x = -1;
                int y = -1;
                try {
                    Object codeObj = jsonObject.opt(StringCrypt.decode(new byte[]{}, ""));
                    if (codeObj != null) {
                        code = codeObj.toString();
                    }
                    Object xObj = jsonObject.opt(StringCrypt.decode(new byte[]{}, ""));
                    if (xObj != null) {
                        try {
                            // Parsed through Double so both numbers and numeric strings are
                            // accepted, then truncated toward zero: 12.9 or "12.9" gives 12, while
                            // "abc" falls back to -1.
                            x = (int) Double.parseDouble(xObj.toString());
                        } catch (Exception e) {
                            x = -1;
                        }

                    }

                    Object yObj = jsonObject.opt(StringCrypt.decode(new byte[]{}, ""));
                    if (yObj != null) {
                        try {
                            y = (int) Double.parseDouble(yObj.toString());
                        } catch (Exception e) {
                            y = -1;
                        }
                    }
                    Log.v(TAG,StringCrypt.decode(new byte[]{}, "") + code + StringCrypt.decode(new byte[]{}, "") + x + StringCrypt.decode(new byte[]{}, "") + y);
                } catch (Exception e) {

                }
                // Only the two recognised codes build an ad and any other code is ignored; a later
                // entry with the same code replaces the ad built earlier.
                if (TextUtils.equals(code,StringCrypt.decode(new byte[]{}, ""))) {
                    this.spinIconAd = new SpinIconAd(AppGlobals.getAppContext(),code);
                    this.spinIconAd.setX(x);
                    this.spinIconAd.setY(y);
                } else if (TextUtils.equals(code,StringCrypt.decode(new byte[]{}, ""))) {
                    this.flatIconAd = new FlatIconAd(AppGlobals.getAppContext(),code);
                    this.flatIconAd.setX(x);
                    this.flatIconAd.setY(y);
                }
            }
        }
        // Ads are loaded only when the SDK reports support; otherwise they are kept but not loaded
        // here.
        if (isSdkReady()) {
            if (spinIconAd != null) {
                spinIconAd.load();
            }
            if (flatIconAd != null) {
                flatIconAd.load();
            }
        }
    }

    /**
     * Also true when only an interstitial is available, matching the fallback in
     * showRewardedVideo.
     */
    public boolean hasRewardedVideo(String pid) {
        return RewardedVideoManager.getInstance().hasRewardedVideo(pid)
                || hasInterstitialAd(pid);
    }

    // Set when a rewarded video request is served by an interstitial ad instead
    private boolean interstitialFallback = false;
    /**
     * Sends a bridge event first, then shows a loaded rewarded video; otherwise it shows an
     * interstitial directly, skipping the rule and interval checks in showInterstitialAd.
     */
    public void showRewardedVideo(String pid) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), null);
        if (RewardedVideoManager.getInstance().hasRewardedVideo(pid)) {
            RewardedVideoManager.getInstance().showRewardedVideo(pid);
        } else {
            // Set before the show call so onAdDisplayed and onAdHidden see it and report the
            // interstitial as a rewarded view.
            interstitialFallback = true;
            InterstitialManager.getInstance().showInterstitialAd(pid);
        }

    }

    public boolean hasInterstitialAd(String pid) {
        return InterstitialManager.getInstance().hasInterstitialAd(pid);
    }

    public void showInterstitialAd(String pid) {
        // Cleared before the checks so a plain interstitial is never reported as a rewarded view,
        // even when this call is refused.
        interstitialFallback = false;
        if (!ShowRules.isAllowed(AdSettings.getInstance().getInterstitialRule())) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // Example: with a 30 second setting the threshold is 30000 ms, so a request 12000 ms after
        // the last display is refused and one 31000 ms after it goes through.
        long sinceLastDisplay = new Date().getTime() - InterstitialManager.getInstance().getLastDisplayTime();
        if (sinceLastDisplay < AdSettings.getInstance().getInterstitialIntervalSeconds() * 1000.0F) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        InterstitialManager.getInstance().showInterstitialAd(pid);
    }

    public void showBannerAd(int gravity) {
        BannerManager.getInstance().showBannerAd(gravity);
    }

    /**
     * Destroys the banner instead of hiding it.
     */
    public void dismissBannerAd() {
        BannerManager.getInstance().destroy();
    }

    /**
     * Starts loading through RewardedAdManager and registers the listener: opened and rewarded
     * events go both to the bridge and to AdEventCallback, while left-application and closed go
     * only to AdEventCallback.
     */
    private void setupRewardedListeners(Activity activity) {
        RewardedAdManager.getInstance().load(activity);

        RewardedVideoManager.getInstance().setListener(new RewardedAdUnitListener() {

            @Override
            public void onOpened(RewardedAdUnit rewardedAd) {
                sendEvent(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                AdEventCallback.getInstance().onRewardedVideoAdOpened(rewardedAd.getPlacementId());
            }

            @Override
            public void onRewarded(RewardedAdUnit rewardedAd) {
                sendEvent(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                AdEventCallback.getInstance().onRewardedVideoAdRewarded(rewardedAd.getPlacementId());
            }

            @Override
            public void onLeftApplication(RewardedAdUnit rewardedAd) {
                AdEventCallback.getInstance().onRewardedVideoAdLeftApplication(rewardedAd.getPlacementId());
            }

            @Override
            public void onClosed(RewardedAdUnit rewardedAd) {
                AdEventCallback.getInstance().onRewardedVideoAdClosed(rewardedAd.getPlacementId());
                // Closing a rewarded video also resets the interstitial display time, so the
                // interval check in showInterstitialAd also counts from rewarded views.
                InterstitialManager.getInstance().updateLastDisplayTime();
            }
        });
    }

    /**
     * Registers the interstitial listener and then starts loading; how the listener reports
     * displays depends on interstitialFallback as set by the two show methods.
     */
    private void setupInterstitialListener(Activity activity) {
        InterstitialManager.getInstance().setListener(new AdEventListener() {

            @Override
            public void onAdLoaded(String pid) {
            }

            @Override
            public void onAdLoadFailed(String pid) {
            }

            @Override
            public void onAdDisplayed(String pid) {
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
            public void onAdHidden(final String pid) {
                if (interstitialFallback) {
                    sendEvent(StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, ""));
                    // When the interstitial stood in for a rewarded video, hiding it grants the
                    // reward and closes the rewarded view before the interstitial close is
                    // reported; the flag is not cleared here and stays set until
                    // showInterstitialAd runs.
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

    /**
     * Registers a listener that forwards shown, clicked and closed banner events to
     * AdEventCallback, then initialises the banner manager with the given container.
     */
    private void setupBannerListener(Activity activity, ViewGroup container) {
        BannerManager.getInstance().setListener(new AdEventListener() {

            @Override
            public void onAdLoaded(String pid) {
            }

            @Override
            public void onAdLoadFailed(String pid) {
            }

            @Override
            public void onAdDisplayed(String pid) {
                AdEventCallback.getInstance().onBannerAdShown(pid);
            }

            @Override
            public void onAdClicked(String pid) {
                AdEventCallback.getInstance().onBannerAdClicked(pid);
            }

            @Override
            public void onAdHidden(String pid) {
                AdEventCallback.getInstance().onBannerAdClosed(pid);
            }

            @Override
            public void onAdRewarded(String pid) {
            }
        }).init(activity, container);
    }

    /**
     * Puts event, and ad when non-empty, into a data object nested inside an outer object with one
     * fixed field, and posts it through MessageBridge. A null ad, as from showRewardedVideo, omits
     * that field, and a JSON error is printed and the event dropped.
     */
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

    /**
     * This and the icon methods below do nothing, or return false, when icon ads are disabled.
     */
    public void adFlyShowIconAd(String placement, int width, int height, int x, int y, boolean keep) {
        if (FeatureSwitches.iconAdsEnabled()) {
            AdflyManager.getInstance().showAd(placement,width,height,x,y,keep);
        }
    }

    public void adFlyHideIconAd(String placement) {
        if (FeatureSwitches.iconAdsEnabled()) {
            AdflyManager.getInstance().hideAd(placement);
        }
    }

    public void okSpinLoadIconAd(String placement) {
        if (FeatureSwitches.iconAdsEnabled()) {
            SpinAdapter.getInstance().loadIcon(placement);
        }
    }

    public boolean okSpinIsIconReady(String placement) {
        if (FeatureSwitches.iconAdsEnabled()) {
            return SpinAdapter.getInstance().isIconReady(placement);
        }
        return false;
    }

    /**
     * Suppressed only when a configured SpinIconAd exists and is not ready; with no configured ad
     * the request goes straight to the adapter.
     */
    public void okSpinShowIconAd(String placement, int width, int height, int x, int y) {
        if (FeatureSwitches.iconAdsEnabled()) {
            if (spinIconAd != null && !spinIconAd.isReady()) {
                return;
            }
            SpinAdapter.getInstance().showIcon(placement,width,height,x,y);
        }
    }

    public void okSpinHideIconAd(String placement) {
        if (FeatureSwitches.iconAdsEnabled()) {
            SpinAdapter.getInstance().removeIcon(placement);
        }
    }

    public boolean okSpinIsInteractiveReady(String placement) {
        if (FeatureSwitches.iconAdsEnabled()) {
            return SpinAdapter.getInstance().isInteractiveReady(placement);
        }
        return false;
    }

    /**
     * Uses the same readiness gate as okSpinShowIconAd.
     */
    public void okSpinOpenInteractive(String placement) {
        if (FeatureSwitches.iconAdsEnabled()) {
            if (spinIconAd != null && !spinIconAd.isReady()) {
                return;
            }
            SpinAdapter.getInstance().openInteractive(placement);
        }
    }

    /**
     * Suppressed only when a configured FlatIconAd exists and is not ready; otherwise the request
     * goes to FlatAdsManager.
     */
    public void flatAdsShowIconAd(String placement, int width, int height, int x, int y) {
        if (FeatureSwitches.iconAdsEnabled()) {
            if (flatIconAd != null && !flatIconAd.isReady()) {
                return;
            }
            FlatAdsManager.getInstance().show(placement,width,height,x,y);
        }
    }

    public void flatAdsHideIconAd(String placement) {
        if (FeatureSwitches.iconAdsEnabled()) {
            FlatAdsManager.getInstance().removeAd(placement);
        }
    }
}
