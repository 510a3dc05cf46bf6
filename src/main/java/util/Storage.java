/*
 * Reads and writes strings in a private preferences file named after this class's full name.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept between runs (pending purchases, consumed orders), in preferences of their own.
 * The encrypted flag is not applied: the program's ciphers cannot run with its hidden algorithm names.
 */
public class Storage {

    public static String read(Context context, String key, boolean encrypted) {
        // Gives null when the key was never written.
        return prefs(context).getString(key, null);
    }

    public static void write(Context context, String key, String value, boolean encrypted) {
        // commit blocks until the write is stored, so a read right after it sees the value.
        prefs(context).edit().putString(key, value).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Storage.class.getName(), Context.MODE_PRIVATE);
    }
}
