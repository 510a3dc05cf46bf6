// Stand-in for Umeng's MobclickAgent (com.umeng.analytics): records each call it is given.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** Each call as {method name, arguments...}, in order. */
    public static final List<List<Object>> calls = new ArrayList<>();

    public enum EScenarioType { E_UM_NORMAL }

    /**
     * Calls are only recorded and the Context is dropped, unlike Umeng's agent, which reports them
     * to its analytics service.
     */
    private static void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        record("setScenarioType", type);
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent", eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent", eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("onEvent", eventId, map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        record("onEventValue", eventId, map, value);
    }

    public static void onResume(Context context) {
        record("onResume", context);
    }

    public static void onPause(Context context) {
        record("onPause", context);
    }

    public static void reportError(Context context, String error) {
        record("reportError", error);
    }
}
