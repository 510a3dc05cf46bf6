package MileRa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * SharedPreferences工具类
 */
@SuppressLint("ApplySharedPref")
public class SharedPrefsUtilAlt {
    private static SharedPreferences preferences;

    private synchronized static SharedPreferences getPreferences(Context context) {
        if (null == preferences) {
            preferences = context.getSharedPreferences(context.getPackageName() + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static void put(Context context, String key, int value) {
        if (null == context) {
            return;
        }
        getPreferences(context).edit().putInt(key, value).commit();
    }

    public static void put(Context context, String key, float value) {
        if (null == context) {
            return;
        }
        getPreferences(context).edit().putFloat(key, value).commit();
    }

    public static void put(Context context, String key, long value) {
        if (null == context) {
            return;
        }
        getPreferences(context).edit().putLong(key, value).commit();
    }

    public static void put(Context context, String key, String value) {
        if (null == context) {
            return;
        }
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static void put(Context context, String key, boolean value) {
        if (null == context) {
            return;
        }
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static int get(Context context, String key, int defValue) {
        if (null == context) {
            return defValue;
        }
        return getPreferences(context).getInt(key, defValue);
    }

    public static float get(Context context, String key, float defValue) {
        if (null == context) {
            return defValue;
        }
        return getPreferences(context).getFloat(key, defValue);
    }

    public static long get(Context context, String key, long defValue) {
        if (null == context) {
            return defValue;
        }
        return getPreferences(context).getLong(key, defValue);
    }

    public static String get(Context context, String key, String defValue) {
        if (null == context) {
            return defValue;
        }
        return getPreferences(context).getString(key, defValue);
    }

    public static Boolean get(Context context, String key, Boolean defValue) {
        if (null == context) {
            return defValue;
        }
        return getPreferences(context).getBoolean(key, defValue);
    }

    /**
     * 是否应用为DEBUG状态
     */
    public static boolean isDebug(Context context) {
        return ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * 获取当前app的版本号
     */
    public static int getVersionCode(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
        } else {
            return Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
        }
    }

    public static PackageInfo getPackageInfo(Context context){
        PackageInfo pi = null;
        PackageManager pm = context.getPackageManager();
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * 获得meta-data中定义的String值
     */
    public static String getMetaDataString(Context context,String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
