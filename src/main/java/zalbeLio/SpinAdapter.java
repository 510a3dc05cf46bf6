/*
 * Wraps the OkSpin SDK in one process-wide instance that the app drives through static
 * getInstance. init with the Application starts the SDK once and registers one SDK listener. That
 * listener marks the adapter initialized on success, logs several events, reports icon clicks and
 * interactive opens to EventLogger, and forwards every callback to the SpinEventListener given to
 * setListener. init with an Activity records the host screen. showIcon then places cached icon
 * views on a transparent overlay in that activity, and removeIcon detaches them. loadIcon and
 * showIcon do nothing until onInitSuccess has fired, so the order is: init with the app, init with
 * the activity, wait for success, then load and show.
 */
package zalbeLio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.spin.ok.gp.OkSpin;
import com.spin.ok.gp.utils.Error;

import almeVo.EventLogger;

import java.util.HashMap;
import java.util.Map;

public class SpinAdapter {

    /**
     * Log tag shared by every Log.v and logDebug call in this class.
     */
    private static String TAG = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SpinAdapter instance = null;

    /**
     * Set from the app's debuggable flag in init; it gates only logDebug, while the direct Log.v
     * calls log regardless.
     */
    private boolean debugEnabled = false;
    /**
     * Becomes true only in onInitSuccess and is never reset; loadIcon and showIcon return early
     * while it is false.
     */
    private boolean initialized = false;
    private SpinEventListener listener = null;
    private Activity mActivity = null;
    /**
     * Overlay that holds icon views, created lazily by showIcon and dropped when init receives a
     * different activity.
     */
    private FrameLayout container = null;
    /**
     * Last name passed to loadIcon.
     */
    private String currentIconName = "";
    /**
     * Icon views keyed by name, so each name asks OkSpin.showIcon for a view only once until
     * removeIcon drops the entry.
     */
    private Map<String, View> iconViews = new HashMap<>();

    private SpinAdapter() {}

    public static SpinAdapter getInstance() {
        if (null == instance) {
            instance = new SpinAdapter();
        }
        return instance;
    }

    private void logDebug(String tag, String msg) {
        if (debugEnabled) {
            Log.v(tag, msg);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 7dp at density 1.5 gives 10.5 +
     * 0.5 = 11.0, so 11.
     */
    private int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * True when the app was built with the debuggable flag set.
     */
    private boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * True only if an active network exists and is available, and then either (API 21+) some
     * non-VPN network is CONNECTED or (older) any network reports connected; any exception yields
     * false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            if (connectivity == null) return false;
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) return false;
            if (!info.isAvailable()) return false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = connectivity.getAllNetworks();
                for (Network network : networks) {
                    NetworkInfo networkInfo = connectivity.getNetworkInfo(network);
                    // VPN networks are skipped, so a VPN alone does not count as connectivity.
                    if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_VPN && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            } else {
                NetworkInfo[] infoArr = connectivity.getAllNetworkInfo();
                if (infoArr == null) return false;
                for (NetworkInfo networkInfo : infoArr) {
                    if (networkInfo.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Failures fall through to the final false instead of propagating.
            e.printStackTrace();
        }
        return false;
    }

    private Activity getActivity() {
        return mActivity;
    }

    public void init(Application context, String adId) {
        // A null or empty adId (TextUtils.isEmpty treats null as empty) or one equal to the
        // decoded constant leaves all state untouched, including debugEnabled.
        if (TextUtils.isEmpty(adId) || TextUtils.equals(adId, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""))) return;

        debugEnabled = isDebug(context);
        // When the SDK already reports init, the method returns before setListener, so repeated
        // calls register no second SDK listener.
        if (!OkSpin.isInit()) {
            //Begin init Ad SDK
            OkSpin.initSDK(adId);
        } else {
            return;
        }

        // Each callback reads the listener field when it fires, so setListener may be called
        // before or after init, and a null listener just skips forwarding.
        OkSpin.setListener(new OkSpin.SpinListener() {
            @Override
            public void onInitSuccess() {
                Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                // Set before forwarding, so a listener's onInitSuccess can call loadIcon or
                // showIcon right away.
                initialized = true;
                if (listener != null) {
                    listener.onInitSuccess();
                }
            }

            @Override
            public void onInitFailed(Error error) {
                Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + error.getMsg());
                if (listener != null) {
                    listener.onInitFailed(error);
                }
            }

            @Override
            public void onIconReady(String iconName) {
                Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + iconName);
                if (listener != null) {
                    listener.onIconReady(iconName);
                }
            }

            @Override
            public void onIconLoadFailed(String iconName, Error error) {
                Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + error.getMsg() + iconName);
                if (listener != null) {
                    listener.onIconLoadFailed(iconName, error);
                }
            }

            @Override
            public void onIconShowFailed(String iconName, Error error) {
                Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + error.getMsg() + iconName);
                if (listener != null) {
                    listener.onIconShowFailed(iconName, error);
                }
            }

            @Override
            public void onIconClick(String iconName) {
                Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                // The click is reported with value 0.0, empty first sub key and value, and the
                // icon name as both label and second sub value.
                reportEvent(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), iconName, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), iconName);
                if (listener != null) {
                    listener.onIconClick(iconName);
                }
            }

            @Override
            public void onInteractiveOpen(String interactiveName) {
                logDebug(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                // Same report shape as an icon click, with the interactive name in both label and
                // second sub value.
                reportEvent(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), interactiveName, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), interactiveName);
                if (listener != null) {
                    listener.onInteractiveOpen(interactiveName);
                }
            }

            @Override
            public void onInteractiveOpenFailed(String interactiveName, Error error) {
                logDebug(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                if (listener != null) {
                    listener.onInteractiveOpenFailed(interactiveName, error);
                }
            }

            @Override
            public void onInteractiveClose(String interactiveName) {
                // Close and offer-wall callbacks are only forwarded, with no logging or reporting.
                if (listener != null) {
                    listener.onInteractiveClose(interactiveName);
                }
            }

            @Override
            public void onOfferWallOpen(String pos) {
                if (listener != null) {
                    listener.onOfferWallOpen(pos);
                }
            }

            @Override
            public void onOfferWallOpenFailed(String pos, Error error) {
                if (listener != null) {
                    listener.onOfferWallOpenFailed(pos, error);
                }
            }

            @Override
            public void onOfferWallClose(String pos) {
                if (listener != null) {
                    listener.onOfferWallClose(pos);
                }
            }
        });
    }

    public void init(Activity activity) {
        // Switching to a different activity empties and drops the old overlay so showIcon builds
        // one in the new activity. Cached views stay in iconViews; removeAllViews detaches them,
        // so showIcon re-adds each to the new overlay.
        if (container != null && mActivity != activity) {
            container.removeAllViews();
            container = null;
        }
        mActivity = activity;
    }

    public void setListener(SpinEventListener listener) {
        this.listener = listener;
    }

    public void loadIcon(String iconName) {
        if (!initialized) {
            return;
        }
        // Ignored without any callback before init success.
        currentIconName = iconName;
        Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + iconName);
        OkSpin.loadIcon(iconName);
    }

    public boolean isIconReady(String iconName) {
        // Passes straight to the SDK with no initialized check.
        return OkSpin.isIconReady(iconName);
    }

    /**
     * w and h apply only when a view is first added; x and y are raw pixels applied on every call.
     * Without init or an activity it returns silently, and exceptions are printed, not thrown.
     */
    public void showIcon(String iconName, int w, int h, int x, int y) {
        if (!initialized) {
            return;
        }
        Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + iconName);
        try {
            if (getActivity() == null) return;
            if (container == null) {
                // Transparent, full-size overlay added over the activity's existing content.
                container = new FrameLayout(getActivity());
                container.setBackgroundColor(Color.TRANSPARENT);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mActivity.addContentView(container, params);
            }

            View adView = iconViews.get(iconName);
            if (adView == null) {
                // Only a non-null view is cached, so a null result is requested again on the next
                // call.
                adView = OkSpin.showIcon(iconName);
                if (adView != null) {
                    iconViews.put(iconName, adView);
                }
            }
            if (adView != null) {
                // An attached view is only moved: showIcon("a",100,100,0,0) then
                // ("a",200,200,50,80) moves it to 50,80 but keeps it 100x100.
                if (adView.getParent() != null) {
                    adView.setX(x);
                    adView.setY(y);
                } else {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                    adView.setX(x);
                    adView.setY(y);
                    container.addView(adView, params);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs no init; dropping the cache entry makes the next showIcon ask the SDK for a fresh
     * view.
     */
    public void removeIcon(String iconName) {
        Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + iconName);
        try {
            View adView = iconViews.remove(iconName);

            // Detaches the view from whatever parent holds it, not only the overlay.
            if (adView != null && adView.getParent() != null) {
                ((ViewGroup)adView.getParent()).removeView(adView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isInteractiveReady(String interactiveName) {
        // Like openInteractive below, delegates to the SDK without checking initialized.
        return OkSpin.isInteractiveReady(interactiveName);
    }

    public void openInteractive(String interactiveName) {
        OkSpin.openInteractive(interactiveName);
    }

    private void reportEvent(String category, String action, String label, String account, String osn, double value, String subKey1, String subValue1, String subKey2, String subValue2) {
        // Passes all ten arguments to EventLogger.logValue in the same order.
        EventLogger.logValue(category, action, label, account, osn, value, subKey1, subValue1, subKey2, subValue2);
    }

}
