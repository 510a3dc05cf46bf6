package com.appsflyer;

import android.util.Log;

public class ObraLor_2
{
    private static boolean torvelio;
    
    public static void LaTsQzq_saint(final boolean enabled) {
        ObraLor_2.torvelio = enabled;
    }
    
    public static boolean zalbeLio() {
        return ObraLor_2.torvelio;
    }
    
    public static void d(final String tag, final String msg) {
        if (zalbeLio()) {
            Log.d(tag, msg);
        }
    }
    
    public static void d(final String tag, final String msg, final Throwable tr) {
        if (zalbeLio()) {
            Log.d(tag, msg, tr);
        }
    }
    
    public static void e(final String tag, final String msg) {
        if (zalbeLio()) {
            Log.e(tag, msg);
        }
    }
    
    public static void e(final String tag, final String msg, final Throwable tr) {
        if (zalbeLio()) {
            Log.e(tag, msg, tr);
        }
    }
    
    public static void i(final String tag, final String msg) {
        if (zalbeLio()) {
            Log.i(tag, msg);
        }
    }
    
    public static void i(final String tag, final String msg, final Throwable tr) {
        if (zalbeLio()) {
            Log.i(tag, msg, tr);
        }
    }
    
    public static void v(final String tag, final String msg) {
        if (zalbeLio()) {
            Log.v(tag, msg);
        }
    }
    
    public static void v(final String tag, final String msg, final Throwable tr) {
        if (zalbeLio()) {
            Log.v(tag, msg, tr);
        }
    }
    
    public static void w(final String tag, final String msg) {
        if (zalbeLio()) {
            Log.w(tag, msg);
        }
    }
    
    public static void w(final String tag, final Throwable tr) {
        if (zalbeLio()) {
            Log.w(tag, tr);
        }
    }
    
    public static void w(final String tag, final String msg, final Throwable tr) {
        if (zalbeLio()) {
            Log.w(tag, msg, tr);
        }
    }
}
