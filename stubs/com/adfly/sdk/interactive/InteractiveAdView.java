// Stand-in for AdFly's interactive (icon) ad view (com.adfly.sdk.interactive.InteractiveAdView): showAd sizes the
// view for the given unit.
package com.adfly.sdk.interactive;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class InteractiveAdView extends FrameLayout {
    private String unitId;

    public InteractiveAdView(Activity activity) {
        super(activity);
    }

    /**
     * Loads no ad here, unlike the real view; it only resizes.
     */
    public void showAd(int width, int height, boolean fullScreen, String unitId) {
        this.unitId = unitId;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }
}
