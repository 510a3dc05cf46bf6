// Stand-in for AppLovin MAX's banner view (com.applovin.mediation.ads.MaxAdView). It loads when the device is
// online; a loaded banner is displayed while it is on screen and hidden when taken off; a tap is a click; once destroyed it reports nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean loaded;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded) {
                    listener.onAdClicked(new MaxAd(MaxAdView.this.adUnitId, null));
                }
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (FullscreenAd.online()) {
                    loaded = true;
                    listener.onAdLoaded(new MaxAd(adUnitId, null));
                    if (isAttachedToWindow()) {
                        displayed();
                    }
                } else {
                    listener.onAdLoadFailed(adUnitId, new MaxError("no network"));
                }
            }
        });
    }

    public void startAutoRefresh() {
        // Stored but never read in this stub, so nothing refreshes; a real MAX banner reloads on a
        // timer while auto-refresh is on.
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void destroy() {
        loaded = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    displayed();
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loaded) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdHidden(new MaxAd(adUnitId, null));
                }
            });
        }
    }

    private void displayed() {
        MaxAd ad = new MaxAd(adUnitId, null);
        listener.onAdDisplayed(ad);
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }
}
