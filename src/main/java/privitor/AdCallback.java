/*
 * Interface through which FlatAdsManager reports each ad view's load, load failure, exposure,
 * click and close, each tagged with its placement id.
 */
package privitor;

import com.flatads.sdk.statics.ErrorCode;

public interface AdCallback {
    void onAdLoaded(String placementId);

    void onAdLoadFailed(ErrorCode code, String placementId);

    void onAdExposure(String placementId);

    void onAdClick(String placementId);

    void onAdClose(String placementId);
}
