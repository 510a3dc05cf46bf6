package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Des: 获得全局上下文
 */
public class valriRix_2 {

    private static Context context;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** the game's Activity is in the foreground */
    public static boolean HnnDhfE_saint;

    public static Context getContext() {
        return context;
    }

    public static Context BelteTec() {
        return context;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    /** ads load again by themselves; nothing in the program turns this off */
    public static boolean SolreNex() {
        return true;
    }

    public static void init(Context context) {
        valriRix_2.context = context;
    }
}
