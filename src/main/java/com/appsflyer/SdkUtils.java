package com.appsflyer;

import android.content.Context;
import android.text.TextUtils;

public class SdkUtils {
    private static String unusedKey = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static String platformName = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String EMPTY_A = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static String deviceInfo = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String EMPTY_B = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String EMPTY_C = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String EMPTY_D = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static String currentTag = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static String packageName = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String EMPTY_E = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static String channel = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");

    public static boolean isRestricted() {
        return platformName.contains(h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, ""))
            ||
        deviceInfo.contains(h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, ""))
             ||
        deviceInfo.contains(h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, ""))
            ;
    }

    public static boolean isOwnPackage(Context context) {
        return TextUtils.equals(packageName, context.getPackageName());
    }

    public static boolean matchesCurrent() { return TextUtils.equals(currentTag, currentTag); }

    public static boolean isChannelAll() {
        return TextUtils.equals(h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, ""), channel);
    }
}
