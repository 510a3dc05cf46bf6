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
import java.util.ArrayList;
import java.util.List;

import bridge.MessageBridge;

/** The game's side in ad tests: its screen started from the program's start, and the messages its JS receives. */
class Game {
    final List<String> messages = new ArrayList<>();
    MainActivity activity;
    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    private final NetworkInfo network = connectivity.getActiveNetworkInfo();

    Game() {
        // what the NativeBridge issue connects to LayaAir
        MessageBridge.setReceiver((name, json) -> messages.add(name + " " + json));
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
        shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    boolean got(String name, String id) {
        return messages.contains(name + " {\"id\":\"" + id + "\"}");
    }
}
