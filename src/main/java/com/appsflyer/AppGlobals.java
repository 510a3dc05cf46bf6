/*
 * Holds process-wide state shared by the rest of the program: the context handed to init, a
 * main-thread Handler for posting work, and switches that ad code reads. getContext and
 * getAppContext return the same field, which stays null until init runs.
 */
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Des: 获得全局上下文
 */
public class AppGlobals {

    private static Context context;

    /**
     * Created when the class loads and bound to the main looper, so anything posted through it
     * runs on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** the game's Activity is in the foreground */
    public static boolean gameInForeground;

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    /** ads load again by themselves; nothing in the program turns this off */
    public static boolean autoReloadAds() {
        return true;
    }

    public static void init(Context context) {
        AppGlobals.context = context;
    }
}
