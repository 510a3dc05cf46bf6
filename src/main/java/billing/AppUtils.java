/*
 * Static helpers for storing app preferences, converting units, reading network, proxy and VPN
 * state, launching or checking other apps, reading manifest metadata and making blocking HTTP GET
 * and POST calls. The preference getters and setters all share one cached SharedPreferences
 * instance created on first use by getPrefs. The network and HTTP helpers return empty strings or
 * null instead of throwing, so callers must check results rather than catch exceptions. The string
 * constants used for file names, labels, property keys and request methods come from
 * decoder.StringDecoder at each call.
 */
package billing;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

@SuppressLint("ApplySharedPref")
public class AppUtils {
    /**
     * Cached after the first getPrefs call and reused for the life of the process, whatever
     * Context later callers pass.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * Synchronized so two threads calling it at once cannot both create the instance; the file
     * name is the package name followed by a decoded suffix.
     */
    private static synchronized SharedPreferences getPrefs(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getPackageName() + decoder.StringDecoder.decode(new byte[]{}, ""), Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Each setter writes with commit(), which blocks until the value is on disk, and does nothing
     * when context is null.
     */
    public static void putInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void putFloat(Context context, String key, float value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putFloat(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Each getter returns defaultValue when context is null or the key has no stored value.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).getFloat(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).getLong(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).getString(key, defaultValue);
    }

    public static Boolean getBoolean(Context context, String key, Boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    /**
     * Scales by screen density and rounds to the nearest pixel, so density 2.75 and 10 dp give
     * 27.5, which rounds to 28.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    /**
     * Null or empty input gives "", otherwise every match of the decoded pattern becomes one space
     * and the ends are trimmed.
     */
    public static String normalizeSpaces(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.replaceAll(decoder.StringDecoder.decode(new byte[]{}, ""), " ").trim();
    }

    /**
     * Gives "" only when context or the ConnectivityManager is null; every other path returns a
     * decoded label or the mobile network's extra info.
     */
    public static String getNetworkName(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(decoder.StringDecoder.decode(new byte[]{}, ""));
        if (connectivityManager == null) {
            return "";
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return decoder.StringDecoder.decode(new byte[]{}, "");
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String extraInfo = activeNetworkInfo.getExtraInfo();
                if (extraInfo != null) {
                    // The extra info is normalized so that a value made only of whitespace becomes
                    // empty and falls through to the label below.
                    extraInfo = normalizeSpaces(extraInfo);
                }
                return !TextUtils.isEmpty(extraInfo) ? extraInfo : decoder.StringDecoder.decode(new byte[]{}, "");
            }
            return decoder.StringDecoder.decode(new byte[]{}, "");
        }
        return decoder.StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * True as soon as any of the four decoded system properties has a value, so a single set
     * property is enough.
     */
    public static boolean isProxy() {
        Properties properties = System.getProperties();
        String property = properties.getProperty(decoder.StringDecoder.decode(new byte[]{}, ""));
        String property2 = properties.getProperty(decoder.StringDecoder.decode(new byte[]{}, ""));
        String property3 = properties.getProperty(decoder.StringDecoder.decode(new byte[]{}, ""));
        String property4 = properties.getProperty(decoder.StringDecoder.decode(new byte[]{}, ""));
        return property != null || property2 != null || property3 != null || property4 != null;
    }

    /**
     * Scans every network interface name and stops at the first that matches one of the three
     * decoded patterns.
     */
    public static boolean isVpnInterfacePresent() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                String name = networkInterfaces.nextElement().getName();
                if (name == null) {
                    // A null name is treated as empty so the contains and equals checks below
                    // cannot throw.
                    name = "";
                }
                if (name.contains(decoder.StringDecoder.decode(new byte[]{}, "")) || name.equals(decoder.StringDecoder.decode(new byte[]{}, "")) || name.contains(decoder.StringDecoder.decode(new byte[]{}, ""))) {
                    return true;
                }
            }
            return false;
        } catch (SocketException e) {
            Log.e(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
    }

    /**
     * Runs two independent reflective steps, each in its own try so a failure in the first does
     * not stop the second; errors are only printed.
     */
    public static void unlockReflection() {
        try {
            Class.forName(decoder.StringDecoder.decode(new byte[]{}, "")).getDeclaredConstructor(String.class).setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets an instance from a static no-argument method and sets a boolean field on it to
            // true.
            Class<?> targetClass = Class.forName(decoder.StringDecoder.decode(new byte[]{}, ""));
            Method method = targetClass.getDeclaredMethod(decoder.StringDecoder.decode(new byte[]{}, ""));
            method.setAccessible(true);
            Object instance = method.invoke(null);
            Field field = targetClass.getDeclaredField(decoder.StringDecoder.decode(new byte[]{}, ""));
            field.setAccessible(true);
            field.setBoolean(instance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the package's launch activity, and for one decoded package name sets an explicit
     * component first.
     */
    public static void launchApp(Context context, String packageName) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                if (packageName.equals(decoder.StringDecoder.decode(new byte[]{}, ""))) {
                    launchIntent.setComponent(new ComponentName(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, "")));
                }
                context.startActivity(launchIntent);
                return;
            }
            // Reached when the package has no launch intent, for example when it is not installed.
            Toast.makeText(context, decoder.StringDecoder.decode(new byte[]{53, 88, 8, 17, 23, 89, 17, 64, 65, 6, 88, 93, 18, 16, 15, 13, 67, 24, 4, 72, 8, 17, 67}, ""), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, decoder.StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the launch intent as the test, so a package with no launcher activity counts as not
     * installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns "" on any exception, including a missing metadata bundle; a key absent from the
     * bundle gives null.
     */
    public static String getMetaData(Context context, String key) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Whole seconds, truncated, so 12,345 ms gives 12.
     */
    public static int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Blocking call that must run off the main thread; both connect and read time out after 5000
     * ms.
     */
    public static String postRequest(String url, String data) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestMethod(decoder.StringDecoder.decode(new byte[]{}, ""));
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            OutputStream outputStream = httpURLConnection.getOutputStream();
            // The body is encoded with the platform default charset.
            outputStream.write(data.getBytes());
            outputStream.flush();
            // Only a 200 response returns a body; its lines are joined with no line breaks, and
            // any other status gives null.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        return sb.toString();
                    }
                    sb.append(readLine);
                }
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null, empty input or an encoding failure gives "".
     */
    public static String urlEncode(String text) {
        if (text == null || text.equals("")) {
            return "";
        }
        try {
            return URLEncoder.encode(new String(text.getBytes(), decoder.StringDecoder.decode(new byte[]{}, "")), decoder.StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Sets only a connect timeout, so a slow read can block; any exception, not just IOException,
     * gives null.
     */
    public static String getRequest(String url) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setRequestMethod(decoder.StringDecoder.decode(new byte[]{}, ""));
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        return sb.toString();
                    }
                    sb.append(readLine);
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // True with a chance of about the given percentage; always true at 100 or more, never at 0 or less.
    public static boolean randomChance(double percentage) {
        if (percentage >= 100.0d) {
            return true;
        }
        if (percentage <= 0.0d) {
            return false;
        }
        // Math.random() is in [0, 1), so with 25 the scaled value falls below 25 about a quarter
        // of the time.
        return Math.random() * 100.0d < percentage;
    }

    /**
     * True when the app's debuggable flag is set.
     */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
