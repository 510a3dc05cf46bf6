// Stand-in for the OkSpin SDK (com.spin.ok.gp.OkSpin): starts with a key; icons load once started and show as a
// view (a tap is a click that opens the interactive ad); interactive ads are ready once started.
package com.spin.ok.gp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.spin.ok.gp.utils.Error;

import java.util.HashSet;
import java.util.Set;

public class OkSpin {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> READY_ICONS = new HashSet<>();
    private static boolean init;
    private static SpinListener listener;

    public interface SpinListener {
        void onInitSuccess();

        void onInitFailed(Error error);

        void onIconReady(String iconName);

        void onIconLoadFailed(String iconName, Error error);

        void onIconShowFailed(String iconName, Error error);

        void onIconClick(String iconName);

        void onInteractiveOpen(String interactiveName);

        void onInteractiveOpenFailed(String interactiveName, Error error);

        void onInteractiveClose(String interactiveName);

        void onOfferWallOpen(String pos);

        void onOfferWallOpenFailed(String pos, Error error);

        void onOfferWallClose(String pos);
    }

    public static boolean isInit() {
        return init;
    }

    public static void initSDK(String key) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Always succeeds here, whatever the key, so onInitFailed is never called.
                init = true;
                listener.onInitSuccess();
            }
        });
    }

    public static void setListener(SpinListener spinListener) {
        listener = spinListener;
    }

    public static void loadIcon(final String iconName) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Every icon becomes ready here, with no network load.
                READY_ICONS.add(iconName);
                listener.onIconReady(iconName);
            }
        });
    }

    public static boolean isIconReady(String iconName) {
        return READY_ICONS.contains(iconName);
    }

    public static View showIcon(final String iconName) {
        if (!isIconReady(iconName)) {
            listener.onIconShowFailed(iconName, new Error("icon not ready"));
            return null;
        }
        View icon = new View(app());
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onIconClick(iconName);
                openInteractive(iconName);
            }
        });
        return icon;
    }

    public static boolean isInteractiveReady(String interactiveName) {
        return init;
    }

    public static void openInteractive(final String interactiveName) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (init) {
                    listener.onInteractiveOpen(interactiveName);
                } else {
                    listener.onInteractiveOpenFailed(interactiveName, new Error("not started"));
                }
            }
        });
    }

    private static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
