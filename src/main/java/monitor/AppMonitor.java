/*
 * Registers for every activity's lifecycle and turns pauses and resumes into SdkManager tracking
 * calls. init registers the callbacks and starts tracking. A pause sets the shared flag and stops
 * tracking. The next resume first reports the time away and then tracks the resume. The flag
 * covers all activities, so moving from activity A to activity B (A paused, then B resumed) also
 * counts as a time away.
 */
package monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import sdk.SdkManager;

/**
 * Watches the app's activities for sdk.SdkManager's tracking events: the launch is timed from init to the first
 * resume, each time away from a pause to the next resume.
 */
public class AppMonitor implements Application.ActivityLifecycleCallbacks {

    private static final AppMonitor INSTANCE = new AppMonitor();

    private boolean paused;

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        SdkManager.getInstance().onStartTracking();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The first resume after init finds the flag false and reports no duration; it only calls
        // trackResume.
        if (paused) {
            paused = false;
            SdkManager.getInstance().reportDuration();
        }
        SdkManager.getInstance().trackResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Set before onStopTracking, so the next resume from any activity reports the time away.
        paused = true;
        SdkManager.getInstance().onStopTracking();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
