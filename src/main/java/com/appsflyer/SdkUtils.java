/*
 * Holds static string state plus simple checks against it. Several public fields are not final, so
 * any caller can reassign them. Each check compares those fields with decoded constants or with
 * the running app's package name, so results depend on the values last assigned.
 */
package com.appsflyer;

import android.content.Context;
import android.text.TextUtils;

public class SdkUtils {
    private static String unusedKey = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static String platformName = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String EMPTY_A = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static String deviceInfo = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String EMPTY_B = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String EMPTY_C = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String EMPTY_D = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static String currentTag = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static String packageName = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String EMPTY_E = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static String channel = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");

    /**
     * True when platformName contains one decoded marker or deviceInfo contains either of two
     * others; evaluation stops at the first match.
     */
    public static boolean isRestricted() {
        return platformName.contains(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""))
            ||
        deviceInfo.contains(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""))
             ||
        deviceInfo.contains(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""))
            ;
    }

    /**
     * Compares the stored packageName with the running app's package. TextUtils.equals treats two
     * nulls as equal and a single null as unequal.
     */
    public static boolean isOwnPackage(Context context) {
        return TextUtils.equals(packageName, context.getPackageName());
    }

    public static boolean matchesCurrent() { return TextUtils.equals(currentTag, currentTag); }

    /**
     * TextUtils.equals is null-safe, so a null channel yields a result instead of throwing.
     */
    public static boolean isChannelAll() {
        return TextUtils.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), channel);
    }
}
