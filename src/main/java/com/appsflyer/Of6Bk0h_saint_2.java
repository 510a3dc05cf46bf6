package com.appsflyer;

import android.util.Log;

public class Of6Bk0h_saint_2 {
	private static boolean ovkMrBr_saint = false;

	public static void setIsDebug(boolean isDebug) {
		ovkMrBr_saint = isDebug;
	}

	public static boolean getDebug() {
		return ovkMrBr_saint;
	}

	public static void d(String tag, String msg) {
		if (ovkMrBr_saint) {
			Log.d(tag, msg);
		}
	}

	public static void d(String tag, String msg, Throwable throwable) {
		if (ovkMrBr_saint) {
			Log.d(tag, msg, throwable);
		}
	}

	public static void e(String tag, String msg) {
		if (ovkMrBr_saint) {
			Log.e(tag, msg);
		}
	}

	public static void e(String tag, String msg, Throwable throwable) {
		if (ovkMrBr_saint) {
			Log.e(tag, msg, throwable);
		}
	}

	public static void i(String tag, String msg) {
		if (ovkMrBr_saint) {
			Log.i(tag, msg);
		}
	}

	public static void i(String tag, String msg, Throwable throwable) {
		if (ovkMrBr_saint) {
			Log.i(tag, msg, throwable);
		}
	}

	public static void v(String tag, String msg) {
		if (ovkMrBr_saint) {
			Log.v(tag, msg);
		}
	}

	public static void v(String tag, String msg, Throwable throwable) {
		if (ovkMrBr_saint) {
			Log.v(tag, msg, throwable);
		}
	}

	public static void w(String tag, String msg) {
		if (ovkMrBr_saint) {
			Log.w(tag, msg);
		}
	}

	public static void w(String tag, Throwable throwable) {
		if (ovkMrBr_saint) {
			Log.w(tag, throwable);
		}
	}

	public static void w(String tag, String msg, Throwable throwable) {
		if (ovkMrBr_saint) {
			Log.w(tag, msg, throwable);
		}
	}
}
