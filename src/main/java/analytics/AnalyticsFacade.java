package analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.FSikoZf_saint_2;
import com.appsflyer.Frp63NP_saint_2;
import com.appsflyer.LaTsQzq_saint_2;
import com.appsflyer.nYqAwiH_saint_2;
import com.appsflyer.valriRix_2;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import billing.BillingHelper;

import codec.StringCodec;

import monitor.AppMonitor;

import sdk.SdkInitializer;

import util.DurationReporter;
import util.NetworkUtil;
import util.PrefsUtil;

import primary.EventReporter;

/**
 * 数据统计管理器
 */
public class AnalyticsFacade {

    private static final AnalyticsFacade INSTANCE = new AnalyticsFacade();

    public static AnalyticsFacade getInstance() {
        return INSTANCE;
    }

    private static Boolean firstLaunchFlag = null;

    private long lastResumeTime = System.currentTimeMillis();
    private long lastPauseTime = System.currentTimeMillis();
    private int resumeCount = 0;

    private AnalyticsFacade() {
    }

    public void init(Application application) {
        valriRix_2.init(application);

        checkFirstLaunch();
        AppMonitor.getInstance().init(application);
    }

    public boolean isPrimaryChannel() {
        return nYqAwiH_saint_2.Jaldetia();
    }

    public boolean checkFirstLaunch() {
        if (firstLaunchFlag == null) {
            firstLaunchFlag = PrefsUtil.get(valriRix_2.BelteTec(),
                    StringCodec.decode(new byte[]{}, ""),
                    true);

            // 首次读取为 true 后写入 false，之后不再视为首次启动
            if (firstLaunchFlag) {
                PrefsUtil.put(valriRix_2.BelteTec(),
                        StringCodec.decode(new byte[]{}, ""),
                        false);
            }
        }

        return firstLaunchFlag;
    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (isPrimaryChannel()) {
            primary.BillingManager.getInstance().onCreate(activity);

        } else {
            fallback.BillingManager.getInstance().onCreate(activity);
        }
    }

    public void onActivityResumed(@NonNull Activity activity) {
        if (isPrimaryChannel()) {
            primarybus.MessageBus.getInstance().post(primarybus.Messages.APP_RESUMED, null);

            FSikoZf_saint_2.onResume(activity);
            LaTsQzq_saint_2.onResume();
            BillingHelper.onResume(activity);
            Frp63NP_saint_2.onResume(activity);

            primary.BillingManager.getInstance().onResume(activity);

        } else {
            fallbackbus.MessageBus.getInstance().post(fallbackbus.Messages.APP_RESUMED, null);

            FSikoZf_saint_2.onResume(activity);
            LaTsQzq_saint_2.onResume();
            Frp63NP_saint_2.onResume(activity);

            fallback.BillingManager.getInstance().onResume(activity);
        }
    }

    public void onActivityPaused(@NonNull Activity activity) {
        if (isPrimaryChannel()) {
            primarybus.MessageBus.getInstance().post(primarybus.Messages.APP_PAUSED, null);

            FSikoZf_saint_2.onPause(activity);
            LaTsQzq_saint_2.onPause();
            Frp63NP_saint_2.onPause(activity);

            primary.BillingManager.getInstance().onPause(activity);

        } else {
            fallbackbus.MessageBus.getInstance().post(fallbackbus.Messages.APP_PAUSED, null);

            FSikoZf_saint_2.onPause(activity);
            LaTsQzq_saint_2.onPause();
            Frp63NP_saint_2.onPause(activity);

            fallback.BillingManager.getInstance().onPause(activity);
        }
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        if (isPrimaryChannel()) {
            BillingHelper.onDestroy(activity);

        } else {
            BillingHelper.onDestroy(activity);
        }
    }

    // 初始化 SDK
    public void initSdk(Application application) {
        if (isPrimaryChannel()) {
            SdkInitializer.init(application);

        } else {
            SdkInitializer.init(application, StringCodec.decode(new byte[]{}, ""));
        }
    }

    // 网络变化
    public void onNetworkChanged() {
        if (isPrimaryChannel()) {
            primarybus.MessageBus.getInstance().post(primarybus.Messages.NETWORK_CHANGED, NetworkUtil.isNetworkAvailable(valriRix_2.BelteTec()));

        } else {
            fallbackbus.MessageBus.getInstance().post(fallbackbus.Messages.NETWORK_CHANGED, NetworkUtil.isNetworkAvailable(valriRix_2.BelteTec()));
        }
    }

    // 刷新
    public void refreshSettings() {
        if (isPrimaryChannel()) {
            primaryconfig.SettingsManager.getInstance().refresh();

        } else {
            fallbackconfig.SettingsManager.getInstance().refresh();
        }
    }

    public boolean isReady() {
        if (isPrimaryChannel()) {
            return primaryconfig.SettingsManager.getInstance().isReady();
        } else {
            return fallbackconfig.SettingsManager.getInstance().isReady();
        }
    }

    public String getVersion() {
        if (isPrimaryChannel()) {
            return primaryconfig.SettingsManager.getInstance().getVersion();
        } else {
            return fallbackconfig.SettingsManager.getInstance().getVersion();
        }
    }

    public float getRatio() {
        if (isPrimaryChannel()) {
            return primaryconfig.SettingsManager.getInstance().getRatio();
        } else {
            return fallbackconfig.SettingsManager.getInstance().getRatio();
        }
    }

    public float getThreshold() {
        if (isPrimaryChannel()) {
            return primaryconfig.RemoteConfig.getInstance().getThreshold();
        } else {
            return fallbackconfig.RemoteConfig.getInstance().getThreshold();
        }
    }

    // 获取用户 id
    public String getUserId() {
        if (isPrimaryChannel()) {
            return primaryconfig.UserManager.getInstance().getUserId();
        } else {
            return fallbackconfig.UserManager.getInstance().getUserId();
        }
    }

    // 获取时间戳
    public long getTimestamp() {
        if (isPrimaryChannel()) {
            return primary.TimeProvider.getInstance().getTimestamp();
        } else {
            return fallback.TimeProvider.getInstance().getTimestamp();
        }
    }

    public void setIds(List<Integer> ids) {
        if (isPrimaryChannel()) {
            EventReporter.getInstance().setIds(ids);
        } else {
            fallback.EventReporter.getInstance().setIds(ids);
        }
    }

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

    public void sendEvent(int id, Map<String, String> params) {
        if (isPrimaryChannel()) {
            EventReporter.getInstance().sendEvent(id, params);
        } else {
            fallback.EventReporter.getInstance().sendEvent(id, params);
        }
    }

    public void sendEvent(int id, String params) {
        if (isPrimaryChannel()) {
            EventReporter.getInstance().sendEvent(id, params);
        } else {
            fallback.EventReporter.getInstance().sendEvent(id, params);
        }
    }

    public void flush() {
        if (isPrimaryChannel()) {
            EventReporter.getInstance().flush();
        } else {
            fallback.EventReporter.getInstance().flush();
        }
    }

    // 设置用户 id
    public void setUserId(String userId) {
        if (isPrimaryChannel()) {
            EventReporter.getInstance().setUserId(userId);
        } else {
            fallback.EventReporter.getInstance().setUserId(userId);
        }
    }

    // 设置渠道
    public void setChannel(String channelId) {
        if (isPrimaryChannel()) {
            EventReporter.getInstance().setChannel(channelId);
        } else {
            fallback.EventReporter.getInstance().setChannel(channelId);
        }
    }

    //
    // 自定义事件
    //

    public void onStartTracking() {
        lastResumeTime = System.currentTimeMillis();

        MobclickAgent.onEvent(valriRix_2.BelteTec(),
                StringCodec.decode(new byte[]{}, ""));

        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(valriRix_2.BelteTec(),
                    StringCodec.decode(new byte[]{}, ""));
        }
    }

    public void onStopTracking() {
        lastPauseTime = System.currentTimeMillis();

        MobclickAgent.onEvent(valriRix_2.BelteTec(),
                StringCodec.decode(new byte[]{}, ""));

        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(valriRix_2.BelteTec(),
                    StringCodec.decode(new byte[]{}, ""));
        }
    }

    // 上报距上次 onStopTracking 的时长
    public void reportDuration() {
        long deltaMilliseconds = System.currentTimeMillis() - lastPauseTime;

        DurationReporter.report(
                valriRix_2.BelteTec(),
                StringCodec.decode(new byte[]{}, ""),
                null,
                (int) deltaMilliseconds,
                60 * 1000);

        MobclickAgent.onEvent(valriRix_2.BelteTec(),
                StringCodec.decode(new byte[]{}, ""));

        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(valriRix_2.BelteTec(),
                    StringCodec.decode(new byte[]{}, ""));

            DurationReporter.report(
                    valriRix_2.BelteTec(),
                    StringCodec.decode(new byte[]{}, ""),
                    null,
                    (int) deltaMilliseconds,
                    60 * 1000);
        }
    }

    public void logFirstEvent() {
        MobclickAgent.onEvent(valriRix_2.BelteTec(),
                StringCodec.decode(new byte[]{}, ""));

        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(valriRix_2.BelteTec(),
                    StringCodec.decode(new byte[]{}, ""));
        }
    }

    public void logSecondEvent() {
        MobclickAgent.onEvent(valriRix_2.BelteTec(),
                StringCodec.decode(new byte[]{}, ""));

        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(valriRix_2.BelteTec(),
                    StringCodec.decode(new byte[]{}, ""));
        }
    }

    public void logThirdEvent() {
        MobclickAgent.onEvent(valriRix_2.BelteTec(),
                StringCodec.decode(new byte[]{}, ""));

        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(valriRix_2.BelteTec(),
                    StringCodec.decode(new byte[]{}, ""));
        }
    }

    // 首次调用时上报距上次 onStartTracking 的时长
    public void trackResume() {
        resumeCount++;
        long deltaMilliseconds = System.currentTimeMillis() - lastResumeTime;

        MobclickAgent.onEvent(valriRix_2.BelteTec(),
                StringCodec.decode(new byte[]{}, ""));

        if (resumeCount == 1) {
            DurationReporter.report(
                    valriRix_2.BelteTec(),
                    StringCodec.decode(new byte[]{}, ""),
                    null,
                    (int) deltaMilliseconds,
                    60 * 1000);
        }

        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(valriRix_2.BelteTec(),
                    StringCodec.decode(new byte[]{}, ""));

            if (resumeCount == 1) {
                DurationReporter.report(
                        valriRix_2.BelteTec(),
                        StringCodec.decode(new byte[]{}, ""),
                        null,
                        (int) deltaMilliseconds,
                        60 * 1000);
            }
        }
    }

    // 上报自定义事件
    public void logCustom(String name, boolean beCountWhenFirst, String name1, String name2) {
        CustomEventLogger.getInstance().log(name, beCountWhenFirst, name1, name2);
    }

    // 远程配置拉取
    public void fetchConfig() {
        if (isPrimaryChannel()) {
            primaryfetch.ConfigFetcher.getInstance().fetchConfig();
        } else {
            fallbackfetch.ConfigFetcher.getInstance().fetchConfig();
        }
    }

    // 功能开关
    public boolean getEnableFunc(String key) {
        if (isPrimaryChannel()) {
            return primaryconfig.RemoteConfig.getInstance().getEnableFunc(key);

        } else {
            return fallbackconfig.RemoteConfig.getInstance().getEnableFunc(key);
        }
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        if (isPrimaryChannel()) {
            return primaryconfig.RemoteConfig.getInstance().getBooleanValue(key, defaultValue);
        } else {
            return fallbackconfig.RemoteConfig.getInstance().getBooleanValue(key, defaultValue);
        }
    }

    // 数字设置
    public float getNumberValue(String key, float defaultValue) {
        if (isPrimaryChannel()) {
            return primaryconfig.RemoteConfig.getInstance().getNumberValue(key, defaultValue);
        } else {
            return fallbackconfig.RemoteConfig.getInstance().getNumberValue(key, defaultValue);
        }
    }

    // 字符串设置
    public String getStringValue(String key, String defaultValue) {
        if (isPrimaryChannel()) {
            return primaryconfig.RemoteConfig.getInstance().getStringValue(key, defaultValue);
        } else {
            return fallbackconfig.RemoteConfig.getInstance().getStringValue(key, defaultValue);
        }
    }

    // 内购
    public boolean isBillingInitSuccess() {
        if (isPrimaryChannel()) {
            return primary.BillingManager.getInstance().isBillingInitSuccess();
        } else {
            return fallback.BillingManager.getInstance().isBillingInitSuccess();
        }
    }

    public void launchBillingFlow(String iapId) {
        if (isPrimaryChannel()) {
            BillingHelper.launchBillingFlow(iapId);
        } else {
            fallback.BillingManager.getInstance().launchBillingFlow(iapId);
        }
    }

    // 消耗内购商品
    public void consumeBillingIapPurchase(String iapId) {
        if (isPrimaryChannel()) {
            primary.BillingManager.getInstance().consumeBillingIapPurchase(iapId);
        } else {
            fallback.BillingManager.getInstance().consumeBillingIapPurchase(iapId);
        }
    }
}
