/*
 * Wraps android.util.Log so that every call is dropped unless setIsDebug(true) has been called.
 * Each level's overloads only test one static flag and pass their arguments on unchanged.
 */
package com.appsflyer;

import android.util.Log;

public class DebugLog {
	/**
	 * Starts false, so nothing is logged through this class until setIsDebug(true) is called; the
	 * flag is separate from SdkLog's.
	 */
	private static boolean debug = false;

	public static void setIsDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static boolean getDebug() {
		return debug;
	}

	public static void d(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}

	public static void d(String tag, String msg, Throwable throwable) {
		if (debug) {
			Log.d(tag, msg, throwable);
		}
	}

	public static void e(String tag, String msg) {
		if (debug) {
			Log.e(tag, msg);
		}
	}

	public static void e(String tag, String msg, Throwable throwable) {
		if (debug) {
			Log.e(tag, msg, throwable);
		}
	}

	public static void i(String tag, String msg) {
		if (debug) {
			Log.i(tag, msg);
		}
	}

	public static void i(String tag, String msg, Throwable throwable) {
		if (debug) {
			Log.i(tag, msg, throwable);
		}
	}

	public static void v(String tag, String msg) {
		if (debug) {
			Log.v(tag, msg);
		}
	}

	public static void v(String tag, String msg, Throwable throwable) {
		if (debug) {
			Log.v(tag, msg, throwable);
		}
	}

	public static void w(String tag, String msg) {
		if (debug) {
			Log.w(tag, msg);
		}
	}

	/**
	 * Logs only the throwable, with no message text.
	 */
	public static void w(String tag, Throwable throwable) {
		if (debug) {
			Log.w(tag, throwable);
		}
	}

	public static void w(String tag, String msg, Throwable throwable) {
		if (debug) {
			Log.w(tag, msg, throwable);
		}
	}
}
