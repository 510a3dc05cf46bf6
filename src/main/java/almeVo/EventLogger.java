/*
 * Static front for a single analytics Reporter. init creates the Reporter once, registers a
 * session listener that feeds session and interval figures to Umeng and back into this class, and
 * sends a few startup events. Every log method checks that the Reporter exists, wraps its key and
 * value in a zaltaZa parameter object and goes through dispatch, which hands it to
 * Reporter.addEvent with an "immediately" flag. onLoginSuccess and setUser save user and server
 * details to prefs on the main-thread handler and then reset the Reporter's retry state. init must
 * run before any other call; until then each call only writes an error log line.
 */
package almeVo;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.SdkLog;
import com.appsflyer.AppGlobals;
import com.umeng.analytics.MobclickAgent;

import ObraLor.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import report.EventReporter;
import report.Reporter;

public class EventLogger {
    /**
     * Log tag shared by every Log and SdkLog call in this class, including those inside the
     * anonymous listener and Runnables.
     */
    private static String TAG = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    /**
     * The one Reporter behind every call; null until init assigns it, and every public method
     * checks it before use.
     */
    private static Reporter impl;

    public EventLogger() {
    }

    /**
     * Mirrors an event name to AdjustTracker; any exception is printed and swallowed, so a failure
     * there never stops the caller's own dispatch.
     */
    private static void trackEvent(String name) {
        try {
            com.appsflyer.AdjustTracker.trackEvent(name);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * No-argument form does nothing and leaves impl null, so later log calls only write error
     * lines.
     */
    public static void init() {
    }

    /**
     * Delegates with a default channel string supplied by StringDecoder.
     */
    public static void init(Application application) {
        init(application, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * AppGlobals.init runs on every call, even a repeated one, because it sits before the impl
     * guard; the guard makes everything after it happen only on the first successful init.
     */
    public static void init(Application application, String channel) {
        AppGlobals.init(application);
        if (impl == null) {
            Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            // Records the current time in prefs; this needs the context that AppGlobals.init has
            // just set up.
            PrefsUtils.put(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
            try {
                (new renneRio.SessionTracker()).init(application, new renneRio.SessionListener() {
                    public void onNewSession() {
                        // Null check is needed because a session can start before impl is assigned
                        // a few lines later.
                        if (EventLogger.impl != null) {
                            EventLogger.impl.restartTimer();
                        }

                    }

                    public void onActivityPaused(Activity activity) {
                    }

                    public void onActivityResumed(Activity activity) {
                    }

                    // An idle page is treated as a pause, which reaches impl.onPause through this
                    // class's private onPause.
                    public void onPageIdle() {
                        EventLogger.onPause();
                    }

                    public void onSessionEnd(String eventCategory, long click, long view) {
                        try {
                            // The long view count is narrowed to int for Umeng's value argument,
                            // and an empty HashMap supplies no attributes.
                            MobclickAgent.onEventValue(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), new HashMap<>(), (int) view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    public void onInterval(String eventCategory, long click, long view, long time) {
                        try {
                            // Here the interval's time, not its view count, is the int value sent
                            // to Umeng.
                            MobclickAgent.onEventValue(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), new HashMap<>(), (int) time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            MobclickAgent.onEvent(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                        } catch (Exception e) {
                        }

                        try {
                            // Builds a JSON object of category, click, view and time, nests it in
                            // a map under one key and sends it as a map event; for example, time
                            // 90500 goes in as 90.5.
                            Map<String, Object> putMap = new HashMap<>();
                            JSONObject putValueJson = new JSONObject();
                            putValueJson.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), eventCategory);
                            putValueJson.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), click);
                            putValueJson.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), view);
                            // time is in milliseconds, reported in seconds
                            putValueJson.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), time / 1000.0D);
                            putMap.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), putValueJson);
                            // check=false skips EventFilter, so this interval event is never
                            // filtered out; immediately=true asks the Reporter to send it at once.
                            EventLogger.logMap(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), putMap, true, false);
                            Log.v(EventLogger.TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + time / 1000.0D);
                        } catch (Exception e) {
                        }

                    }

                    public void onActivityPage(String eventCategory, long click, String value, long time, long count) {
                    }
                });
            } catch (Exception e) {
            }

            try {
                // Both branches create the same EventReporter; the channel only changes which
                // message is logged.
                if (TextUtils.equals(channel, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""))) {
                    impl = new EventReporter();
                    Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + channel);
                } else {
                    impl = new EventReporter();
                    Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + channel);
                }
            } catch (Exception e) {
            }

            try {
                // The anonymous HashMap subclass fills its two entries in an instance initialiser;
                // it is sent without filtering and without asking for an immediate send.
                Map<String, Object> map = new HashMap<String, Object>() {
                    {
                        this.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                        this.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                    }
                };
                logMap(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), map, false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A map event with a null value, sent at once and unfiltered; EventFilter is never
            // consulted, because check is false.
            logMap(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), null, true, false);

            try {
                // Fires after the Reporter exists, so a failure here only prints a stack trace and
                // leaves impl set.
                MobclickAgent.onEvent(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Passes null for both sub-key pairs; the float overload below does the same after widening
     * its value to double.
     */
    public static void logValue(String category, String action, String label, String account, String event, double value) {
        logValue(category, action, label, account, event, value, null, null, null, null);
    }

    public static void logValue(String category, String action, String label, String account, String event, float value) {
        logValue(category, action, label, account, event, value, null, null, null, null);
    }

    /**
     * Unlike logCount and logString, there is no empty-key check; the event goes out through the
     * two-argument dispatch, which always asks for an immediate send.
     */
    public static void logValue(String category, String action, String label, String account, String event, double value, String subKey1, String subValue1, String subKey2, String subValue2) {
        if (impl == null) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + category + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + action + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + event + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + value);
            dispatch(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), new zaltaZa.AdNetworkInfo(category, action, label, account, event, value, subKey1, subValue1, subKey2, subValue2));
        }

    }

    /**
     * Same flow as the ten-argument form, with a third sub pair carried in the AdNetworkInfo.
     */
    public static void logValue(String category, String action, String label, String account, String event, double value, String subKey1, String subValue1, String subKey2, String subValue2, String subKey3, String subValue3) {
        if (impl == null) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + category + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + action + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + event + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + value + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + subKey1 + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + subKey3);
            dispatch(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), new zaltaZa.AdNetworkInfo(category, action, label, account, event, value, subKey1, subValue1, subKey2, subValue2, subKey3, subValue3));
        }

    }

    /**
     * Defaults to queued, not immediate, sending.
     */
    public static void logCount(String key, int value) {
        logCount(key, value, false);
    }

    /**
     * A null or empty key gets only the verbose log line and is dropped; a non-empty one is
     * dispatched and also mirrored to AdjustTracker.
     */
    public static void logCount(String key, int value, boolean immediately) {
        if (impl == null) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + key);
            if (!TextUtils.isEmpty(key)) {
                dispatch(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), new zaltaZa.StringIntPair(key, value), immediately);
                trackEvent(key);
            }
        }

    }

    public static void logString(String key, String value) {
        logString(key, value, false);
    }

    /**
     * Like logCount, but AdjustTracker only sees keys that end with one particular suffix.
     */
    public static void logString(String key, String value, boolean immediately) {
        if (impl == null) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + key);
            if (!TextUtils.isEmpty(key)) {
                dispatch(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), new zaltaZa.StringPair(key, value), immediately);
                if (key.endsWith(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""))) {
                    trackEvent(key);
                }
            }
        }

    }

    /**
     * Defaults to immediately=false; the next overload adds check=true, so callers of these two
     * forms are always filtered.
     */
    public static void logMap(String key, Map<String, Object> value) {
        logMap(key, value, false);
    }

    public static void logMap(String key, Map<String, Object> value, boolean immediately) {
        logMap(key, value, immediately, true);
    }

    /**
     * With check true, EventFilter decides whether the key and map are sent, and a rejected event
     * is only logged; with check false, every non-empty key is dispatched.
     */
    public static void logMap(String key, Map<String, Object> value, boolean immediately, boolean check) {
        if (impl == null) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            if (!TextUtils.isEmpty(key)) {
                boolean conform = true;
                if (check) {
                    conform = r9DdPVp_saint.EventFilter.getInstance().conforms(key, value);
                }

                if (conform) {
                    dispatch(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), new zaltaZa.MapParam(key, value), immediately);
                } else {
                    Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + key);
                }
            }
        }

    }

    /**
     * Defaults to a queued send.
     */
    public static void logJson(String key, JSONObject value) {
        logJson(key, value, false);
    }

    /**
     * No empty-key check here, so a null or empty key is dispatched as it is.
     */
    public static void logJson(String key, JSONObject value, boolean immediately) {
        if (impl == null) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            dispatch(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), new zaltaZa.ObjectParam(key, value), immediately);
        }

    }

    public static void logWithCheck(String key, String value) {
        logWithCheck(key, value, false);
    }

    /**
     * Always runs the EventFilter check, unlike logMap, where it can be turned off.
     */
    public static void logWithCheck(String key, String value, boolean immediately) {
        if (impl == null) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            if (!TextUtils.isEmpty(key)) {
                if (!r9DdPVp_saint.EventFilter.getInstance().conforms(key, value)) {
                    Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + key);
                } else {
                    dispatch(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), new zaltaZa.NameValuePair(key, value), immediately);
                }
            }
        }

    }

    public static void logJsonString(String key, String jsonString) {
        logJsonString(key, jsonString, false);
    }

    /**
     * Parses the string first; invalid JSON is printed and the event is dropped. On success,
     * logJson checks impl again and dispatches.
     */
    public static void logJsonString(String key, String jsonString, boolean immediately) {
        if (impl == null) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));

            try {
                logJson(key, new JSONObject(jsonString), immediately);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Always asks for an immediate send; there is no overload for queuing.
     */
    public static void logKeyValue(String key, String value) {
        if (impl == null) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + key);
            if (!TextUtils.isEmpty(key)) {
                dispatch(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), new zaltaZa.TypeValuePair(key, value), true);
            }
        }

    }

    /**
     * Two-argument form always asks for an immediate send; the logValue methods use it.
     */
    private static void dispatch(String action, zaltaZa.JsonParam eventData) {
        dispatch(action, eventData, true);
    }

    /**
     * Copying the field into a local means the null check and the addEvent call use the same
     * reference, even if the field changes in between.
     */
    private static void dispatch(String action, zaltaZa.JsonParam eventData, boolean immediately) {
        Reporter impl = EventLogger.impl;
        if (impl == null) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        impl.addEvent(action, eventData, immediately);
    }

    /**
     * Does nothing before init.
     */
    public static void flush() {
        Reporter impl = EventLogger.impl;
        if (impl != null) {
            impl.requestFlush();
        }
    }

    /**
     * Both loginID and server must be non-empty; otherwise only an error is logged. The pref
     * writes run later on the handler's thread, not in the caller's.
     */
    public static void onLoginSuccess(String loginID, String server) {
        if (impl == null) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        } else if (!TextUtils.isEmpty(loginID) && !TextUtils.isEmpty(server)) {
            Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            AppGlobals.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    SdkLog.v(EventLogger.TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + loginID + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + server);
                    // drop a trailing slash from the server address
                    String url = server;
                    // Safe to index because the guard above rejects an empty server; only one
                    // trailing slash is removed, so "host//" becomes "host/".
                    if (url.charAt(url.length() - 1) == '/') {
                        url = url.substring(0, url.length() - 1);
                    }

                    // The trimmed address is saved before the substring replacement below, so
                    // prefs hold both the trimmed form and the replaced form under different keys.
                    PrefsUtils.put(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), url);
                    url = url.replace(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                    SdkLog.v(EventLogger.TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + url);
                    PrefsUtils.put(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), loginID);
                    PrefsUtils.put(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), url);
                    // Reads impl when the Runnable runs, not when it was posted.
                    EventLogger.impl.resetRetry();
                }
            });
        } else {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        }

    }

    /**
     * Requires a positive openUserID and non-empty sessionID and server; zero or negative ids are
     * rejected with an error log.
     */
    public static void setUser(long openUserID, String sessionID, String server) {
        if (impl == null) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        } else if (openUserID > 0L && !TextUtils.isEmpty(sessionID) && !TextUtils.isEmpty(server)) {
            Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            AppGlobals.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    SdkLog.v(EventLogger.TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + openUserID + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + server);
                    // drop a trailing slash from the server address
                    String url = server;
                    if (url.charAt(url.length() - 1) == '/') {
                        url = url.substring(0, url.length() - 1);
                    }

                    // Removes every occurrence of one substring before the second replacement runs
                    // on the result.
                    url = url.replace(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "");
                    url = url.replace(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                    SdkLog.v(EventLogger.TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + url);
                    PrefsUtils.put(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), url);
                    // The id is stored twice, once as a long and once as its decimal string, under
                    // two different keys.
                    PrefsUtils.put(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), openUserID);
                    PrefsUtils.put(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "" + openUserID);
                    PrefsUtils.put(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), sessionID);
                    EventLogger.impl.resetRetry();
                }
            });
        } else {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        }

    }

    /**
     * The flag is logged even when impl is null; it only reaches the Reporter after init.
     */
    public static void setEnabled(boolean enabled) {
        Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + enabled);
        Reporter impl = EventLogger.impl;
        if (impl == null) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        } else {
            impl.setSendingEnabled(enabled);
        }

    }

    /**
     * Forwards to the Reporter when one exists; without one it does nothing and logs nothing more.
     */
    private static void onResume() {
        Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        Reporter impl = EventLogger.impl;
        if (impl != null) {
            impl.onResume();
        }

    }

    /**
     * Called from the session listener's onPageIdle; logs an error when there is no Reporter.
     */
    private static void onPause() {
        Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        Reporter impl = EventLogger.impl;
        if (impl == null) {
            Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        } else {
            impl.onPause();
        }

    }

    /**
     * Empty; the enabled argument has no effect.
     */
    public static void setLogDebug(boolean enabled) {
    }
}
