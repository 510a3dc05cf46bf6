// Part of the AppLovin MAX stand-in: what MaxInterstitialAd and MaxRewardedAd share. An ad loads when the device
// is online; shown, it covers the Activity in a full-screen window (a tap is a click) for DURATION_MS, then
// closes and must load again.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd {
    static final long DURATION_MS = 5000;

    final String adUnitId;
    final Activity activity;
    final Handler main = new Handler(Looper.getMainLooper());
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean loaded;

    FullscreenAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    /** Whether the device is online, as the running app sees it. */
    static boolean online() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            NetworkInfo info = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return loaded;
    }

    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Only network state decides the load here; MAX loads from its ad networks and can
                // also fail with no fill.
                if (online()) {
                    loaded = true;
                    listener.onAdLoaded(new MaxAd(adUnitId, null));
                } else {
                    listener.onAdLoadFailed(adUnitId, new MaxError("no network"));
                }
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        final MaxAd ad = new MaxAd(adUnitId, placement);
        if (!loaded) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdDisplayFailed(ad, new MaxError("not ready"));
                }
            });
            return;
        }
        loaded = false;
        final Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = new View(activity);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(ad);
            }
        });
        screen.setContentView(content);
        screen.show();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(ad);
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
            }
        });
        // A real MAX ad stays up until the user closes it, rather than for a fixed time.
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                screen.dismiss();
                onEnd(ad);
                listener.onAdHidden(ad);
            }
        }, DURATION_MS);
    }

    void onEnd(MaxAd ad) {
    }
}
