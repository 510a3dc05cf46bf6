/*
 * The single screen. It places the engine's view in a FrameLayout, registers itself where other
 * parts look for the current Activity, connects MessageBridge to the engine's JS callback and
 * forwards its lifecycle events to SdkManager.
 */
package com.android.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import ads.AdManager;
import bridge.MessageBridge;
import core.ActivityHolder;
import layaair.game.browser.ExportJavaFunction;
import layaair.game.browser.GameView;
import sdk.SdkManager;

/**
 * The game's screen: hosts the game engine's view and hands itself to the parts that need an Activity.
 */
public class MainActivity extends Activity {

    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is kept in a field because AdManager.setup gets it below, together with
        // the game view it holds.
        container = new FrameLayout(this);
        setContentView(container);
        // the LayaAir game: once ready it calls NativeBridge.init, which starts the SDK (its config load)
        container.addView(new GameView(this));
        // Stored before the SDK and ad setup below, so they can find the Activity through
        // ActivityHolder.
        ActivityHolder.getInstance().activity = this;
        // ad events reach the game's JS by the engine's answer path, under MessageBridge and the event's name
        MessageBridge.setReceiver((name, json) -> ExportJavaFunction.CallBackToJS(MessageBridge.class, name, json));
        // Receives the saved state too, which is null on a fresh start.
        SdkManager.getInstance().onActivityCreated(this, savedInstanceState);
        // Runs last, after the view, holder and bridge are all in place.
        AdManager.getInstance().setup(this, container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback calls super first and then tells SdkManager.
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
        // Destroy reaches SdkManager too, but ActivityHolder keeps its reference to this Activity.
        SdkManager.getInstance().onActivityDestroyed(this);
    }
}
