/*
 * Saves one int under a key in a private preferences file named after this class's full name; with
 * flush it commits synchronously, otherwise apply writes in the background.
 */
package state;

import android.content.SharedPreferences;

import com.appsflyer.AppGlobals;

/**
 * Marks of how far a purchase has gone, kept in the app's preferences; flush writes them at once.
 */
public class StateStore {

    public static void set(String key, int value, boolean flush) {
        SharedPreferences.Editor editor = AppGlobals.getAppContext()
                .getSharedPreferences(StateStore.class.getName(), 0).edit().putInt(key, value);
        if (flush) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
