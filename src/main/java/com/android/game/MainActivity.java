package com.android.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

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
        AdManager.getInstance().setup(this, container);
    }
}
