/*
 * Interleaves the Robolectric main looper with real threads: each turn advances the looper clock
 * by 10 ms and runs what is due, then sleeps 10 ms so the server threads can answer.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper, its clock on by 10 ms a turn, while the server stand-in answers on its own threads. */
public class MainLooper {

    public static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep();
        }
    }

    /**
     * Checks the condition after each turn, for up to 500 turns (about 5 s of looper clock), then
     * fails with "timed out".
     */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        }
        throw new AssertionError("timed out");
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
