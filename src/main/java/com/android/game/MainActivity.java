package com.android.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import action.ActionEvent;
import billing.BillingManager;
import event.EventBus;
import event.EventType;
import ads.AdManager;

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
        BillingManager.getInstance().register(this);
        EventBus.getInstance().post(EventType.ACTION, ActionEvent.Action.LOAD_CONFIG);
        AdManager.getInstance().setup(this, container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BillingManager.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BillingManager.getInstance().onPause(this);
    }
}
