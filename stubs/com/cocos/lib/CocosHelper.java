// Stand-in for Cocos Creator's helper: work posted for the game thread runs on the main thread.
package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

public class CocosHelper {

    private static final Handler GAME_THREAD = new Handler(Looper.getMainLooper());

    public static void runOnGameThread(Runnable runnable) {
        // Main thread here, not the game thread.
        GAME_THREAD.post(runnable);
    }
}
