/*
 * Callbacks that SpinAdapter forwards, one per SDK event. pos names the icon, interactive or
 * offer-wall placement the event concerns, and failure callbacks also carry the SDK Error.
 */
package zalbeLio;

import com.spin.ok.gp.utils.Error;

public interface SpinEventListener {
    void onInitSuccess();
    void onInitFailed(Error error);
    void onIconReady(String pos);
    void onIconLoadFailed(String pos, Error error);
    void onIconShowFailed(String pos, Error error);
    void onIconClick(String pos);
    void onInteractiveOpen(String pos);
    void onInteractiveOpenFailed(String pos, Error error);
    void onInteractiveClose(String pos);
    void onOfferWallOpen(String pos);
    void onOfferWallOpenFailed(String pos, Error error);
    void onOfferWallClose(String pos);
}
