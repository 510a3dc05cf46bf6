package billing;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
    private static SharedPreferences sharedPreferences;

    private static synchronized SharedPreferences getPrefs(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getPackageName() + decoder.StringDecoder.decode(new byte[]{}, ""), 0);
        }
        return sharedPreferences;
    }

    public static void putInt(Context context, String str, int i) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putInt(str, i).commit();
    }

    public static void putFloat(Context context, String str, float f) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putFloat(str, f).commit();
    }

    public static void putLong(Context context, String str, long j) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putLong(str, j).commit();
    }

    public static void putString(Context context, String str, String str2) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putString(str, str2).commit();
    }

    public static void putBoolean(Context context, String str, boolean z) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putBoolean(str, z).commit();
    }

    public static int getInt(Context context, String str, int i) {
        if (context == null) {
            return i;
        }
        return getPrefs(context).getInt(str, i);
    }

    public static float getFloat(Context context, String str, float f) {
        if (context == null) {
            return f;
        }
        return getPrefs(context).getFloat(str, f);
    }

    public static long getLong(Context context, String str, long j) {
        if (context == null) {
            return j;
        }
        return getPrefs(context).getLong(str, j);
    }

    public static String getString(Context context, String str, String str2) {
        if (context == null) {
            return str2;
        }
        return getPrefs(context).getString(str, str2);
    }

    public static Boolean getBoolean(Context context, String str, Boolean bool) {
        if (context == null) {
            return bool;
        }
        return getPrefs(context).getBoolean(str, bool);
    }

    public static int dpToPx(Context context, int i) {
        return Math.round(context.getResources().getDisplayMetrics().density * i);
    }

    public static String normalizeSpaces(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str.replaceAll(decoder.StringDecoder.decode(new byte[]{}, ""), " ").trim();
    }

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
            if (activeNetworkInfo.getType() == 1) {
                return decoder.StringDecoder.decode(new byte[]{}, "");
            }
            if (activeNetworkInfo.getType() == 0) {
                String extraInfo = activeNetworkInfo.getExtraInfo();
                if (extraInfo != null) {
                    extraInfo = normalizeSpaces(extraInfo);
                }
                return !TextUtils.isEmpty(extraInfo) ? extraInfo : decoder.StringDecoder.decode(new byte[]{}, "");
            }
            return decoder.StringDecoder.decode(new byte[]{}, "");
        }
        return decoder.StringDecoder.decode(new byte[]{}, "");
    }

    public static boolean isProxy() {
        Properties properties = System.getProperties();
        String property = properties.getProperty(decoder.StringDecoder.decode(new byte[]{}, ""));
        String property2 = properties.getProperty(decoder.StringDecoder.decode(new byte[]{}, ""));
        String property3 = properties.getProperty(decoder.StringDecoder.decode(new byte[]{}, ""));
        String property4 = properties.getProperty(decoder.StringDecoder.decode(new byte[]{}, ""));
        return (property == null && property2 == null && property3 == null && property4 == null) ? false : true;
    }

    public static boolean isVpnInterfacePresent() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                String name = networkInterfaces.nextElement().getName();
                if (name == null) {
                    name = "";
                }
                if (name.contains(decoder.StringDecoder.decode(new byte[]{}, "")) || name.equals(decoder.StringDecoder.decode(new byte[]{}, "")) || name.contains(decoder.StringDecoder.decode(new byte[]{}, ""))) {
                    return true;
                }
            }
            return false;
        } catch (SocketException unused) {
            Log.e(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
    }

    public static void unlockReflection() {
        try {
            Class.forName(decoder.StringDecoder.decode(new byte[]{}, "")).getDeclaredConstructor(String.class).setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName(decoder.StringDecoder.decode(new byte[]{}, ""));
            Method declaredMethod = cls.getDeclaredMethod(decoder.StringDecoder.decode(new byte[]{}, ""));
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            Field declaredField = cls.getDeclaredField(decoder.StringDecoder.decode(new byte[]{}, ""));
            declaredField.setAccessible(true);
            declaredField.setBoolean(invoke, true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static void launchApp(Context context, String str) {
        try {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(str);
            if (launchIntentForPackage != null) {
                if (str.equals(decoder.StringDecoder.decode(new byte[]{}, ""))) {
                    launchIntentForPackage.setComponent(new ComponentName(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, "")));
                }
                context.startActivity(launchIntentForPackage);
                return;
            }
            Toast.makeText(context, decoder.StringDecoder.decode(new byte[]{53, 88, 8, 17, 23, 89, 17, 64, 65, 6, 88, 93, 18, 16, 15, 13, 67, 24, 4, 72, 8, 17, 67}, ""), 0).show();
        } catch (Exception unused) {
            Toast.makeText(context, decoder.StringDecoder.decode(new byte[]{}, ""), 0).show();
        }
    }

    public static boolean isAppInstalled(Context context, String str) {
        try {
            return context.getPackageManager().getLaunchIntentForPackage(str) != null;
        } catch (Exception unused) {
            return false;
        }
    }

    public static String getMetaData(Context context, String str) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString(str);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String postRequest(String str, String str2) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            httpURLConnection.setRequestMethod(decoder.StringDecoder.decode(new byte[]{}, ""));
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(str2.getBytes());
            outputStream.flush();
            if (httpURLConnection.getResponseCode() == 200) {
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

    public static String urlEncode(String str) {
        if (str == null || str.equals("")) {
            return "";
        }
        try {
            return URLEncoder.encode(new String(str.getBytes(), decoder.StringDecoder.decode(new byte[]{}, "")), decoder.StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception unused) {
            return "";
        }
    }

    public static String getRequest(String str) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setRequestMethod(decoder.StringDecoder.decode(new byte[]{}, ""));
            if (httpURLConnection.getResponseCode() == 200) {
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

    // True with a chance of about d percent; always true at 100 or more, never at 0 or less.
    public static boolean randomChance(double d) {
        if (d >= 100.0d) {
            return true;
        }
        if (d <= 0.0d) {
            return false;
        }
        return Math.random() * 100.0d < d;
    }

    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & 2) != 0;
    }
}
