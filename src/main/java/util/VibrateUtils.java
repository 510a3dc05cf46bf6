/*
 * Wraps the system vibrator with a version check: API 26 and later get a VibrationEffect, and
 * older devices get the legacy calls.
 */
package util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * The game's vibrations on the device's vibrator: one shot, a waveform given as a pattern string of
 * comma-separated milliseconds (off, on, off, ...), and cancel.
 */
public class VibrateUtils {

    private static Vibrator vibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void vibrateOneShot(Context context, int millis, int amplitude) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator(context).vibrate(VibrationEffect.createOneShot(millis, amplitude));
        } else {
            // Before API 26 there is no amplitude control, so the amplitude argument is dropped
            // here.
            vibrator(context).vibrate(millis);
        }
    }

    /** repeat: the index in the pattern to repeat from, or -1 for once */
    public static void vibrateWaveform(Context context, String pattern, int repeat) {
        // Example: "0, 200, 100, 300" becomes waits and buzzes of 0, 200, 100 and 300 ms; each
        // part is trimmed, and an empty or non-numeric part throws NumberFormatException before
        // anything vibrates.
        String[] parts = pattern.split(",");
        long[] timings = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            timings[i] = Long.parseLong(parts[i].trim());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator(context).vibrate(VibrationEffect.createWaveform(timings, repeat));
        } else {
            vibrator(context).vibrate(timings, repeat);
        }
    }

    public static void cancel(Context context) {
        vibrator(context).cancel();
    }
}
