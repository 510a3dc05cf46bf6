/*
 * Wraps one lazily created private SharedPreferences file, named from the package name plus a
 * decoded suffix, with typed put and get overloads, and adds put helpers for JSONObject that print
 * and swallow JSONException. Each preference put writes with commit, which blocks until the write
 * finishes; the lint suppression on the class covers that choice. Every preference put or get does
 * nothing, or returns the default, when the context is null. The first non-null context passed
 * fixes the file for as long as the class stays loaded.
 */
package ObraLor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ApplySharedPref")
public class PrefsUtils {
    private static SharedPreferences prefs;

    /**
     * Synchronized so that two threads cannot both see null and each build the field; later calls
     * reuse the cached instance whatever context they pass.
     */
    private static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName() + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void put(Context context, String name, int value) {
        if (context == null) {
            return;
        }

        // commit runs synchronously on the calling thread, and its boolean result is not checked.
        getPrefs(context).edit().putInt(name, value).commit();
    }

    public static void put(Context context, String name, float value) {
        if (context == null) {
            return;
        }

        getPrefs(context).edit().putFloat(name, value).commit();
    }

    public static void put(Context context, String name, long value) {
        if (context == null) {
            return;
        }

        getPrefs(context).edit().putLong(name, value).commit();
    }

    public static void put(Context context, String name, String value) {
        if (context == null) {
            return;
        }

        getPrefs(context).edit().putString(name, value).commit();
    }

    public static void put(Context context, String name, boolean value) {
        if (context == null) {
            return;
        }

        getPrefs(context).edit().putBoolean(name, value).commit();
    }


    /**
     * Returns defaultVal when context is null or the name is absent; a stored value of another
     * type makes SharedPreferences throw ClassCastException.
     */
    public static int get(Context context, String name, int defaultVal) {
        if (context == null) {
            return defaultVal;
        }

        return getPrefs(context).getInt(name, defaultVal);
    }

    public static float get(Context context, String name, float defaultVal) {
        if (context == null) {
            return defaultVal;
        }

        return getPrefs(context).getFloat(name, defaultVal);
    }

    public static long get(Context context, String name, long defaultVal) {
        if (context == null) {
            return defaultVal;
        }

        return getPrefs(context).getLong(name, defaultVal);
    }

    public static String get(Context context, String name, String defaultVal) {
        if (context == null) {
            return defaultVal;
        }

        return getPrefs(context).getString(name, defaultVal);
    }


    /**
     * The Boolean default is unboxed for getBoolean, so passing null with a non-null context
     * throws NullPointerException, while a null context returns the null default as is.
     */
    public static Boolean get(Context context, String name, Boolean defaultVal) {
        if (context == null) {
            return defaultVal;
        }

        return getPrefs(context).getBoolean(name, defaultVal);
    }

    /**
     * True only when the app is built debuggable; unlike the methods above, it dereferences
     * context without a null check.
     */
    public static boolean isDebug(Context context){
        return 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    /**
     * A JSONException, for example from a null key, is printed and otherwise ignored, so data is
     * left without that key.
     */
    public static void put(JSONObject data, String key, Object value) {
        try {
            data.put(key, value);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void put(JSONObject data, String key, String value) {
        try {
            data.put(key, value);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void put(JSONObject data, String key, boolean value) {
        try {
            data.put(key, value);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void put(JSONObject data, String key, long value) {
        try {
            data.put(key, value);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void put(JSONObject data, String key, int value) {
        try {
            data.put(key, value);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A NaN or infinite value makes put throw; the exception is only printed, so the key is not
     * set.
     */
    public static void put(JSONObject data, String key, double value) {
        try {
            data.put(key, value);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
