/*
 * Wraps an AppLovin MaxAdView banner. The constructor installs its own view and revenue listeners,
 * which forward each callback to the optional caller listeners and report displays, clicks and
 * paid revenue to AdTracker. Auto-refresh is paused when an ad loads into a view with no parent
 * and resumed when it loads while attached, with autoRefreshEnabled recording the last state set.
 * recycle detaches the view but keeps it; clean destroys it and nulls the reference, after which
 * loadAd and the refresh calls do nothing and getParent must not be called.
 */
package zalleNor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class MaxBannerAd {
    private MaxAdView maxAdView = null;
    /**
     * Caller listeners may be set or replaced at any time, because each forwarding callback reads
     * the field when it fires; a null field just skips forwarding.
     */
    private MaxAdViewAdListener adViewListener;
    private MaxAdRevenueListener revenueListener;

    public void setListener(MaxAdViewAdListener listener){
        adViewListener = listener;
    }
    public void setRevenueListener(MaxAdRevenueListener listener){
        revenueListener = listener;
    }
    public MaxBannerAd(String unitId, Activity activity){
        maxAdView = new MaxAdView(unitId, activity);
        // The inner listener is registered only once, here, so setListener changes where events
        // are forwarded, not the SDK registration.
        maxAdView.setListener(new MaxAdViewAdListener() {

            @Override
            public void onAdExpanded(MaxAd ad) {
                if(adViewListener != null)
                    adViewListener.onAdExpanded(ad);
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                if(adViewListener != null)
                    adViewListener.onAdCollapsed(ad);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                // With no parent, the banner is not in a layout, so refresh stops; when attached
                // with refresh stopped, it restarts. For example, a load while detached sets
                // autoRefreshEnabled false, and the next onAdLoaded after addToLayout sets it back
                // to true.
                if(!MaxBannerAd.this.isVisible()){
                    stopAutoRefresh();
                }else if(!autoRefreshEnabled){
                    startAutoRefresh();
                }
                if(adViewListener != null)
                    adViewListener.onAdLoaded(ad);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if(adViewListener != null)
                    adViewListener.onAdLoadFailed(adUnitId, error);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if(adViewListener != null)
                    adViewListener.onAdDisplayed(ad);
                // The caller listener runs before tracking, so an exception from it would skip the
                // AdTracker call; the same order holds for clicks and revenue.
                AdTracker.trackAdEvent(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
                        LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if(adViewListener != null)
                    adViewListener.onAdHidden(ad);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if(adViewListener != null)
                    adViewListener.onAdClicked(ad);
                AdTracker.trackAdEvent(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
                        LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if(adViewListener != null)
                    adViewListener.onAdDisplayFailed(ad, error);
            }

        });
        this.maxAdView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if(revenueListener != null)
                    revenueListener.onAdRevenuePaid(ad);
                AdTracker.trackAdEvent(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
                        LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), ad);

            }
        });
    }
    public void addToLayout(FrameLayout layout, int width, int height){
        layout.addView(this.maxAdView, new FrameLayout.LayoutParams(width, height));
    }
    /**
     * Treats having any parent as visible, without checking on-screen position or visibility
     * flags; any exception counts as not visible.
     */
    private boolean isVisible(){
        if(maxAdView != null){
            try {
                return maxAdView.getParent() != null;
            }catch (Exception e){

            }
        }
        return false;
    }
    public void loadAd(){
        if(maxAdView!= null)
            maxAdView.loadAd();
    }
    /**
     * Starts true, so the first onAdLoaded on an attached view does not call startAutoRefresh.
     */
    private boolean autoRefreshEnabled = true;
    public void stopAutoRefresh(){
        if(maxAdView != null){
            maxAdView.stopAutoRefresh();
            this.autoRefreshEnabled = false;
        }
    }
    public void startAutoRefresh(){
        if(maxAdView != null){
            maxAdView.startAutoRefresh();
            this.autoRefreshEnabled = true;
        }
    }
    public ViewParent getParent(){
        return maxAdView.getParent();
    }
    public View getView(){
        return maxAdView;
    }
    /**
     * Stops refresh before detaching. The view object is kept, so it can be placed in another
     * layout with addToLayout, which is not possible after clean.
     */
    public void recycle(){
        this.stopAutoRefresh();
        if(maxAdView != null){
            try{
                if(maxAdView.getParent() != null)
                    ((ViewGroup) maxAdView.getParent()).removeView(maxAdView);
            }catch (Exception e){

            }
        }
    }
    /**
     * Destroys the SDK view and drops the reference. clean does not itself remove the view from
     * its parent, so call recycle first if the view is still in a layout.
     */
    public void clean(){
        if(maxAdView != null){
            maxAdView.destroy();
            maxAdView = null;
        }
    }
}
