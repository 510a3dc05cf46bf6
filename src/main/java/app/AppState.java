package app;

import android.content.Context;

/**
 * Where a purchase was started from, and the context revenue is reported with.
 */
public class AppState {
    public static String source;
    public static Context context;
}
