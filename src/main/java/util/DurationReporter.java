/*
 * Sends one Umeng value event using integer division, so 2500 with unit 1000 reports 2; a null map
 * is replaced by an empty one.
 */
package util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a duration to Umeng as an event's value, in whole units of the given length (milliseconds).
 */
public class DurationReporter {

    public static void report(Context context, String eventId, Map<String, String> map, int duration, int unit) {
        MobclickAgent.onEventValue(context, eventId, map != null ? map : new HashMap<String, String>(), duration / unit);
    }
}
