/*
 * Process-wide singleton that shows FlatAds interactive ad views at given pixel positions over the
 * current Activity and relays their events to one AdCallback. initialize starts the SDK and sets
 * the initialized flag only from the SDK's success callback, so show and removeAd do nothing until
 * that has fired. init records the Activity to draw into; switching Activity drops the overlay
 * container and cached views. show lazily adds a full-screen transparent FrameLayout to the
 * Activity, creates and caches one InteractiveView per placement id, and either moves a view
 * already attached or attaches and loads it. removeAd detaches a cached view but keeps it cached.
 */
package privitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flatads.sdk.FlatAdSDK;
import com.flatads.sdk.callback.InitListener;
import com.flatads.sdk.callback.InteractiveAdListener;
import com.flatads.sdk.statics.ErrorCode;
import com.flatads.sdk.ui.view.InteractiveView;

import almeVo.EventLogger;
import decoder.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class FlatAdsManager{

    /**
     * Tag for the Log.v calls below; those calls log whatever the debug flag says, since only
     * debugLog checks it.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Created lazily by getInstance without locking.
     */
    private static FlatAdsManager instance = null;

    private Context mContext;

    /**
     * Set only from the SDK's onSuccess and never reset, so after a failure initialize can try
     * again, but after success later calls return early.
     */
    private boolean initialized = false;
    /**
     * Refreshed from the application's debuggable flag on each initialize call; read only by
     * debugLog.
     */
    private boolean debug = false;

    private Activity mActivity = null;

    /**
     * One view per placement id; stays null until an initialize call passes the argument checks,
     * and is cleared by init when the Activity changes.
     */
    private Map<String, InteractiveView> interactiveViews = null;

    private FlatAdsManager(){

    }

    public static FlatAdsManager getInstance() {
        if (null == instance) {
            instance = new FlatAdsManager();
        }
        return instance;
    }

    private void debugLog(String tag, String msg)
    {
        if (this.debug)
        {
            Log.v(tag, msg);
        }
    }

    private boolean isDebug(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the application info flags, which is set for debuggable
        // builds.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private Activity getActivity(){
        return mActivity;
    }

    public void initialize(final Application ctx, String appId, String publicKey) {
        // The context and debug flag are stored on every call, including calls that return early
        // below.
        this.mContext = ctx;

        this.debug = isDebug(ctx);

        if (initialized) return;

        // A missing app id or public key leaves the SDK uninitialized and the view cache null.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(publicKey)) return;
        // One specific app id value also stops initialization here.
        if (TextUtils.equals(appId, StringDecoder.decode(new byte[]{}, ""))) return;

        if (interactiveViews == null){
            interactiveViews = new HashMap<>();
        }

        // Success is reported asynchronously; until onSuccess runs, initialized stays false and
        // show and removeAd return at once.
        FlatAdSDK.initialize(ctx, appId, publicKey, new InitListener(){
            @Override
            public void onSuccess(){
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

                initialized = true;
            }

            @Override
            public void onFailure(int code, String msg){
                // Failure is only logged; initialized stays false, so a later initialize call will
                // call the SDK again.
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + code + " " + msg);
            }
        });
    }

    public void init(Activity activity){
        // Cached views and the container were built for the previous Activity, so they are dropped
        // when a different Activity arrives; passing the same Activity keeps them.
        if (this.mActivity != activity && interactiveViews != null) {
            container = null;
            interactiveViews.clear();
        }
        this.mActivity = activity;
    }

    /**
     * One callback shared by all placements; the view listeners read it at each event, so
     * replacing it also redirects events from views already created.
     */
    private AdCallback callback;

    public void setCallback(AdCallback callback){
        this.callback = callback;
    }

    /**
     * Full-screen transparent overlay holding every ad view; created on the first show for an
     * Activity and reset to null by init when the Activity changes.
     */
    private FrameLayout container = null;
    
    public void show(final String placementId, int width, int height, int x, int y){
        // Nothing is shown without an Activity from init or before the SDK has reported success.
        if (getActivity() == null) return;

        if (!initialized) return;

        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);

        try
        {
            // The overlay fills the content area, so the x and y passed to show are offsets from
            // its top-left corner.
            if (container == null) {
                container = new FrameLayout(getActivity());
                container.setBackgroundColor(Color.TRANSPARENT);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mActivity.addContentView(container, params);
            }

            // The listener below closes over placementId, so each cached view reports the id it
            // was created for.
            InteractiveView interactiveView = interactiveViews.get(placementId);
            if (interactiveView == null){
                interactiveView = new InteractiveView(getActivity());

                interactiveViews.put(placementId, interactiveView);

                interactiveView.setAdUnitId(placementId);
                interactiveView.setAdListener(new InteractiveAdListener(){
                    public void onAdLoadSuc(){
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

                        if (callback != null) callback.onAdLoaded(placementId);
                    }

                    public void onAdLoadFail(ErrorCode errorCode){
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + errorCode.getMsg());

                        if (callback != null) callback.onAdLoadFailed(errorCode, placementId);
                    }

                    public void onAdExposure(){
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                        if (callback != null) callback.onAdExposure(placementId);
                    }

                    public void onAdClick(){
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

                        // Each click is logged to EventLogger twice with identical arguments, a
                        // value of 0.0, and the placement id as both label and last value.
                        report(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), placementId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), placementId);
                        report(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), placementId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), placementId);

                        if (callback != null) callback.onAdClick(placementId);
                    }

                    public void onAdClose(){
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

                        if (callback != null) callback.onAdClose(placementId);
                    }
                });
            }

            // A view still attached is only moved; its size and its loaded ad stay as they were,
            // so a new width or height applies only after removeAd.
            if (interactiveView.getParent() != null) {
                interactiveView.setX(x);
                interactiveView.setY(y);
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                interactiveView.setX(x);
                interactiveView.setY(y);
                // After removeAd, the next show reattaches the cached view with the new size and
                // calls loadAd again.
                container.addView(interactiveView, params);

                interactiveView.loadAd();
            }
        }
        catch (Exception e)
        {
            // Any exception while building, attaching or loading the view is printed and
            // swallowed, so show gives the caller no sign of failure.
            e.printStackTrace();
        }
    }

    public void removeAd(String placementId){
        // Logged before the initialized check, so calls made before SDK success still appear in
        // the log.
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);

        if (!initialized) return;

        try
        {
            View view = interactiveViews.get(placementId);
            // Unknown placements and views already detached are ignored; a detached view stays
            // cached so show can reattach it.
            if (view == null || view.getParent() == null) return;

            ((ViewGroup)view.getParent()).removeView(view);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Passes all ten arguments to EventLogger.logValue unchanged and in the same order.
     */
    private void report(String category, String action, String label, String account, String osn, double value, String subKey1, String subValue1, String subKey2, String subValue2) {
        EventLogger.logValue(category, action, label, account, osn, value, subKey1, subValue1, subKey2, subValue2);
    }

}
