/*
 * Keeps one process-wide Context in a static field. getContext returns null until init is called.
 */
package MileRa;

import android.content.Context;

/**
 * 保存全局上下文
 */
public class ContextHolder {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void init(Context context) {
        ContextHolder.context = context;
    }
}
