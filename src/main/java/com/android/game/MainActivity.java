package com.android.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import action.ActionEvent;
import event.EventBus;
import event.EventType;
import ads.AdManager;
import sdk.SdkManager;

/**
 * The game's screen: hosts the game engine's view and hands itself to the parts that need an Activity.
 */
public class MainActivity extends Activity {

    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        SdkManager.getInstance().onActivityCreated(this, savedInstanceState);
        EventBus.getInstance().post(EventType.ACTION, ActionEvent.Action.LOAD_CONFIG);
        AdManager.getInstance().setup(this, container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.getInstance().onActivityPaused(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkManager.getInstance().onActivityDestroyed(this);
    }
}
