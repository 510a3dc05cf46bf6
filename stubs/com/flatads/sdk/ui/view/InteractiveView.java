// Stand-in for the FlatAds SDK's interactive (icon) ad view (com.flatads.sdk.ui.view.InteractiveView): it loads its
// unit, is exposed once loaded and on screen, a tap is a click, and taking it off screen closes it.
package com.flatads.sdk.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.flatads.sdk.callback.InteractiveAdListener;

public class InteractiveView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private InteractiveAdListener listener;
    private boolean loaded;

    public InteractiveView(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded) {
                    listener.onAdClick();
                }
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InteractiveAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Always succeeds here, whatever the unit id, so onAdLoadFail is never called.
                loaded = true;
                listener.onAdLoadSuc();
                if (isAttachedToWindow()) {
                    listener.onAdExposure();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loaded) {
            listener.onAdClose();
        }
    }
}
