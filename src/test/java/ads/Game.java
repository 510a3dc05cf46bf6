/*
 * Test helper for the ad tests: it launches MainActivity, switches the network, advances the main
 * looper and matches the messages sent to the game's JS. messages aliases the static
 * ExportJavaFunction.calls list, so every Game shares it, and the constructor empties it.
 */
package ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.game.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import bridge.MessageBridge;
import layaair.game.browser.ExportJavaFunction;
import layaair.game.browser.GameView;

/** The game's side in ad tests: its screen started from the program's start, and the messages its JS receives. */
class Game {
    final List<List<Object>> messages = ExportJavaFunction.calls;
    MainActivity activity;
    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Kept from construction so that online(true) can put the original network back.
     */
    private final NetworkInfo network = connectivity.getActiveNetworkInfo();

    Game() {
        messages.clear();
    }

    Game launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return this;
    }

    ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    void online(boolean on) {
        // A null active network is how offline is set.
        shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A call of the game's JS to NativeBridge by name, with what it posts run. */
    Object js(String method, Object... args) {
        // Returns the call's immediate answer after running what it posted.
        Object answer = GameView.call(GameView.BRIDGE, method, args);
        idle(0);
        return answer;
    }

    boolean got(String name, String id) {
        // An exact entry match, so got("onBannerAdShown", "") looks for {"id":""} sent by
        // MessageBridge.
        return messages.contains(Arrays.asList(MessageBridge.class, name, "{\"id\":\"" + id + "\"}"));
    }
}
