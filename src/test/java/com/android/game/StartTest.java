package com.android.game;

import static org.junit.Assert.assertSame;

import android.app.Application;

import com.appsflyer.valriRix_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * README's start command: launches the game's Activity under Robolectric, the Android host here,
 * and prints what the program's start gave back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("start: application " + app.getClass().getName());
        System.out.println("start: activity " + activity.getClass().getName() + " resumed");
        System.out.println("start: context holder " + valriRix_2.BelteTec());
        assertSame(app, valriRix_2.BelteTec());
    }
}
