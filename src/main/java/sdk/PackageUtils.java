/*
 * Reads details about the running app and device, mostly through PackageManager: the APK's zip
 * comment, OS release, default language, package name, version name and code, and the debuggable
 * flag.
 */
package sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

public class PackageUtils {

    /**
     * 実行中のアプリの APK に付けられたコメントを取得します。
     * @param context この処理に使用する、実行中のコンテキスト。
     * @return コメントの文字列を返します。
     */
    public static String getPackageComment(Context context) {
        // APKのパスを取得し
        File filePath = new File(context.getPackageCodePath());
        try {
            // ZipFile.getComment is available only from KitKat. Below that level, or when the APK
            // can't be opened, the method falls through to the decoded default string.
            if(Build.VERSION_CODES.KITKAT <= android.os.Build.VERSION.SDK_INT){
                try (ZipFile zipFile = new ZipFile(filePath)) {
                    return zipFile.getComment();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        final String result = StringCipher.Decoder.decode(new byte[]{}, "");
        return result;
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionName;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;

        try {
            //アプリバージョンコードの取得
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // getLongVersionCode packs versionCodeMajor into the upper 32 bits. Any value
                // outside int range makes parseInt throw, and the catch then leaves 0, as it does
                // for any other failure such as missing package info.
                versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
            } else {
                versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
            }
        } catch (Exception ex) {
        }
        
        return versionCode;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        PackageManager pm = context.getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the package lookup fails; the exception is only printed.
        return packageInfo;
    }

    public static boolean isDebug(Context context) {
        // Tests the FLAG_DEBUGGABLE bit, which is set when the app is built or declared as
        // debuggable.
        return 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }
}
