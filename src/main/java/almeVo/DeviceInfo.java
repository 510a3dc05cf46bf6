/*
 * Collects device and app facts for the rest of the program: the Android ID, manufacturer and
 * model, active network type and connectivity, screen size, a root check and a hash of the app's
 * signing certificate. Every method is static and keeps no state. Most methods take a Context,
 * while getAndroidIdStatic and getSignatureHash read the global context from AppGlobals instead.
 * Several lookups catch their exceptions and return a fallback such as a fixed string, -1 or
 * false. The root check runs three tests in order and stops at the first that matches.
 */
package almeVo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import com.appsflyer.AppGlobals;

import ObraLor.PrefsUtils;
import util.AppUtils;

public class DeviceInfo {

    /**
     * Reads a value from Settings.Secure and returns it. A null or empty value, or an exception
     * during the lookup, gives a fixed decoded fallback string instead.
     */
    public static String getAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            return TextUtils.isEmpty(androidId) ? LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") : androidId;
        } catch (Exception e) {
        }
        // Reached only after an exception, so it returns the same fallback as the empty case.
        return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Both Build getters pass the raw field through AppUtils.trimSpaces, so callers see the
     * trimmed value rather than Build's own string.
     */
    public static String getManufacturer() {
        return AppUtils.trimSpaces(android.os.Build.MANUFACTURER);
    }

    public static String getModel() {
        return AppUtils.trimSpaces(android.os.Build.MODEL);
    }

    /**
     * Delegates to getAndroidId, so both return the same value for the same context.
     */
    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    /**
     * @return the type of the active network, or -1 when there is none
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        if (connectivityManager == null)
            return -1;
        // Having no active network also gives -1. Otherwise the result is a ConnectivityManager
        // type constant such as TYPE_WIFI.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null)
            return -1;
        return networkInfo.getType();
    }

    /**
     * 检测设备是否root
     *
     * @return true -- root
     */
    public static boolean isRooted() {
        String buildTags = android.os.Build.TAGS;
        // First test: the build tags contain a marker string. When TAGS is null this test is
        // skipped rather than failing.
        if (buildTags != null && buildTags.contains(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }
        // Second test: if any of these filesystem paths exists, the device counts as rooted. An
        // exception while probing is logged, and the check moves on to the command.
        String[] paths = {
            LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
            LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
            LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
            LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
            LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
            LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
            LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
            LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
            LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
            LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")
        };
        try {
            for (String path : paths) {
                if ((new File(path)).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Last test: runs a two-part command and treats any line of standard output as rooted. A
        // command that cannot start gives null, so this returns false.
        ArrayList<String> output = runCommand(new String[]{LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")});
        return output != null && output.size() > 0;
    }

    /**
     * Starts the command and reads its standard output line by line until end of stream. Returns
     * null only when exec throws, and an empty list when the process prints nothing.
     */
    private static ArrayList<String> runCommand(String[] command) {
        ArrayList<String> result = new ArrayList<>();
        Process process;
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }
        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Destroys the process once reading ends or fails. Lines read before a read error are
            // still returned.
            process.destroy();
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        if (null == connectivity) {// 获取网络连接管理
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();// 获得当前网络状态
        if (null == info) {
            return false;
        }
        if (!info.isAvailable()) {// 判断当前网络是否可用
            return false;
        }
        // On API 21 and above each network is checked separately and VPN entries are skipped, so a
        // connected VPN alone does not make this return true. Older versions accept any connected
        // entry from getAllNetworkInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connectivity.getAllNetworks();// 获取所有网络状态
            for (Network network : networks) {
                // 获取单个连接的网络信息
                NetworkInfo networkInfo = connectivity.getNetworkInfo(network);
                if (null != networkInfo && networkInfo.getType() != ConnectivityManager.TYPE_VPN // VPN网络不判断
                        && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {
            // 21以下，获取所有网络的信息
            NetworkInfo[] networkInfos = connectivity.getAllNetworkInfo();
            if (null == networkInfos) {
                return false;
            }
            for (NetworkInfo networkInfo : networkInfos) {
                if (networkInfo.isConnected()) {
                    return true;
                }
            }
        }
        // 未连接网络
        return false;
    }

    /**
     * 获取屏幕像素（WxH）
     */
    public static String getScreenResolution(Context context) {
        // getRealMetrics reports the full physical display without subtracting system bars. The
        // result joins width and height around a decoded separator; for example 1080 and 2340 come
        // out as 1080, the separator, then 2340.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        wm.getDefaultDisplay().getRealMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return width + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + height;
    }

    /**
     * Same lookup and fallback as getAndroidId, but it reads the global context from AppGlobals,
     * so callers need no Context.
     */
    public static String getAndroidIdStatic() {
        try {
            String androidId = Settings.Secure.getString(AppGlobals.getContext().getContentResolver(),
                    LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            return TextUtils.isEmpty(androidId) ? LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") : androidId;
        } catch (Exception e) {
        }
        return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Returns an empty string in debug builds, when there is no global context, or when a step
     * throws past its own catch. Otherwise it parses the first signing certificate as X.509,
     * digests its encoded form, and returns the digest as single-line Base64 (NO_WRAP).
     */
    public static String getSignatureHash() {
        if (PrefsUtils.isDebug(AppGlobals.getContext())) {
            return "";
        }
        try {
            Context context = AppGlobals.getContext();
            if (context == null) return "";
            PackageInfo packageInfo = null;
            PackageManager packageManager = context.getPackageManager();
            String currentPackageName = context.getPackageName();
            try {
                packageInfo = packageManager.getPackageInfo(currentPackageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Only the first signature is hashed. If the package lookup above failed, packageInfo
            // is still null and this line throws, which the outer catch turns into an empty
            // string.
            byte[] certificateEncoded = packageInfo.signatures[0].toByteArray();
            ByteArrayInputStream certStream = new ByteArrayInputStream(certificateEncoded);
            CertificateFactory certificateFactory = null;
            try {
                certificateFactory = CertificateFactory.getInstance(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            X509Certificate x509Certificate = null;
            try {
                x509Certificate = (X509Certificate) certificateFactory.generateCertificate(certStream);
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            // Stays null if either inner catch runs, and the method then returns null rather than
            // an empty string.
            String signatureHash = null;
            try {
                signatureHash = android.util.Base64.encodeToString(MessageDigest.getInstance(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")).digest(x509Certificate.getEncoded()), android.util.Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }
            return signatureHash;
        } catch (Exception ex) {
        }
        return "";
    }
}
