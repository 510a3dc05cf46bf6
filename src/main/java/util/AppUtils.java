package util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.appsflyer.SdkLog;

import RenlaTra.SimpleCipher;
import almeVo.DeviceInfo;
import security.TextCipher;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

@SuppressLint("ApplySharedPref")
public class AppUtils {
    private static SharedPreferences prefs;
    private static String TAG;
    private static String targetPackage;
    public static String uriPrefix;

    private static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName()+ StringDecoder.decode(new byte[]{}, ""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void putInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void putFloat(Context context, String key, float value) {
        if (context == null) {
            return;
        } else {
            getPrefs(context).edit().putFloat(key, value).commit();
        }
    }

    public static void putLong(Context context, String key, long value) {
        if (context == null) {
            return;
        } else {
            getPrefs(context).edit().putLong(key, value).commit();
        }
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        value = getSecureValue(context, value, context.getPackageName());
        getPrefs(context).edit().putString(key, value).commit();

    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return;
        } else {
            getPrefs(context).edit().putBoolean(key, value).commit();
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).getInt(key, defaultValue);
    }
    public static float getFloat(Context context, String key, float defaultValue) {
        return context == null ? defaultValue : getPrefs(context).getFloat(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return context == null ? defaultValue : getPrefs(context).getLong(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        String value = getPrefs(context).getString(key, null);
        return value == null ? defaultValue : decryptValue(context, value, context.getPackageName());
    }

    public static Boolean getBoolean(Context context, String key, Boolean defaultValue) {
        return context == null ? defaultValue : getPrefs(context).getBoolean(key, defaultValue);
    }

    static {
        targetPackage = "";
        uriPrefix = "";
        targetPackage = StringDecoder.decode(new byte[]{}, "");
        uriPrefix = StringDecoder.decode(new byte[]{}, "");
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public static String trimSpaces(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return text.replaceAll(StringDecoder.decode(new byte[]{}, ""), " ").trim();
        }
    }

    public static String getNetworkType(Context context) {
        if (context == null) {
            return "";
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (connectivityManager == null) {
                return "";
            } else {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null) {
                    return StringDecoder.decode(new byte[]{}, "");
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return StringDecoder.decode(new byte[]{}, "");
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    String extraInfo = networkInfo.getExtraInfo();
                    if (extraInfo != null) {
                        extraInfo = trimSpaces(extraInfo);
                    }

                    if (TextUtils.isEmpty(extraInfo)) {
                        extraInfo = StringDecoder.decode(new byte[]{}, "");
                    }

                    return extraInfo;
                } else {
                    return StringDecoder.decode(new byte[]{}, "");
                }
            }
        }
    }

    public static boolean isProxy() {
        Properties properties = System.getProperties();
        String firstProperty = properties.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String secondProperty = properties.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String thirdProperty = properties.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String fourthProperty = properties.getProperty(StringDecoder.decode(new byte[]{}, ""));
        return firstProperty != null || secondProperty != null || thirdProperty != null || fourthProperty != null;
    }

    public static boolean hasVpnInterface() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            while(interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                String name = networkInterface.getName();
                if (name == null) {
                    name = "";
                }

                if (name.contains(StringDecoder.decode(new byte[]{}, "")) || name.equals(StringDecoder.decode(new byte[]{}, "")) || name.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
    }

    // Opens up hidden members through reflection; failures are only logged.
    public static void unlockReflection() {
        try {
            Constructor<?> constructor = Class.forName(StringDecoder.decode(new byte[]{}, "")).getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            Method method = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""));
            method.setAccessible(true);
            Object instance = method.invoke(null);
            Field field = targetClass.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
            field.setAccessible(true);
            field.setBoolean(instance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void launchApp(Context context, String packageName) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                if (packageName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    ComponentName componentName = new ComponentName(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    launchIntent.setComponent(componentName);
                }

                context.startActivity(launchIntent);
            } else {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""),
                    Toast.LENGTH_SHORT).show();
        }

    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent == null) {
                return false;
            }

            return true;
        } catch (Exception e) {
        }

        return false;
    }

    public static String getMetaData(Context context, String key) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int currentTimeSeconds() {
        return (int)(System.currentTimeMillis() / 1000L);
    }

    public static String httpPost(String url, String data) {
        try {
            URL u = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection)u.openConnection();
            httpURLConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(data.getBytes());
            outputStream.flush();
            int code = httpURLConnection.getResponseCode();
            SdkLog.v(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, "") + code);
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder builder = new StringBuilder();
                String cur = null;
                while ((cur = br.readLine()) != null) {
                    builder.append(cur);
                }
                return builder.toString();
            } else {
                SdkLog.v(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + url);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // The suffix is appended before encrypting so that decryptValue can verify it.
    public static String getSecureValue(Context context, String value, String suffix) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                return TextCipher.getInstance(context)
                        .encrypt(!TextUtils.isEmpty(suffix)
                        ? value + StringDecoder.decode(new byte[]{}, "") + suffix : value, null);
            }catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return SimpleCipher.encrypt(value, context.getPackageName());
        }
    }

    public static String decryptValue(Context context, String value, String suffix) {
        if (TextUtils.isEmpty(value)) {
            return "";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                String decrypted = TextCipher.getInstance(context).decrypt(value, null);
                if (!TextUtils.isEmpty(suffix) && !TextUtils.isEmpty(decrypted)) {
                    String ending = StringDecoder.decode(new byte[]{}, "") +suffix;
                    if (!decrypted.endsWith(ending)) {
                        return "";
                    } else {
                        return decrypted.substring(0, decrypted.lastIndexOf(ending));
                    }
                } else {
                    return decrypted;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return SimpleCipher.decrypt(value, context.getPackageName());
        }
    }


    public static void writeFile(Context context, String fileName, String content, boolean encrypt) {
        BufferedWriter writer = null;
        try {
            FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(outputStream));
            if (encrypt) {
                content = getSecureValue(context, content, context.getPackageName());
            }

            writer.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readFile(Context context, String fileName, boolean decrypt) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;

        try {
            FileInputStream inputStream = context.openFileInput(fileName);
            reader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            while((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (decrypt) {
            return decryptValue(context, builder.toString(), context.getPackageName());
        }

        return builder.toString();
    }

    // Returns true with the given probability in percent.
    public static boolean isInSample(double percentage) {
        if (percentage >= 100.0D) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return true;
        } else if (percentage <= 0.0D) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return false;
        } else {
            double randomValue = Math.random() * 100.0D;
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "")
                    + percentage + StringDecoder.decode(new byte[]{}, "") + randomValue);
            return randomValue <= percentage;
        }
    }

    public static Map<String, String> jsonToMap(String params) {
        if (TextUtils.isEmpty(params)) {
            return null;
        } else {
            Map<String, String> map;
            try {
                JSONObject jo = new JSONObject(params);
                map = new HashMap<>();
                Iterator<String> keys = jo.keys();

                while(keys.hasNext()) {
                    String key = keys.next();
                    if (!TextUtils.isEmpty(key)) {
                        map.put(key, jo.has(key) ? jo.getString(key) : "");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return map;
        }
    }

    public static String compress(String text) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DeflaterOutputStream deflaterStream = new DeflaterOutputStream(byteStream);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                deflaterStream.write(bytes);
                deflaterStream.finish();
                return new String(Base64.getEncoder().encode(byteStream.toByteArray()), StandardCharsets.UTF_8);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                deflaterStream.write(bytes);
                deflaterStream.finish();
                return new String(android.util.Base64.encode(byteStream.toByteArray(), android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
            } else {
                deflaterStream.write(text.getBytes());
                deflaterStream.finish();
                return new String(android.util.Base64.encode(byteStream.toByteArray(), android.util.Base64.DEFAULT));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                deflaterStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String decompress(String encoded) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        InflaterOutputStream inflaterStream = new InflaterOutputStream(byteStream);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                byte[] bytes = encoded.getBytes(StandardCharsets.UTF_8);
                bytes = Base64.getDecoder().decode(bytes);
                inflaterStream.write(bytes);
                return new String(byteStream.toByteArray(), StandardCharsets.UTF_8);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                byte[] bytes = encoded.getBytes(StandardCharsets.UTF_8);
                bytes = android.util.Base64.decode(bytes, android.util.Base64.DEFAULT);
                inflaterStream.write(bytes);
                return new String(byteStream.toByteArray(), StandardCharsets.UTF_8);
            }

            inflaterStream.write(android.util.Base64.decode(encoded.getBytes(), android.util.Base64.DEFAULT));
            return new String(byteStream.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                inflaterStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static Intent buildIntent(Context context, String target, boolean requireNetwork, String extra) {
        if (requireNetwork && !DeviceInfo.isNetworkAvailable(context)) {
            return null;
        } else {
            String packageSuffix = context.getPackageName();
            if (packageSuffix.length() > 4) {
                packageSuffix = packageSuffix.substring(4, packageSuffix.length());
            }

            packageSuffix = packageSuffix.replace('.', '_');
            String path;
            if (!TextUtils.isEmpty(target) && !TextUtils.equals(target, context.getPackageName())) {
                path = target+ StringDecoder.decode(new byte[]{}, "") + packageSuffix;
                if (!TextUtils.isEmpty(extra)) {
                    path = path + StringDecoder.decode(new byte[]{}, "") + extra;
                }
            } else {
                path = context.getPackageName();
            }

            Uri uri = Uri.parse(uriPrefix + path);
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
                if (TextUtils.equals(info.activityInfo.applicationInfo.packageName, targetPackage)) {
                    intent.setComponent(new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name));
                    break;
                }
            }

            return intent;
        }
    }

    public static void openTarget(Activity activity, String target, String extra) {
        try {
            Intent intent = buildIntent(activity, target, true, extra);
            if (intent != null) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
