/*
 * Process-wide singleton that keeps the current game Activity and relays Activity lifecycle calls
 * to the ad and SDK managers. The start method hands over the callback delegate, the activity and
 * the banner container. The lifecycle methods forward to SdkManager and toggle
 * AppGlobals.gameInForeground on resume and pause. On the first resume they also attach AdManager
 * to the content view.
 */
package core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.AdManager;
import ads.BannerManager;
import callbacks.AdCallback;
import callbacks.CallbackDispatcher;
import codec.StringDecoder;
import sdk.SdkManager;

import com.appsflyer.AppGlobals;

public class ActivityHolder {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ActivityHolder INSTANCE = new ActivityHolder();
    public boolean started = false;
    private boolean viewInitialized = false;
    public Activity activity = null;
    public boolean flagPending = false;

    public interface Callback {
        void onResult(String str, String str2);
    }

    private ActivityHolder() {
    }

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * Stores the activity and marks the holder started; banner setup uses the container passed
     * here, not the content view used on resume.
     */
    public void start(Activity activity, AdCallback callback, ViewGroup container) {
        CallbackDispatcher.getInstance().setDelegate(callback);
        this.activity = activity;
        this.started = true;
        BannerManager.getInstance().init(activity, container);
    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        SdkManager.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    public void onActivityStarted(@NonNull Activity activity) {
    }

    public void onActivityResumed(@NonNull Activity activity) {
        AppGlobals.gameInForeground = true;
        Log.v(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + activity.getClass().getSimpleName());
        // The content view is set up only on the first resume
        if (!this.viewInitialized) {
            // A setup failure is only printed; the flag below is still set, so setup is not
            // attempted again on later resumes.
            try {
                AdManager.getInstance().setup(activity, activity.getWindow().getDecorView().findViewById(android.R.id.content));
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.viewInitialized = true;
        }
        // The SDK is notified on every resume, after the one-time setup.
        SdkManager.getInstance().onActivityResumed(activity);
    }

    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onActivityPaused(@NonNull Activity activity) {
        // The foreground flag is cleared before the SDK hears about the pause.
        AppGlobals.gameInForeground = false;
        SdkManager.getInstance().onActivityPaused(activity);
    }

    public void onActivityStopped(@NonNull Activity activity) {
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        SdkManager.getInstance().onActivityDestroyed(activity);
    }
}
