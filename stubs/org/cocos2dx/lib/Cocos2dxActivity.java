// Stand-in for the Cocos2d-x engine's Activity: work posted for the GL thread runs on this Activity's thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        // Runs on the UI thread here, not Cocos2d-x's GL thread.
        runOnUiThread(runnable);
    }
}
