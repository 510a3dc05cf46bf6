/*
 * Exposes static entry points that the game's script side calls through the LayaAir bridge, and
 * forwards each one to ad, analytics, billing, remote-config, locale, vibration or store helpers.
 * Query methods come in pairs. One returns the answer directly, and the other computes the same
 * answer and hands it back through ExportJavaFunction.CallBackToJS for callers that cannot take a
 * return value. Calls that touch ads, Umeng events, vibration or the store are wrapped in
 * Runnables posted to the AppGlobals handler, so they return at once and run later on that
 * handler's thread; reads and billing calls run on the caller's thread. init is the entry that
 * queues SDK initialization, and most other entries write a verbose log line under TAG first.
 */
package bridge;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.UmengTracker;
import com.appsflyer.MaxHelper;
import com.appsflyer.JsonMapper;
import com.appsflyer.AppGlobals;
import com.umeng.analytics.MobclickAgent;

import ads.AdManager;
import almeVo.DeviceInfo;
import almeVo.EventLogger;
import core.ActivityHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.PackageUtils;
import sdk.SdkInitializer;
import sdk.SdkManager;

import util.AppUtils;
import util.VibrateUtils;

import static strings.StringCipher.decode;

public class NativeBridge {
    /**
     * Log tag shared by every verbose and error line this class writes; it is a static, non-final
     * field resolved once when the class loads.
     */
    private static String TAG = decode(new byte[]{}, "");

    /**
     * 初始化完成
     */
    public static void init(String sessionID) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Marks the held activity state as started before any SDK work is queued, so the flag is
        // already set when the delayed task runs.
        ActivityHolder.getInstance().started = true;

        // Initialization is posted with a 10 ms delay instead of running inline, so init returns
        // to the script at once; inside the task StartupTasks starts only after
        // SdkInitializer.initialize has returned.
        AppGlobals.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SdkInitializer.getInstance().initialize();
                StartupTasks.getInstance().start();
            }
        }, 10);
    }

    /**
     * 登录成功，参数：
     * 1.玩家USER ID
     * 2.玩家附加信息
     *
     * @param userID    玩家USER ID
     * @param loginInfo 玩家附加信息
     */
    public static void onLoginSuccess(String userID, String loginInfo) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Both values go to EventLogger unchanged; no empty or null check is made here.
        EventLogger.onLoginSuccess(userID, loginInfo);
    }

    /**
     * 是否有激励视频广告，参数：广告ID，返回值：是否有
     *
     * @param chanel 广告ID
     */
    public static boolean hasRewardedVideoAd(String chanel) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Answers synchronously on the calling thread, unlike showRewardedVideoAd, which is
        // posted.
        return AdManager.getInstance().hasRewardedVideo(chanel);
    }

    /**
     * 是否有激励视频广告，参数：广告ID，返回值：是否有
     *
     * @param callback 回调函数
     * @param chanel   广告ID
     */
    public static void hasRewardedVideoAdCallback(Object callback, String chanel) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Same query as hasRewardedVideoAd, but the boolean is delivered through CallBackToJS
        // under a decoded function name instead of being returned.
        boolean hasRewardedVideo = AdManager.getInstance().hasRewardedVideo(chanel);
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), hasRewardedVideo);
    }

    /**
     * 播放激励视频广告，参数：广告ID
     *
     * @param chanel 广告ID
     */
    public static void showRewardedVideoAd(final String chanel) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Posted, so the call returns before the ad is shown; chanel is final so the Runnable can
        // capture it.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showRewardedVideo(chanel);
            }
        });
    }

    /**
     * 是否有插屏广告，参数：广告ID，返回值：是否有
     *
     * @param chanel 广告ID
     */
    public static boolean hasInterstitialAd(String chanel) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Synchronous check, paired with the posted showInterstitialAd.
        return AdManager.getInstance().hasInterstitialAd(chanel);
    }

    /**
     * 是否有插屏广告，参数：广告ID，返回值：是否有
     *
     * @param callback 回调函数
     * @param chanel   广告ID
     */
    public static void hasInterstitialAdCallback(Object callback, String chanel) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Same query as hasInterstitialAd, with the result pushed to the script callback instead
        // of returned.
        boolean hasInterstitialAd = AdManager.getInstance().hasInterstitialAd(chanel);
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), hasInterstitialAd);
    }

    /**
     * 播放插屏广告，参数：广告ID
     *
     * @param chanel 广告ID
     */
    public static void showInterstitialAd(final String chanel) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Showing is deferred to the handler, as on the rewarded video path.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showInterstitialAd(chanel);
            }
        });
    }

    /**
     * 播放横幅广告，参数：横幅广告位置
     *
     * @param type 横幅广告位置
     */
    public static void showBannerAd(final int type) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // type is passed unchanged to AdManager, which decides which positions it accepts.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showBannerAd(type);
            }
        });
    }

    /**
     * 隐藏横幅广告
     */
    public static void dismissBannerAd() {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Dismissal goes through the same handler as showBannerAd, so a show and a dismiss posted
        // in that order also run in that order.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().dismissBannerAd();
            }
        });
    }

    /**
     * 记录事件，参数，事件名称，是否立即发送，默认为false
     *
     * @param eventName 事件名称
     */
    public static void logEvent(String eventName) {
        // Defaults immediate to false, so the event is not flagged for immediate sending.
        logEvent(eventName, false);
    }

    /**
     * 记录事件，参数，事件名称，是否立即发送
     *
     * @param lgName    事件名称
     * @param immediate 是否立即发送
     */
    public static void logEvent(String lgName, boolean immediate) {
        // The name and the flag are joined into the log line between decoded labels.
        Log.v(TAG, decode(new byte[]{}, "") + lgName + decode(new byte[]{}, "") + immediate);

        // A name equal to this decoded constant is dropped here and never reaches EventLogger.
        if (decode(new byte[]{}, "").equals(lgName)) {
            return;
        }

        // Each call records a count of 1, so three calls with the same name produce three separate
        // counts of 1.
        EventLogger.logCount(lgName, 1, immediate);
    }

    /**
     * 记录带附加状态的事件
     *
     * @param lgName 事件名称
     * @param lgId   事件附加状态
     */
    public static void logEventStatus(String lgName, String lgId) {
        // Defaults immediate to false, as the single-argument logEvent does.
        logEventStatus(lgName, lgId, false);
    }

    /**
     * 记录带附加状态的事件
     *
     * @param lgName    事件名称
     * @param lgId      事件附加状态
     * @param immediate 是否立即发送
     */
    public static void logEventStatus(String lgName, String lgId, boolean immediate) {
        Log.v(TAG, decode(new byte[]{}, "") + lgName + decode(new byte[]{}, "") + lgId + decode(new byte[]{}, "") + immediate);

        // Same name check as logEvent; lgId is passed on as a plain string and is not parsed.
        if (decode(new byte[]{}, "").equals(lgName)) {
            return;
        }
        EventLogger.logString(lgName, lgId, immediate);
    }

    /**
     * 记录普通事件，参数，事件名称，事件附加值（JSON字符串）
     *
     * @param lgName  事件名称
     * @param lgJSONV 事件附加值
     */
    public static void logEventNormal(String lgName, String lgJSONV) {
        // Defaults immediate to false before the JSON payload is parsed.
        logEventNormal(lgName, lgJSONV, false);
    }

    /**
     * 记录普通事件，参数，事件名称，事件附加值（JSON字符串）
     *
     * @param lgName    事件名称
     * @param lgJSONV   事件附加值
     * @param immediate 是否立即发送
     */
    public static void logEventNormal(String lgName, String lgJSONV, boolean immediate) {
        Log.v(TAG, decode(new byte[]{}, "") + lgName + decode(new byte[]{}, "") + immediate);

        // 判断事件内容是否为空
        if (TextUtils.isEmpty(lgJSONV)) {
            // A null or empty payload is logged as an error and the whole event is skipped. The
            // Map overload forwards without such a check.
            Log.e(TAG, decode(new byte[]{}, ""));
            return;
        }

        try {
            // The JSON text is parsed by the shared Gson instance into a HashMap of String to
            // Object. Any parse failure is caught below, so malformed JSON drops the event without
            // an exception reaching the caller.
            EventLogger.logMap(lgName, JsonMapper.gson().fromJson(lgJSONV, new TypeToken<HashMap<String, Object>>() {
            }.getType()), immediate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录普通事件，参数，事件名称，事件附加值（map key, value）
     *
     * @param lgName 事件名称
     * @param lgMap  事件附加值
     */
    public static void logEventNormal(String lgName, Map<String, Object> lgMap) {
        // Defaults immediate to false for the map form.
        logEventNormal(lgName, lgMap, false);
    }

    /**
     * 记录普通事件，参数，事件名称，事件附加值（map key, value）
     *
     * @param lgName    事件名称
     * @param lgMap     事件附加值
     * @param immediate 事件是否立即发送
     */
    public static void logEventNormal(String lgName, Map<String, Object> lgMap, boolean immediate) {
        Log.v(TAG, decode(new byte[]{}, "") + lgName + decode(new byte[]{}, "") + immediate);

        // The map is forwarded as given; a null map is not checked here.
        EventLogger.logMap(lgName, lgMap, immediate);
    }

    /**
     * 调试开关，仅输出日志
     *
     * @param isDebuggable 是否支持调试接口
     */
    public static void setLogDebug(boolean isDebuggable) {
        // Only logs the flag; no logging level or SDK setting is changed.
        Log.v(TAG, decode(new byte[]{}, "") + isDebuggable);
    }

    /**
     * 报告异常
     *
     * @param stacktrace 堆栈信息
     */
    public static void reportError(String stacktrace) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // The stack trace text goes to UmengTracker as a single string.
        UmengTracker.reportError(stacktrace);
    }

    /**
     * 设置标签事件
     *
     * @param id 事件ID
     */
    public static void onEvent(final String id) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Posted, so MobclickAgent runs on the handler thread with the application context rather
        // than an activity.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onEvent(AppGlobals.getAppContext(), id);
            }
        });
    }

    /**
     * 设置标签事件
     *
     * @param id 事件ID
     */
    public static void onEvent(final String id, final String tagName) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Same as the single-argument onEvent, with tagName passed along as the event's label.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onEvent(AppGlobals.getAppContext(), id, tagName);
            }
        });
    }

    /**
     * 设置标签事件
     *
     * @param map map格式的其他属性（字符串形式）
     * @param id  事件ID
     */
    public static void onEventMap(final String id, final String map) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // The string is parsed before posting; if AppUtils.jsonToMap returns null, nothing is
        // posted and the event is not sent.
        final Map<String, String> mapObj = AppUtils.jsonToMap(map);
        if (mapObj != null) {
            AppGlobals.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MobclickAgent.onEvent(AppGlobals.getAppContext(), id, mapObj);
                }
            });
        }
    }

    /**
     * 设置标签事件
     *
     * @param map map格式的其他属性
     * @param id  事件ID
     */
    public static void onEventMap(final String id, final Map<String, String> map) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // A null map sends nothing; any non-null map, even an empty one, is posted.
        if (map != null) {
            AppGlobals.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MobclickAgent.onEvent(AppGlobals.getAppContext(), id, map);
                }
            });
        }
    }

    /**
     * 统计带有数值的事件，json格式的数值，会被转换成k/v的格式
     *
     * @param eventId 事件ID
     * @param label map（字符串形式）
     * @param value  数值
     */
    public static void onEventValue(String eventId, String label, int value) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Unlike onEventMap, a null parse result becomes an empty map, so whenever jsonToMap
        // returns null the value, for example 5, is still recorded with no attributes.
        Map<String, String> labelMap = AppUtils.jsonToMap(label);
        if (labelMap == null) {
            labelMap = new HashMap<>();
        }
        onEventValue(eventId, labelMap, value);
    }

    /**
     * 统计带有数值的事件
     *
     * @param eventId 事件ID
     * @param label map
     * @param value  数值
     */
    public static void onEventValue(final String eventId, final Map<String, String> label, final int value) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Only a null label stops the event; the string overload never passes null here.
        if (label != null) {
            AppGlobals.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MobclickAgent.onEventValue(AppGlobals.getAppContext(), eventId, label, value);
                }
            });
        }
    }

    /**
     * 发送Android日志
     */
    public static void gameLog(String log) {
        // Writes the script's text verbatim at verbose level under TAG.
        Log.v(TAG, log);
    }

    /**
     * 判断支付是否初始化完成
     */
    public static boolean isBillingInitSuccess() {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Read synchronously from SdkManager on the caller's thread.
        return SdkManager.getInstance().isBillingInitSuccess();
    }

    /**
     * 判断支付是否初始化完成
     *
     * @param callback 回调函数
     */
    public static void isBillingInitSuccessCallback(Object callback) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Same check as isBillingInitSuccess, with the result delivered through the script
        // callback.
        boolean billingInitSuccess = SdkManager.getInstance().isBillingInitSuccess();
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), billingInitSuccess);
    }

    /**
     * 发起支付
     *
     * @param skuId 支付的产品ID
     */
    public static void launchBillingFlow(String skuId) {
        Log.v(TAG, decode(new byte[]{}, "") + skuId);

        // The product ID is logged and forwarded on the caller's thread; no handler post is used
        // for billing.
        SdkManager.getInstance().launchBillingFlow(skuId);
    }

    /**
     * 消耗内购商品
     *
     * @param purchase 该内购商品的数据
     */
    public static void consumeBillingIapPurchase(String purchase) {
        Log.v(TAG, decode(new byte[]{}, "") + purchase);

        // purchase is passed on as the raw string the script supplied; SdkManager interprets its
        // contents.
        SdkManager.getInstance().consumeBillingIapPurchase(purchase);
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable() {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Uses the application context, not the current activity.
        return DeviceInfo.isNetworkAvailable(AppGlobals.getAppContext());
    }

    /**
     * 判断网络是否可用
     *
     * @param callback 回调函数
     */
    public static void isNetworkAvailableCallback(Object callback) {
        Log.v(TAG, decode(new byte[]{}, ""));

        boolean networkAvailable = DeviceInfo.isNetworkAvailable(AppGlobals.getAppContext());
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), networkAvailable);
    }

    /**
     * 判断当前国家语言代码
     */
    public static String countryLanguageCode() {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Starts from Locale.toString() of the resources configuration, which joins language,
        // country and variant with underscores.
        String langCode = AppGlobals.getAppContext().getResources().getConfiguration().locale.toString();
        Log.v(TAG, decode(new byte[]{}, "") + langCode);

        // An empty string skips the reshaping below and is returned empty.
        if (!TextUtils.isEmpty(langCode)) {
            // A decoded token is replaced, then the string is split on a decoded separator. When
            // more than two pieces result, only the first two are kept, joined again by a decoded
            // separator, so pieces a, b and c become a, separator, b. Two or fewer pieces are
            // returned as they stand after the replacement.
            langCode = langCode.replace(decode(new byte[]{}, ""), decode(new byte[]{}, ""));
            String[] langCodes = langCode.split(decode(new byte[]{}, ""));
            if (langCodes.length > 2) {
                langCode = langCodes[0] + decode(new byte[]{}, "") + langCodes[1];
            }
        }

        Log.v(TAG, decode(new byte[]{}, "") + langCode);
        return langCode;
    }

    /**
     * 判断当前国家语言代码
     *
     * @param callback 回调函数
     */
    public static void countryLanguageCodeCallback(Object callback) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Reuses countryLanguageCode, so the callback receives the same reshaped value and the
        // same log lines are written.
        String countryCode = countryLanguageCode();
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), countryCode);
    }

    /**
     * 判断当前国家代码
     */
    public static String countryCode() {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Reads the JVM default locale, which may differ from the resources configuration that
        // countryLanguageCode reads.
        String countryCode = Locale.getDefault().getCountry();
        Log.v(TAG, decode(new byte[]{}, "") + countryCode);

        return countryCode;
    }

    /**
     * 判断当前国家代码
     *
     * @param callback 回调函数
     */
    public static void countryCodeCallback(Object callback) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Reuses countryCode, so the callback value matches the direct call.
        String countryCode = countryCode();
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), countryCode);
    }

    /**
     * 判断当前IP属于的国家
     */
    public static String ipCountryCode() {
        Log.v(TAG, decode(new byte[]{}, ""));

        // The value comes straight from SdkManager; nothing is substituted if it is empty or null.
        String ipCountryCode = SdkManager.getInstance().getIpCountryCode();
        Log.v(TAG, decode(new byte[]{}, "") + ipCountryCode);

        return ipCountryCode;
    }

    /**
     * 判断当前IP属于的国家
     *
     * @param callback 回调函数
     */
    public static void ipCountryCodeCallback(Object callback) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Queries SdkManager directly rather than through ipCountryCode, so only the entry log
        // line is written.
        String ipCountryCode = SdkManager.getInstance().getIpCountryCode();
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), ipCountryCode);
    }

    /**
     * 服务器时间
     */
    public static float serverTimeMillis() {
        Log.v(TAG, decode(new byte[]{}, ""));

        // The value is converted to float on return, so large millisecond counts are rounded to
        // the nearest representable float; serverTimeMillisLong returns it unconverted.
        return SdkManager.getInstance().getServerTimeMillis();
    }

    /**
     * 服务器时间
     */
    public static long serverTimeMillisLong() {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Same source as serverTimeMillis, returned as a long with no rounding.
        return SdkManager.getInstance().getServerTimeMillis();
    }

    /**
     * 服务器时间
     *
     * @param callback 回调函数
     */
    public static void serverTimeMillisLongCallback(Object callback) {
        Log.v(TAG, decode(new byte[]{}, ""));

        long serverTimeMillis = SdkManager.getInstance().getServerTimeMillis();
        // The long value is passed to the callback unconverted.
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), serverTimeMillis);
    }

    /**
     * 开启聚合测试模式
     **/
    public static void showMediationDebugger() {
        Log.v(TAG, decode(new byte[]{}, ""));

        try {
            // Uses the activity held by ActivityHolder; any exception from showing the debugger is
            // printed and swallowed.
            MaxHelper.showDebugger(ActivityHolder.getInstance().activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 震动
     */
    public static void vibrateOneShot(final int millis, final int amplitude) {
        // Not logged; millis and amplitude go to VibrateUtils unchanged, together with the
        // application context.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibrateUtils.vibrateOneShot(AppGlobals.getAppContext(), millis, amplitude);
            }
        });
    }

    /**
     * 震动
     */
    public static void vibrateWaveform(final String pattern, final int repeat) {
        // pattern stays a string here; VibrateUtils parses it and decides what repeat means.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibrateUtils.vibrateWaveform(AppGlobals.getAppContext(), pattern, repeat);
            }
        });
    }

    /**
     * 取消震动
     */
    public static void vibrateCancel() {
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Cancellation is posted on the same handler, so it runs after any vibration
                // request posted before it.
                VibrateUtils.cancel(AppGlobals.getAppContext());
            }
        });
    }

    /**
     * 填充配置表（JSON中的整数数组）
     */
    public static void pMaxGetConfig(String config) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // The list is created before parsing, so SdkManager always receives a non-null list.
        List<Integer> configVector = new ArrayList<Integer>();
        try {
            JSONObject jsonObject = new JSONObject(config);
            // Reads an array under a decoded key; a missing key or invalid JSON throws and is
            // caught below.
            JSONArray ids = jsonObject.getJSONArray(decode(new byte[]{5, 12, 12, 82, 109, 89, 2, 16}, ""));
            for (int i = 0; i < ids.length(); i++) {
                // Each element is cast to Integer. An element that is not an Integer, such as a
                // fractional number, throws ClassCastException, and the elements already added are
                // kept.
                configVector.add((Integer) ids.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called even after a failure, so the config may be empty or cut short at the first bad
        // element.
        SdkManager.getInstance().setPMaxConfig(configVector);
    }

    /**
     * 接口创建
     */
    public static void pMaxCreate(int adType, String adId, String extra) {
        Log.v(TAG, decode(new byte[]{}, ""));

        try {
            // Exceptions from creation are printed and not rethrown, so the script sees no error.
            SdkManager.getInstance().pMaxCreate(adType, adId, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接口创建
     */
    public static void stuffCreate(int adType, String adId) {
        Log.v(TAG, decode(new byte[]{}, ""));

        try {
            // Same error handling as pMaxCreate, without the extra argument.
            SdkManager.getInstance().stuffCreate(adType, adId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复内购
     */
    public static void restorePurchases() {
        Log.v(TAG, decode(new byte[]{}, ""));

        // Restoration is started on the caller's thread without a handler post.
        SdkManager.getInstance().restorePurchases();
    }

    public static void orderHistory(final String lang) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // lang is forwarded unchanged to SdkManager.
        SdkManager.getInstance().orderHistory(lang);
    }

    public static void updateOrderState(String orderInfo) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // orderInfo is forwarded as the raw string the script supplied.
        SdkManager.getInstance().updateOrderState(orderInfo);
    }

    /**
     * 商店打开，为空时使用当前包名
     */
    public static void openAppInPlay(final String url) {
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Resolved inside the task: an empty or null url falls back to this app's package
                // name, so openAppInPlay with an empty string targets the app's own package. The
                // store option comes from SdkManager.
                String bundleId = TextUtils.isEmpty(url) ? PackageUtils.getPackageName(AppGlobals.getAppContext()) : url;
                AppUtils.openTarget(ActivityHolder.getInstance().activity, bundleId, SdkManager.getInstance().getStoreOption());
            }
        });
    }

    public static boolean getEnableFunc(String key) {
        // Remote feature switch, read synchronously with no logging.
        return SdkManager.getInstance().getEnableFunc(key);
    }

    /**
     * 配置字段获取
     */
    public static boolean getBooleanValue(String fieldName, boolean defaultValue) {
        // defaultValue is handed to SdkManager, which decides when it applies.
        return SdkManager.getInstance().getBooleanValue(fieldName, defaultValue);
    }

    /**
     * 配置字段获取
     */
    public static float getNumberValue(String fieldName, float defaultValue) {
        // Numeric config read, returned as a float with the caller's default passed through.
        return SdkManager.getInstance().getNumberValue(fieldName, defaultValue);
    }

    /**
     * 配置字段获取
     */
    public static String getStringValue(String fieldName, String defaultValue) {
        // String config read; a null default is passed on as it is.
        return SdkManager.getInstance().getStringValue(fieldName, defaultValue);
    }

    /**
     * 展示AdFly图标广告
     */
    public static void adFlyShowIconAd(final String placementId, final int width, final int height, final int left, final int top,
                                       final boolean extraFlag) {
        // The placement ID is logged, then extraFlag and the four geometry values are passed on
        // unchanged.
        Log.v(TAG, decode(new byte[]{}, "") + placementId);

        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().adFlyShowIconAd(placementId, width, height, left, top, extraFlag);
            }
        });
    }

    /**
     * 隐藏AdFly图标广告
     */
    public static void adFlyHideIconAd(final String placementId) {
        Log.v(TAG, decode(new byte[]{}, "") + placementId);

        // Hiding is posted on the same handler as showing, so the two keep their call order.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().adFlyHideIconAd(placementId);
            }
        });
    }

    /**
     * 加载OkSpin图标广告
     */
    public static void okSpinLoadIconAd(final String placementId) {
        // Loading is deferred to the handler; readiness is checked separately with
        // okSpinIsIconReady.
        Log.v(TAG, decode(new byte[]{}, "") + placementId);

        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().okSpinLoadIconAd(placementId);
            }
        });
    }

    /**
     * OkSpin图标广告是否就绪
     */
    public static boolean okSpinIsIconReady(String placementId) {
        Log.v(TAG, decode(new byte[]{}, "") + placementId);

        // The readiness result is logged as well as returned, and it is computed on the caller's
        // thread.
        boolean okSpinIsIconReady = AdManager.getInstance().okSpinIsIconReady(placementId);
        Log.v(TAG, decode(new byte[]{}, "") + okSpinIsIconReady);
        return okSpinIsIconReady;
    }

    /**
     * 展示OkSpin图标广告
     */
    public static void okSpinShowIconAd(final String placementId, final int width, final int height, final int left, final int top) {
        Log.v(TAG, decode(new byte[]{}, "") + placementId);

        // Size and position are passed to AdManager unchanged.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().okSpinShowIconAd(placementId, width, height, left, top);
            }
        });
    }

    /**
     * 隐藏OkSpin图标广告
     */
    public static void okSpinHideIconAd(final String placementId) {
        Log.v(TAG, decode(new byte[]{}, "") + placementId);

        // Posted after any earlier show call for the same placement.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().okSpinHideIconAd(placementId);
            }
        });
    }

    /**
     * OkSpin互动广告是否就绪
     */
    public static boolean okSpinIsInteractiveReady(String placementId) {
        Log.v(TAG, decode(new byte[]{}, "") + placementId);

        // Synchronous readiness check, paired with the posted okSpinOpenInteractive.
        return AdManager.getInstance().okSpinIsInteractiveReady(placementId);
    }

    /**
     * 打开OkSpin互动广告
     */
    public static void okSpinOpenInteractive(final String placementId) {
        Log.v(TAG, decode(new byte[]{}, "") + placementId);

        // Opening is deferred to the handler, so the call returns before the ad appears.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().okSpinOpenInteractive(placementId);
            }
        });
    }

    /**
     * 展示FlatAds图标广告
     */
    public static void flatAdsShowIconAd(final String placementId, final int width, final int height, final int left, final int top) {
        Log.v(TAG, decode(new byte[]{}, "") + placementId);

        // Same posting pattern as the other icon ads, with the geometry forwarded unchanged.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().flatAdsShowIconAd(placementId, width, height, left, top);
            }
        });
    }

    /**
     * 隐藏FlatAds图标广告
     */
    public static void flatAdsHideIconAd(final String placementId) {
        Log.v(TAG, decode(new byte[]{}, "") + placementId);

        // Hiding is posted on the same handler as flatAdsShowIconAd.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().flatAdsHideIconAd(placementId);
            }
        });
    }
}
