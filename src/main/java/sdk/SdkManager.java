/*
 * Keeps one process-wide facade that starts the SDK, forwards activity lifecycle callbacks to
 * analytics, ad and billing helpers, and passes event, session, remote-config and purchase calls
 * on to the matching singleton managers. Call init first: it stores the application in AppGlobals,
 * which every later context lookup reads. The "primary channel" switch picks the route, but in
 * most methods both routes call the same target. Launch-time tracking shares three pieces of
 * state: a cached first-launch flag and two timestamps. Each tracking method sends one Umeng
 * event, plus a second one when the process belongs to the first launch.
 */
package sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.UmengTracker;
import com.appsflyer.MaxHelper;
import com.appsflyer.AdjustTracker;
import com.appsflyer.FeatureSwitches;
import com.appsflyer.AppGlobals;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import iap.BillingHelper;

import codec.StringCodec;

import monitor.AppMonitor;

import util.DurationReporter;
import MileRa.SharedPrefsUtil;
import analytics.CustomEventLogger;
import billing.BillingManager;
import event.EventBus;
import event.EventType;
import manager.DataManager;
import manager.RemoteConfigManager;
import manager.SessionManager;
import manager.UserManager;
import model.InitResponse;

import primary.EventReporter;
import primaryfetch.ConfigFetcher;
import almeVo.DeviceInfo;

/**
 * 数据统计管理器
 */
public class SdkManager {

    /**
     * Created eagerly when the class loads, so the timestamp fields below start at class-load time
     * rather than at init.
     */
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Cached for the whole process, so every caller in a process gets the same answer; null means
     * SharedPreferences has not been read yet.
     */
    private static Boolean firstLaunchFlag = null;

    /**
     * Read by trackResume. Updated only by onStartTracking.
     */
    private long lastResumeTime = System.currentTimeMillis();
    /**
     * Read by reportDuration. Updated only by onStopTracking.
     */
    private long lastPauseTime = System.currentTimeMillis();
    /**
     * Counts trackResume calls in this instance. Only the first call, when the count is 1, reports
     * a duration.
     */
    private int resumeCount = 0;

    private SdkManager() {
    }

    /**
     * AppGlobals.init must run before checkFirstLaunch, because that method reads
     * AppGlobals.getAppContext() to reach SharedPreferences.
     */
    public void init(Application application) {
        AppGlobals.init(application);

        checkFirstLaunch();
        AppMonitor.getInstance().init(application);
    }

    public boolean isPrimaryChannel() {
        return FeatureSwitches.isPrimaryChannel();
    }

    /**
     * Only the first call in a process touches storage; later calls return the cached flag. Fresh
     * install: the stored value is absent, so the default true is returned and false is written.
     * Every call in that process still returns true, and the next process reads false. Two threads
     * calling it at the same moment could both find the cache null.
     */
    public boolean checkFirstLaunch() {
        if (firstLaunchFlag == null) {
            firstLaunchFlag = SharedPrefsUtil.get(AppGlobals.getAppContext(),
                    StringCodec.decode(new byte[]{}, ""),
                    true);

            // 首次读取为 true 后写入 false，之后不再视为首次启动
            if (firstLaunchFlag) {
                SharedPrefsUtil.put(AppGlobals.getAppContext(),
                        StringCodec.decode(new byte[]{}, ""),
                        false);
            }
        }

        return firstLaunchFlag;
    }

    /**
     * Registers the activity with BillingManager on either channel.
     */
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (isPrimaryChannel()) {
            BillingManager.getInstance().register(activity);

        } else {
            BillingManager.getInstance().register(activity);
        }
    }

    /**
     * Posts APP_RESUMED before the trackers are notified, so bus listeners see the event first.
     * Only the primary channel also resumes BillingHelper.
     */
    public void onActivityResumed(@NonNull Activity activity) {
        if (isPrimaryChannel()) {
            EventBus.getInstance().post(EventType.APP_RESUMED, null);

            UmengTracker.onResume(activity);
            AdjustTracker.onResume();
            BillingHelper.onResume(activity);
            MaxHelper.onResume(activity);

            BillingManager.getInstance().onResume(activity);

        } else {
            EventBus.getInstance().post(EventType.APP_RESUMED, null);

            UmengTracker.onResume(activity);
            AdjustTracker.onResume();
            MaxHelper.onResume(activity);

            BillingManager.getInstance().onResume(activity);
        }
    }

    /**
     * Mirrors onActivityResumed, but BillingHelper has no pause call on either channel.
     */
    public void onActivityPaused(@NonNull Activity activity) {
        if (isPrimaryChannel()) {
            EventBus.getInstance().post(EventType.APP_PAUSED, null);

            UmengTracker.onPause(activity);
            AdjustTracker.onPause();
            MaxHelper.onPause(activity);

            BillingManager.getInstance().onPause(activity);

        } else {
            EventBus.getInstance().post(EventType.APP_PAUSED, null);

            UmengTracker.onPause(activity);
            AdjustTracker.onPause();
            MaxHelper.onPause(activity);

            BillingManager.getInstance().onPause(activity);
        }
    }

    /**
     * Hands the activity to BillingHelper.destroy whatever the channel.
     */
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (isPrimaryChannel()) {
            BillingHelper.destroy(activity);

        } else {
            BillingHelper.destroy(activity);
        }
    }

    // 初始化 SDK
    public void initSdk(Application application) {
        // The primary channel uses the one-argument initializer; the other channel also passes a
        // string produced by StringCodec.
        if (isPrimaryChannel()) {
            SdkInitializer.init(application);

        } else {
            SdkInitializer.init(application, StringCodec.decode(new byte[]{}, ""));
        }
    }

    // 网络变化
    public void onNetworkChanged() {
        // The payload is the availability result from DeviceInfo, read at the moment of the
        // change.
        if (isPrimaryChannel()) {
            EventBus.getInstance().post(EventType.NETWORK_CHANGED, DeviceInfo.isNetworkAvailable(AppGlobals.getAppContext()));

        } else {
            EventBus.getInstance().post(EventType.NETWORK_CHANGED, DeviceInfo.isNetworkAvailable(AppGlobals.getAppContext()));
        }
    }

    // 刷新
    public void refreshSettings() {
        if (isPrimaryChannel()) {
            SessionManager.getInstance().refresh();

        } else {
            SessionManager.getInstance().refresh();
        }
    }

    public boolean isReady() {
        if (isPrimaryChannel()) {
            return SessionManager.getInstance().isEnabled();
        } else {
            return SessionManager.getInstance().isEnabled();
        }
    }

    public String getSessionId() {
        if (isPrimaryChannel()) {
            return SessionManager.getInstance().getSessionId();
        } else {
            return SessionManager.getInstance().getSessionId();
        }
    }

    public float getRatio() {
        if (isPrimaryChannel()) {
            return SessionManager.getInstance().getRate();
        } else {
            return SessionManager.getInstance().getRate();
        }
    }

    public float getThreshold() {
        if (isPrimaryChannel()) {
            return RemoteConfigManager.getInstance().getThreshold();
        } else {
            return RemoteConfigManager.getInstance().getThreshold();
        }
    }

    // 获取用户 id
    public String getUserId() {
        if (isPrimaryChannel()) {
            return UserManager.getInstance().getUid();
        } else {
            return UserManager.getInstance().getUid();
        }
    }

    // 获取时间戳
    public long getServerTimeMillis() {
        if (isPrimaryChannel()) {
            return DataManager.getInstance().getTimestamp();
        } else {
            return DataManager.getInstance().getTimestamp();
        }
    }

    // the IP country the server names
    public String getIpCountryCode() {
        // Returns an empty string instead of null when DataManager holds no init data.
        InitResponse.Data data = DataManager.getInstance().getData();
        return data != null ? data.country : "";
    }

    // the store page's extra parameter, as the server names it (its options)
    public String getStoreOption() {
        // Needs both the data and its options to be non-null; otherwise it returns an empty
        // string. The options object is turned into text with its own toString.
        InitResponse.Data data = DataManager.getInstance().getData();
        return data != null && data.options != null ? data.options.toString() : "";
    }

    public void setPMaxConfig(List<Integer> ids) {
        if (isPrimaryChannel()) {
            EventReporter.getInstance().setIds(ids);
        } else {
            EventReporter.getInstance().setIds(ids);
        }
    }

    /**
     * Builds a parameter map and sends it under the given stage id. The event name is always put
     * under one key. pMaxName is added under a second key only when TextUtils.isEmpty is false, so
     * null and zero-length names are both left out.
     */
    public void pMaxCreate(int stage, String eventName, String pMaxName) {
        if (isPrimaryChannel()) {
            Map<String, String> params = new HashMap<>();
            params.put(StringCodec.decode(new byte[]{}, ""), eventName);
            if (!TextUtils.isEmpty(pMaxName)) {
                params.put(StringCodec.decode(new byte[]{}, ""), pMaxName);
            }
            sendEvent(stage, params);

        } else {
            Map<String, String> params = new HashMap<>();
            params.put(StringCodec.decode(new byte[]{}, ""), eventName);
            if (!TextUtils.isEmpty(pMaxName)) {
                params.put(StringCodec.decode(new byte[]{}, ""), pMaxName);
            }
            sendEvent(stage, params);
        }
    }

    /**
     * Forwards to the String overload of sendEvent, passing type as the event id.
     */
    public void stuffCreate(int type, String id) {
        sendEvent(type, id);
    }

    public void sendEvent(int id, Map<String, String> params) {
        if (isPrimaryChannel()) {
            EventReporter.getInstance().sendEvent(id, params);
        } else {
            EventReporter.getInstance().sendEvent(id, params);
        }
    }

    public void sendEvent(int id, String params) {
        if (isPrimaryChannel()) {
            EventReporter.getInstance().sendEvent(id, params);
        } else {
            EventReporter.getInstance().sendEvent(id, params);
        }
    }

    public void flush() {
        if (isPrimaryChannel()) {
            EventReporter.getInstance().flush();
        } else {
            EventReporter.getInstance().flush();
        }
    }

    // 设置用户 id
    public void setUserId(String userId) {
        if (isPrimaryChannel()) {
            EventReporter.getInstance().setUserId(userId);
        } else {
            EventReporter.getInstance().setUserId(userId);
        }
    }

    // 设置渠道
    public void setChannel(String channelId) {
        if (isPrimaryChannel()) {
            EventReporter.getInstance().setChannel(channelId);
        } else {
            EventReporter.getInstance().setChannel(channelId);
        }
    }

    //
    // 自定义事件
    //

    public void onStartTracking() {
        // Sets the start point that trackResume measures from.
        lastResumeTime = System.currentTimeMillis();

        MobclickAgent.onEvent(AppGlobals.getAppContext(),
                StringCodec.decode(new byte[]{}, ""));

        // After the unconditional event, sends an extra event only in the first-launch process.
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppGlobals.getAppContext(),
                    StringCodec.decode(new byte[]{}, ""));
        }
    }

    public void onStopTracking() {
        // Sets the start point that reportDuration measures from.
        lastPauseTime = System.currentTimeMillis();

        MobclickAgent.onEvent(AppGlobals.getAppContext(),
                StringCodec.decode(new byte[]{}, ""));

        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppGlobals.getAppContext(),
                    StringCodec.decode(new byte[]{}, ""));
        }
    }

    // 上报距上次 onStopTracking 的时长
    public void reportDuration() {
        // If onStopTracking was never called, the base is the time this instance was created. The
        // int cast below cannot hold deltas above Integer.MAX_VALUE milliseconds, about 24.8 days.
        long deltaMilliseconds = System.currentTimeMillis() - lastPauseTime;

        DurationReporter.report(
                AppGlobals.getAppContext(),
                StringCodec.decode(new byte[]{}, ""),
                null,
                (int) deltaMilliseconds,
                60 * 1000);

        MobclickAgent.onEvent(AppGlobals.getAppContext(),
                StringCodec.decode(new byte[]{}, ""));

        // In the first-launch process both a second event and a second duration report go out,
        // using the same delta.
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppGlobals.getAppContext(),
                    StringCodec.decode(new byte[]{}, ""));

            DurationReporter.report(
                    AppGlobals.getAppContext(),
                    StringCodec.decode(new byte[]{}, ""),
                    null,
                    (int) deltaMilliseconds,
                    60 * 1000);
        }
    }

    /**
     * This method and the next two share one pattern: one event every call, plus one more during
     * the first launch.
     */
    public void logFirstEvent() {
        MobclickAgent.onEvent(AppGlobals.getAppContext(),
                StringCodec.decode(new byte[]{}, ""));

        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppGlobals.getAppContext(),
                    StringCodec.decode(new byte[]{}, ""));
        }
    }

    public void logSecondEvent() {
        MobclickAgent.onEvent(AppGlobals.getAppContext(),
                StringCodec.decode(new byte[]{}, ""));

        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppGlobals.getAppContext(),
                    StringCodec.decode(new byte[]{}, ""));
        }
    }

    public void logThirdEvent() {
        MobclickAgent.onEvent(AppGlobals.getAppContext(),
                StringCodec.decode(new byte[]{}, ""));

        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppGlobals.getAppContext(),
                    StringCodec.decode(new byte[]{}, ""));
        }
    }

    // 首次调用时上报距上次 onStartTracking 的时长
    public void trackResume() {
        // Example: onStartTracking at 1000 ms and trackResume at 4000 ms gives resumeCount 1 and
        // delta 3000, which is reported. A later call at 9000 ms makes the count 2, sends the
        // event, and skips the duration report.
        resumeCount++;
        long deltaMilliseconds = System.currentTimeMillis() - lastResumeTime;

        MobclickAgent.onEvent(AppGlobals.getAppContext(),
                StringCodec.decode(new byte[]{}, ""));

        // The count is never reset, so this report happens at most once per instance, even if
        // onStartTracking is called again.
        if (resumeCount == 1) {
            DurationReporter.report(
                    AppGlobals.getAppContext(),
                    StringCodec.decode(new byte[]{}, ""),
                    null,
                    (int) deltaMilliseconds,
                    60 * 1000);
        }

        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppGlobals.getAppContext(),
                    StringCodec.decode(new byte[]{}, ""));

            // In the first-launch process the duration is also reported under a second name, again
            // only on the first call.
            if (resumeCount == 1) {
                DurationReporter.report(
                        AppGlobals.getAppContext(),
                        StringCodec.decode(new byte[]{}, ""),
                        null,
                        (int) deltaMilliseconds,
                        60 * 1000);
            }
        }
    }

    // 上报自定义事件
    public void logCustom(String name, boolean beCountWhenFirst, String label, String firstLaunchLabel) {
        // Bypasses the channel check and hands all four arguments to CustomEventLogger.
        CustomEventLogger.getInstance().log(name, beCountWhenFirst, label, firstLaunchLabel);
    }

    // 远程配置拉取
    public void fetchConfig() {
        if (isPrimaryChannel()) {
            ConfigFetcher.getInstance().fetchConfig();
        } else {
            ConfigFetcher.getInstance().fetchConfig();
        }
    }

    // 功能开关
    public boolean getEnableFunc(String key) {
        // The lookups below read RemoteConfigManager state; values follow whatever fetchConfig
        // last loaded there.
        if (isPrimaryChannel()) {
            return RemoteConfigManager.getInstance().getEnableFunc(key);

        } else {
            return RemoteConfigManager.getInstance().getEnableFunc(key);
        }
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        if (isPrimaryChannel()) {
            return RemoteConfigManager.getInstance().getBooleanValue(key, defaultValue);
        } else {
            return RemoteConfigManager.getInstance().getBooleanValue(key, defaultValue);
        }
    }

    // 数字设置
    public float getNumberValue(String key, float defaultValue) {
        if (isPrimaryChannel()) {
            return RemoteConfigManager.getInstance().getNumberValue(key, defaultValue);
        } else {
            return RemoteConfigManager.getInstance().getNumberValue(key, defaultValue);
        }
    }

    // 字符串设置
    public String getStringValue(String key, String defaultValue) {
        if (isPrimaryChannel()) {
            return RemoteConfigManager.getInstance().getStringValue(key, defaultValue);
        } else {
            return RemoteConfigManager.getInstance().getStringValue(key, defaultValue);
        }
    }

    // 内购
    public boolean isBillingInitSuccess() {
        if (isPrimaryChannel()) {
            return BillingManager.getInstance().isBillingInitSuccess();
        } else {
            return BillingManager.getInstance().isBillingInitSuccess();
        }
    }

    /**
     * The primary channel starts the purchase through BillingHelper, the other through
     * BillingManager, so the two channels can report purchase results along different paths.
     */
    public void launchBillingFlow(String iapId) {
        if (isPrimaryChannel()) {
            BillingHelper.launchBillingFlow(iapId);
        } else {
            BillingManager.getInstance().launchBillingFlow(iapId);
        }
    }

    // 消耗内购商品
    public void consumeBillingIapPurchase(String iapId) {
        if (isPrimaryChannel()) {
            BillingManager.getInstance().consumeBillingIapPurchase(iapId);
        } else {
            BillingManager.getInstance().consumeBillingIapPurchase(iapId);
        }
    }

    /**
     * Uses BillingHelper whatever the channel.
     */
    public void restorePurchases() {
        BillingHelper.restorePurchases();
    }

    public void orderHistory(String lang) {
        BillingHelper.orderHistory(lang);
    }

    /**
     * Passes the order text to BillingManager unchanged.
     */
    public void updateOrderState(String orderInfo) {
        BillingManager.getInstance().updateOrderState(orderInfo);
    }
}
