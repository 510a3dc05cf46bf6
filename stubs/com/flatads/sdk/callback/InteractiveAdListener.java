// Stand-in for the FlatAds SDK's interactive ad listener (com.flatads.sdk.callback.InteractiveAdListener).
package com.flatads.sdk.callback;

import com.flatads.sdk.statics.ErrorCode;

public interface InteractiveAdListener {
    void onAdLoadSuc();

    void onAdLoadFail(ErrorCode errorCode);

    void onAdExposure();

    void onAdClick();

    void onAdClose();
}
