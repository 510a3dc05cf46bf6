/*
 * Holds no state; the eager singleton only gives callers one shared instance.
 */
package analytics;

import com.appsflyer.AppGlobals;
import com.umeng.analytics.MobclickAgent;

import sdk.SdkManager;

/**
 * The game's own Umeng events: the event with its first label, and on the first launch, when asked, with its
 * second label too.
 */
public class CustomEventLogger {

    private static final CustomEventLogger INSTANCE = new CustomEventLogger();

    public static CustomEventLogger getInstance() {
        return INSTANCE;
    }

    public void log(String name, boolean beCountWhenFirst, String label, String firstLaunchLabel) {
        MobclickAgent.onEvent(AppGlobals.getAppContext(), name, label);
        // Because && short-circuits, checkFirstLaunch is only asked when beCountWhenFirst is true;
        // on a first launch the same event name is then sent twice, once for each label.
        if (beCountWhenFirst && SdkManager.getInstance().checkFirstLaunch()) {
            MobclickAgent.onEvent(AppGlobals.getAppContext(), name, firstLaunchLabel);
        }
    }
}
