/*
 * Keeps one app-wide banner, built for the activity given to init and placed at the bottom of a
 * container or of the activity's content view. init stores the activity and container, starts a
 * load through loadAd and sizes the banner. showBannerAd later attaches the view and starts
 * auto-refresh. A load failure sets a flag, so the next show call tears the banner down and loads
 * a fresh one instead of showing it. Ad events are relayed to one optional AdEventListener.
 * setAdUnitId must be called before init, since loadAd does nothing without a unit id.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import codec.StringCodec;
import zalleNor.MaxBannerAd;

/**
 * 横幅广告管理器
 */
public class BannerManager {
    private static final String TAG = StringCodec.decode(new byte[]{}, "");
    private static final BannerManager INSTANCE = new BannerManager();

    private Activity activity = null;
    private ViewGroup container = null;
    private AdEventListener listener = null; // 广告事件监听器
    /**
     * Static, unlike the other fields, so it is shared across the class; init and destroy are the
     * only places that release it.
     */
    private static MaxBannerAd bannerAd; // 横幅广告
    private String adUnitId = ""; // 广告单元ID
    /**
     * Banner size in pixels, set in init and read by showBannerAd.
     */
    private int width;
    private int height;
    /**
     * Set by the load-failure callback and cleared at the start of each loadAd; while it is set,
     * showBannerAd rebuilds the banner instead of showing it.
     */
    private boolean loadFailed = false; // 加载失败

    private BannerManager() {}

    public static BannerManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, ViewGroup container) {
        // A banner made for a different activity is released so the next load builds one tied to
        // the new activity; with the same activity the existing banner is kept.
        if (bannerAd != null && this.activity != activity) {
            bannerAd.recycle();
            bannerAd.clean();
            bannerAd = null;
        }
        this.activity = activity;
        this.container = container;
        // If a banner already exists, loadAd only clears the failure flag and keeps that banner.
        loadAd();

        width = activity.getResources().getDisplayMetrics().widthPixels;
        // Height keeps a 6.4:1 aspect from the screen width and is truncated: a 1080 px wide
        // screen gives 1080 / 6.4 = 168.75, so 168 px.
        height = (int) (width / 6.4f);
    }

    private void loadAd() {
        // Without a unit id nothing is created, so showBannerAd later finds no banner and returns.
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, StringCodec.decode(new byte[]{}, ""));
            return;
        }

        if (TextUtils.equals(adUnitId, StringCodec.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringCodec.decode(new byte[]{}, ""));
            return;
        }

        // Cleared before the existing-banner check, so a call on a live banner also drops a stale
        // failure state.
        this.loadFailed = false;
        if (bannerAd != null) {
            return;
        }
        // Bound to the stored activity, which is why init replaces it when the activity changes.
        bannerAd = new MaxBannerAd(adUnitId, activity);
        bannerAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Banner请求广告数据成功
                if (listener != null) {
                    // Relayed events carry an empty string, not the unit id.
                    listener.onAdLoaded("");
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError e) {
                // Recorded so the next showBannerAd call destroys and reloads rather than
                // attaching a banner that has no ad.
                loadFailed = true;
                // Banner请求广告数据失败
                Log.e(StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, "") + e.getAdLoadFailureInfo());
                if (listener != null) {
                    listener.onAdLoadFailed("");
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) {
                    listener.onAdDisplayed("");
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (listener != null) {
                    listener.onAdHidden("");
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null) {
                    listener.onAdClicked("");
                }
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {}

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError e) {}

            @Override
            public void onAdExpanded(MaxAd ad) {}
        });
        bannerAd.loadAd();
    }

    private boolean isAvailable() {
        return activity != null;
    }

    public void showBannerAd(int gravity) {
        // After a failed load nothing is shown on this call; destroy starts a reload, so a later
        // call can succeed.
        if (loadFailed) {
            destroy();
            return;
        }
        if (bannerAd == null || !isAvailable()) {
            return;
        }

        // The view is already attached; adding a view that already has a parent throws in Android.
        if (bannerAd.getView().getParent() != null) {
            return;
        }

        if (container !=null) {
            // FrameLayout containers get bottom gravity and RelativeLayout ones align to the
            // parent bottom; any other container, or none, falls back to the activity's content
            // view, centred horizontally at the bottom.
            if (container instanceof FrameLayout) {
                //设置　广告条展示位置
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        width,
                        height,
                        Gravity.BOTTOM);
                container.addView(bannerAd.getView(), params);
            } else if (container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(
                        width,
                        height);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                container.addView(bannerAd.getView(), params);
            } else {
                FrameLayout.LayoutParams  params = new FrameLayout.LayoutParams(
                        width,
                        height);
                params.bottomMargin = 0;
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                activity.addContentView(bannerAd.getView(), params);
            }
        } else {
            FrameLayout.LayoutParams  params = new FrameLayout.LayoutParams(
                    width,
                    height);
            params.bottomMargin = 0;
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            activity.addContentView(bannerAd.getView(), params);
        }

        // Refresh starts only once the view has been attached.
        bannerAd.startAutoRefresh();
    }

    /** 回收横幅广告，并在可用时重新加载 */
    public void destroy() {
        // The activity, container, listener and unit id are kept, so the banner can be rebuilt
        // straight away.
        if (bannerAd != null) {
            bannerAd.recycle();
            bannerAd.clean();
            bannerAd = null;
        }

        // Reloads only after init has supplied an activity.
        if(isAvailable()){
            loadAd();
        }
    }

    // region 设置回调

    public BannerManager setListener(AdEventListener adEventListener) {
        listener = adEventListener;
        // Returns the singleton so setters can be chained before init.
        return INSTANCE;
    }

    public BannerManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return INSTANCE;
    }

    // endregion
}
