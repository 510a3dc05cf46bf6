package core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import codec.StringDecoder;
import display.AdDisplay;
import lifecycle.ActivityTracker;
import setup.AdInitializer;

import com.appsflyer.valriRix_2;

public class ActivityHolder {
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

    public void start(Activity activity, TrackingCallback callback, ViewGroup container) {
        CallbackHub.getInstance().register(callback);
        this.activity = activity;
        this.started = true;
        AdDisplay.getInstance().init(activity, container);
    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        ActivityTracker.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    public void onActivityStarted(@NonNull Activity activity) {
    }

    public void onActivityResumed(@NonNull Activity activity) {
        valriRix_2.HnnDhfE_saint = true;
        Log.v(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + activity.getClass().getSimpleName());
        // The content view is set up only on the first resume
        if (!this.viewInitialized) {
            try {
                AdInitializer.getInstance().initialize(activity, (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.viewInitialized = true;
        }
        ActivityTracker.getInstance().onActivityResumed(activity);
    }

    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onActivityPaused(@NonNull Activity activity) {
        valriRix_2.HnnDhfE_saint = false;
        ActivityTracker.getInstance().onActivityPaused(activity);
    }

    public void onActivityStopped(@NonNull Activity activity) {
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        ActivityTracker.getInstance().onActivityDestroyed(activity);
    }
}
