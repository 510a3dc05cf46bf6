/*
 * Runs the program's start: a local OrderServer serves the game's server calls, MainActivity is
 * built and resumed under Robolectric, and the test prints what the start produced. It then waits
 * for the game's init to mark the game started and for the server's timestamp to arrive, and calls
 * a fixed list of bridge methods by name, as the game's JS does, printing the CallBackToJS calls
 * each one made. The order matters: the server address must be set before the activity is built,
 * and the time answers are only meaningful once the timestamp is stored.
 */
package com.android.game;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.appsflyer.AppGlobals;
import com.appsflyer.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import core.ActivityHolder;
import manager.DataManager;
import server.OrderServer;
import testutil.MainLooper;
import layaair.game.browser.ExportJavaFunction;
import layaair.game.browser.GameView;

/**
 * README's start command: launches the game's Activity under Robolectric, the Android host here,
 * and prints what the program's start gave back and the game's first calls with their answers.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launch() throws Exception {
        // the game's server: the local stand-in, its address set as whoever runs the program sets it
        OrderServer server = new OrderServer();
        // The update response carries the current time and a country, so the timestamp wait below
        // can finish.
        server.update.put("timestamp", System.currentTimeMillis()).put("country", "DE");
        GameServer.baseUrls = new String[]{server.url()};
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("start: application " + app.getClass().getName());
        System.out.println("start: activity " + activity.getClass().getName() + " resumed");
        System.out.println("start: context holder " + AppGlobals.getAppContext());
        // The global application context is the same object as Robolectric's application.
        assertSame(app, AppGlobals.getAppContext());

        // the LayaAir stand-in, on screen, has called NativeBridge.init; 10 ms on, the SDK starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        System.out.println("game: NativeBridge.init(sessionId) -> game ready " + ActivityHolder.getInstance().started);
        assertTrue(ActivityHolder.getInstance().started);
        // Polls until the server's timestamp has been stored, so the time-dependent answers below
        // come from the server.
        MainLooper.await(() -> DataManager.getInstance().getTimestamp() > 0);
        // the game's calls by name, as its JS makes them, each with the handle its answer comes back to
        for (String call : new String[]{"countryCodeCallback", "countryLanguageCodeCallback",
                "isNetworkAvailableCallback", "isBillingInitSuccessCallback", "serverTimeMillisLongCallback", "ipCountryCodeCallback",
                "hasInterstitialAdCallback level"}) {
            // A space separates an optional argument: "hasInterstitialAdCallback level" gives the
            // name and the argument "level".
            String[] parts = call.split(" ");
            // The handle "cb" always comes first, so the bridge's answer is addressed to it.
            Object[] args = parts.length == 1 ? new Object[]{"cb"} : new Object[]{"cb", parts[1]};
            // Cleared before each call so that the printed list shows only that call's callbacks.
            ExportJavaFunction.calls.clear();
            GameView.call(GameView.BRIDGE, parts[0], args);
            System.out.println("game: NativeBridge." + parts[0] + Arrays.toString(args) + " -> CallBackToJS"
                    + ExportJavaFunction.calls);
        }
        server.stop();
    }
}
