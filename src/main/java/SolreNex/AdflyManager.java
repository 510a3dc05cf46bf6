/*
 * Wraps the AdFly SDK behind one lazily created instance that shows interactive ad views over an
 * Activity and drives a single rewarded video ad. The call order is initialize (stores the
 * application context and starts the SDK), then init with the current Activity, then showAd,
 * hideAd, isReady or showRewardedAd. Rewarded loading is guarded by the loading and showing flags
 * plus an 8 second timeout on the main-looper handler. SDK listener events are forwarded to the
 * one RewardCallback set through setCallback, and closing an ad triggers the next load.
 */
package SolreNex;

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
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdFlySdk;
import com.adfly.sdk.core.AdflyAd;
import com.adfly.sdk.core.SdkConfiguration;
import com.adfly.sdk.core.SdkInitializationListener;
import com.adfly.sdk.interactive.InteractiveAdView;
import com.adfly.sdk.rewardedvideo.RewardedVideoAd;
import com.adfly.sdk.rewardedvideo.RewardedVideoListener;

import almeVo.EventLogger;

import java.util.HashMap;
import java.util.Map;

public class AdflyManager {
    private static String TAG = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AdflyManager instance = null;
    private Context mContext = null;
    private RewardCallback callback = null;
    /**
     * Set only when the SDK reports that initialization finished; until then showAd, hideAd and
     * loadAd return without doing anything.
     */
    private boolean initialized = false;
    private boolean debug = false;

    /**
     * The single view used in single mode; it is replaced whenever a new container is built.
     */
    private InteractiveAdView interactiveView = null;
    /**
     * Maps an ad id to its own view in multi mode; it is rebuilt lazily after init switches
     * Activity.
     */
    private Map<String, InteractiveAdView> interactiveViews = null;
    /**
     * Chooses between one shared view (false) and one view per id (true); initialize sets it to
     * false.
     */
    private boolean multiMode = false;
    /**
     * A transparent full-screen overlay added to the Activity's content; in single mode its
     * visibility doubles as the hidden/shown state.
     */
    private FrameLayout container = null;
    private int spacingPx = 15;

    private Activity mActivity = null;
    private String adUnitId = null;
    private RewardedVideoAd rewardedVideoAd;

    /**
     * True from the start of a load until a load result, a show, a close or the timeout; it blocks
     * overlapping loadAd calls.
     */
    private boolean loading = false;
    /**
     * True while a rewarded ad is on screen, so that loadAd does not start a new load during
     * playback.
     */
    private boolean showing = false;
    /**
     * Bound to the main looper, so both the timeout and the post-initialization load run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // Load timeout: clears the loading flag so another load may start
    private Runnable loadTimeout = new Runnable() {
        @Override
        public void run() {
            loading = false;
        }
    };

    public static AdflyManager getInstance()
    {
        if(instance == null)
        {
            instance = new AdflyManager();
        }
        return instance;
    }

    private AdflyManager()
    {
    }

    private void logV(String tag, String msg)
    {
        if(debug) {
            Log.v(tag, msg);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 10 dp at density
     * 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
     */
    private int dip2px(Context context, float dipValue)
    {
        return (int) ((dipValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Reads FLAG_DEBUGGABLE from the application info; the result only controls whether logV
     * prints.
     */
    private boolean isDebug(Context context)
    {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Returns false unless there is an active network that reports itself available. It then needs
     * at least one connected network from the full list, and any exception also yields false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            if (connectivityManager == null) {
                return false;
            }
            //判断网络是否连接,需要ACCESS_NETWORK_STATE权限
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            }
            if (!networkInfo.isAvailable()) {
                return false;
            }
            // On API 21+ a VPN entry does not count as connected, so some non-VPN network must be
            // in the CONNECTED state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = connectivityManager.getAllNetworks();
                for (Network net : networks) {
                    NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(net);
                    if (networkInfo2 != null && networkInfo2.getType() != ConnectivityManager.TYPE_VPN && networkInfo2.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            } else {
                NetworkInfo[] networkInfoList = connectivityManager.getAllNetworkInfo();
                if (networkInfoList == null) {
                    return false;
                }
                for (NetworkInfo networkInfo2 : networkInfoList) {
                    if (networkInfo2.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Besides the flag, it overwrites spacingPx with 10 dp converted to pixels, which replaces the
     * default of 15.
     */
    private void setMultiMode(boolean enabled)
    {
        multiMode = enabled;
        spacingPx = dip2px(mContext, 10);
    }

    /**
     * The ad is reloaded (showAd on the view) only when forced; otherwise the existing view is
     * just moved to x, y. For example, two calls with keep=true only reposition on the second
     * call, but a call after hideAd reloads because the container is no longer visible.
     */
    private void showSingleAd(String id, int width, int height, int x, int y, boolean keep) {
        // keep=false always forces a reload, even when the ad is already showing.
        boolean force = !keep;

        if(container == null)
        {
            container = new FrameLayout(mActivity);
            container.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT );
            mActivity.addContentView(container, containerParams);

            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            interactiveView = new InteractiveAdView(mActivity);
            container.addView(interactiveView, viewParams);

            // A fresh container means a fresh view with nothing loaded, so it must load whatever
            // keep says.
            force = true;
        }

        if(container.getVisibility() != View.VISIBLE)
        {
            container.setVisibility(View.VISIBLE);
            force = true;
        }

        interactiveView.setX(x);
        interactiveView.setY(y);

        if(force)
        {
            interactiveView.showAd( width, height, false, id );
        }
    }

    /**
     * Same forcing rules as single mode, but tracked per id: each id gets its own view inside one
     * shared container, which is created without any view of its own.
     */
    private void showMultiAd(String id, int width, int height, int x, int y, boolean keep) {
        if(interactiveViews == null)
        {
            interactiveViews = new HashMap<>();
        }

        if(container == null)
        {
            container = new FrameLayout(mActivity);
            container.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT );
            mActivity.addContentView(container, containerParams);
        }

        InteractiveAdView view = null;
        if(interactiveViews.containsKey(id))
        {
            view = interactiveViews.get(id);
        }

        boolean force = !keep;
        // A first use of an id creates, attaches and registers a view for it and always loads it.
        if(view == null)
        {
            view = new InteractiveAdView(mActivity);
            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            container.addView(view, viewParams);
            interactiveViews.put(id, view);
            force = true;
        }

        if(view.getVisibility() != View.VISIBLE)
        {
            view.setVisibility(View.VISIBLE);
            force = true;
        }

        view.setX(x);
        view.setY(y);

        if(force)
        {
            view.showAd( width, height, false, id );
        }
    }

    /**
     * The application is kept as the context for network checks and pixel conversion. If appKey
     * fails the check, the method returns before the SDK starts, so initialized stays false and
     * every ad call stays a no-op.
     */
    public void initialize(Application application, String appKey, String secretKey, String spaceId) {
        mContext = application;
        debug = isDebug(mContext);
        if (TextUtils.isEmpty(appKey) || TextUtils.equals(appKey, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")))  {
            return;
        }

        setAdUnitId(spaceId);
        setMultiMode(false);
        // The first rewarded load is chained to the SDK's completion callback and not done here,
        // because loadAd refuses to run before initialized is true.
        AdFlySdk.initialize(application, new SdkConfiguration.Builder()
                .appKey(appKey)
                .appSecret(secretKey)
                .build(), new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                initialized = true;
                // Posting through the main-looper handler makes loadAd and its 8 second timeout
                // run on the UI thread, whichever thread delivers the callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadAd();
                    }
                });
            }
        });
    }

    /**
     * Switching to a different Activity drops the container and the per-id views, so the next
     * showAd builds new ones inside the new Activity. Passing the same Activity again keeps them.
     */
    public void init(Activity activity) {
        if (mActivity != activity) {
            container = null;
            interactiveViews = null;
        }
        mActivity = activity;
    }

    private Activity getActivity()
    {
        return mActivity;
    }

    /**
     * Needs init to have supplied an Activity and the SDK to be initialized. Exceptions thrown
     * while building or positioning views are printed and swallowed.
     */
    public void showAd(String id, int width, int height, int x, int y, boolean keep) {
        if(getActivity() == null)
        {
            return;
        }

        Log.v(TAG,LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + id);
        try {
            if(!initialized)
            {
                return;
            }

            if(multiMode) {
                showMultiAd(id, width, height, x, y, keep);
            }
            else
            {
                showSingleAd(id, width, height, x, y, keep);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In multi mode only the view for this id becomes GONE. In single mode the whole container is
     * hidden whatever the id, and the next showAd then reloads it.
     */
    public void hideAd(String id)
    {
        Log.v(TAG,LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + id);
        try {
            if(!initialized)
            {
                return;
            }

            if(multiMode) {
                if(interactiveViews != null && interactiveViews.containsKey(id))
                {
                    InteractiveAdView view = interactiveViews.get(id);
                    view.setVisibility(View.GONE);
                }
            }
            else
            {
                if(container != null){
                    container.setVisibility(View.GONE);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setAdUnitId(String id)
    {
        adUnitId = id;
    }

    /**
     * Called on every load or show-error result, so that the pending timeout cannot later clear
     * the flag for a newer load.
     */
    private void cancelTimeout()
    {
        try {
            loading = false;
            mHandler.removeCallbacks(loadTimeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAdReady()
    {
        return rewardedVideoAd != null && rewardedVideoAd.isReady();
    }

    /**
     * The guards run in this order: initialized, non-empty ad unit id, not already loading,
     * network available, and no ad showing. Any failing guard returns silently, with no callback.
     */
    private void loadAd()
    {
        if(!initialized)
        {
            return;
        }

        if(TextUtils.isEmpty(adUnitId))
        {
            return;
        }

        if(loading)
        {
            return;
        }

        if(!isNetworkAvailable(mContext))
        {
            return;
        }

        if(showing)
        {
            return;
        }

        // The SDK ad object and its listener are created once, for the ad unit id known at that
        // time; later loads reuse them.
        if(rewardedVideoAd == null) {
            rewardedVideoAd = RewardedVideoAd.getInstance(adUnitId);
            rewardedVideoAd.setRewardedVideoListener(new RewardedVideoListener() {
                @Override
                public void onRewardedAdLoadSuccess(AdflyAd ad) {
                    //广告内容准备完成
                    Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                    cancelTimeout();
                    if(callback != null) {
                        callback.onRewardedAdLoadSuccess(ad);
                    }
                }

                @Override
                public void onRewardedAdLoadFailure(AdflyAd ad, AdError error) {
                    Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + error.toString());
                    cancelTimeout();
                    if(callback != null) {
                        callback.onRewardedAdLoadFailure(ad, error);
                    }
                }

                @Override
                public void onRewardedAdShowed(AdflyAd ad) {
                    logV(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                    // The load timeout is not removed here, so a still-pending timeout may later
                    // set loading to false again.
                    showing = true;
                    loading = false;

                    EventLogger.logValue(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),ad.getUnitId(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), ad.getUnitId());

                    if(callback != null) {
                        callback.onRewardedAdShowed(ad);
                    }
                }

                @Override
                public void onRewardedAdShowError(AdflyAd ad, AdError error) {
                    logV(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + error);
                    cancelTimeout();
                    showing = false;
                    if(callback != null) {
                        callback.onRewardedAdShowError(ad, error);
                    }
                }

                @Override
                public void onRewardedAdCompleted(AdflyAd ad) {
                    logV(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                    if(callback != null) {
                        callback.onRewardedAdCompleted(ad);
                    }
                }

                @Override
                public void onRewardedAdClosed(AdflyAd ad) {
                    logV(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                    // Clearing both flags before calling loadAd lets the next ad start preloading
                    // as soon as one is dismissed.
                    showing = false;
                    if(callback != null) {
                        callback.onRewardedAdClosed(ad);
                    }

                    loading = false;
                    loadAd();
                }

                @Override
                public void onRewardedAdClick(AdflyAd ad) {
                    logV(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));

                    EventLogger.logValue(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),ad.getUnitId(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), ad.getUnitId());

                    if(callback != null) {
                        callback.onRewardedAdClick(ad);
                    }
                }
            });
        }

        // Each accepted load marks loading and schedules the timeout. If the SDK never answers,
        // loading returns to false after 8000 ms so a later isReady call can retry.
        showing = false;
        loading = true;
        rewardedVideoAd.loadAd();
        mHandler.postDelayed(loadTimeout, 8000L);
        logV(TAG,LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Only one receiver is kept and a new call replaces it; null is allowed because every forward
     * checks for it.
     */
    public void setCallback(RewardCallback callback) {
        this.callback = callback;
    }

    /**
     * Polling drives loading: when no ad is ready, this starts a load (subject to loadAd's guards)
     * and returns false. Callers are expected to ask again later.
     */
    public boolean isReady()
    {
        if(isAdReady())
        {
            return true;
        }

        loadAd();
        return false;
    }

    /**
     * Does nothing when no ad is ready, and unlike isReady it does not start a load.
     */
    public void showRewardedAd()
    {
        if(isAdReady()) {
            rewardedVideoAd.show();
        }
    }
}
