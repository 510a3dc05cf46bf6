/*
 * Runs the Cocos2dx host Activity under Robolectric and checks that engine callbacks and
 * rewarded-video events become scripts evaluated by the bridge only after the host has started.
 * CocosGame hands the holder itself, a Cocos2dx bridge and a view container in onCreate, then
 * forwards the created, resumed and paused callbacks, which also toggle the foreground flag and
 * Umeng's resume call. Both bridges record evaluated scripts in static lists that the tests clear.
 */
package EvviRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.appsflyer.AppGlobals;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import bridge.NativeBridge;
import callbacks.CallbackDispatcher;
import core.ActivityHolder;

@RunWith(RobolectricTestRunner.class)
public class CocosBridgeTest {

    /** The Cocos host's part, as in README's example. */
    public static class CocosGame extends Cocos2dxActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            setContentView(container);
            ActivityHolder.getInstance().start(this, new Cocos2dxJsBridge(), container);
            ActivityHolder.getInstance().onActivityCreated(this, savedInstanceState);
        }

        @Override
        protected void onResume() {
            super.onResume();
            ActivityHolder.getInstance().onActivityResumed(this);
        }

        @Override
        protected void onPause() {
            super.onPause();
            ActivityHolder.getInstance().onActivityPaused(this);
        }
    }

    @Test
    public void callbacksReachTheEngineOnceTheHostHasStarted() {
        // The recorded script lists are static and outlive each test, so they are emptied before
        // anything is asserted.
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        CocosJavascriptJavaBridge.evaluated.clear();
        // before the host starts, the bridge sends nothing
        ActivityHolder.getInstance().started = false;
        assertFalse(new Cocos2dxJsBridge().setUserId("early"));

        // setup drives the Activity through create, start and resume, which starts the holder and
        // reports the foreground.
        ActivityController<CocosGame> host = Robolectric.buildActivity(CocosGame.class).setup();
        assertTrue(AppGlobals.gameInForeground);
        assertTrue(MobclickAgent.calls.contains(Arrays.asList("onResume", host.get())));

        // the hidden function names are "", so each script is the value the code composed
        CallbackDispatcher.getInstance().setUserId("u-7");
        CallbackDispatcher.getInstance().setItems(Collections.emptyList());
        // The dispatcher's calls are checked only after the main looper has run its queued tasks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("u-7", "[]"), Cocos2dxJavascriptJavaBridge.evaluated);

        // the Creator bridge sends nothing while the Activity is not a Creator one
        assertFalse(new CocosJsBridge().setUserId("u-7"));
        assertTrue(CocosJavascriptJavaBridge.evaluated.isEmpty());

        // Pausing the host clears the foreground flag that setup had set.
        host.pause();
        assertFalse(AppGlobals.gameInForeground);
    }

    @Test
    public void aRewardedVideoShownFromTheGameReachesTheEngine() {
        Robolectric.buildActivity(CocosGame.class).setup();
        NativeBridge.init("s");
        // Lets the work that init schedules within 100 ms finish, then clears its scripts so only
        // the ad's scripts remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Cocos2dxJavascriptJavaBridge.evaluated.clear();

        // each script is the ad's id: opened when it shows, then rewarded and closed when it ends
        NativeBridge.showRewardedVideoAd("gems");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("gems"), Cocos2dxJavascriptJavaBridge.evaluated);
        // At 5000 ms the ad ends, adding the rewarded and closed scripts for three in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(Arrays.asList("gems", "gems", "gems"), Cocos2dxJavascriptJavaBridge.evaluated);
    }
}
