/*
 * A second debug-gated logger shaped like DebugLog but with its own separate flag: turning one on
 * does not turn on the other. Every method asks isDebug() and forwards to android.util.Log only
 * when it returns true.
 */
package com.appsflyer;

import android.util.Log;

public class SdkLog
{
    /**
     * Defaults to false as a static field, so logging stays silent until setDebug(true) is called.
     */
    private static boolean debug;
    
    public static void setDebug(final boolean enabled) {
        SdkLog.debug = enabled;
    }
    
    /**
     * Every log method reads the flag through this getter rather than the field directly.
     */
    public static boolean isDebug() {
        return SdkLog.debug;
    }
    
    public static void d(final String tag, final String msg) {
        if (isDebug()) {
            Log.d(tag, msg);
        }
    }
    
    public static void d(final String tag, final String msg, final Throwable tr) {
        if (isDebug()) {
            Log.d(tag, msg, tr);
        }
    }
    
    public static void e(final String tag, final String msg) {
        if (isDebug()) {
            Log.e(tag, msg);
        }
    }
    
    public static void e(final String tag, final String msg, final Throwable tr) {
        if (isDebug()) {
            Log.e(tag, msg, tr);
        }
    }
    
    public static void i(final String tag, final String msg) {
        if (isDebug()) {
            Log.i(tag, msg);
        }
    }
    
    public static void i(final String tag, final String msg, final Throwable tr) {
        if (isDebug()) {
            Log.i(tag, msg, tr);
        }
    }
    
    public static void v(final String tag, final String msg) {
        if (isDebug()) {
            Log.v(tag, msg);
        }
    }
    
    public static void v(final String tag, final String msg, final Throwable tr) {
        if (isDebug()) {
            Log.v(tag, msg, tr);
        }
    }
    
    public static void w(final String tag, final String msg) {
        if (isDebug()) {
            Log.w(tag, msg);
        }
    }
    
    /**
     * Warning that carries only the throwable, with no message.
     */
    public static void w(final String tag, final Throwable tr) {
        if (isDebug()) {
            Log.w(tag, tr);
        }
    }
    
    public static void w(final String tag, final String msg, final Throwable tr) {
        if (isDebug()) {
            Log.w(tag, msg, tr);
        }
    }
}
