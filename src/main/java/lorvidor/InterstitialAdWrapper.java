/*
 * Wraps an AppLovin MAX interstitial ad so callers get its lifecycle callbacks through a listener
 * they can replace at any time, while displays, clicks and paid revenue are also reported to
 * AdTracker. The constructor creates the ad and installs internal listeners on it once; those
 * forward each event to the caller's current listener or revenue listener when one is set and
 * otherwise drop it. isReady, loadAd and showAd pass straight through to the MAX ad, so a typical
 * order is set listeners, load, wait for onAdLoaded or check isReady, then show.
 */
package lorvidor;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import decoder.StringDecoder;
import zalleNor.AdTracker;

public class InterstitialAdWrapper {

    /**
     * Each wrapper constructs and owns its own MAX interstitial for the given ad unit and
     * Activity.
     */
    private MaxInterstitialAd interstitialAd;

    public InterstitialAdWrapper(String adUnitId, Activity activity){
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);

        // Registered once here; the listener field is read at each event, so a setListener call
        // made after construction still takes effect, and events that arrive while it is null are
        // dropped.
        interstitialAd.setListener(new MaxAdListener(){

            @Override
            public void onAdLoaded(MaxAd maxAd){
                if (listener != null) listener.onAdLoaded(maxAd);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError){
                if (listener != null) listener.onAdLoadFailed(adUnitId, maxError);
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd){
                if (listener != null) listener.onAdDisplayed(maxAd);
                // Tracking runs after the caller's callback and whether or not a caller listener
                // is set.
                AdTracker.trackAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), maxAd);
            }

            @Override
            public void onAdHidden(MaxAd maxAd){
                if (listener != null) listener.onAdHidden(maxAd);
            }

            @Override
            public void onAdClicked(MaxAd maxAd){
                if (listener != null) listener.onAdClicked(maxAd);
                // Clicks are tracked the same way as displays, independent of the caller's
                // listener.
                AdTracker.trackAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), maxAd);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError){
                if (listener != null) listener.onAdDisplayFailed(maxAd, maxError);
            }
        });

        // Paid revenue is forwarded first and then tracked, again even with no revenue listener
        // set.
        interstitialAd.setRevenueListener(new MaxAdRevenueListener(){

            @Override
            public void onAdRevenuePaid(MaxAd maxAd){
                if (revenueListener != null) revenueListener.onAdRevenuePaid(maxAd);
                AdTracker.trackAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), maxAd);
            }
        });
    }

    public boolean isReady(){
        return interstitialAd.isReady();
    }

    public void loadAd(){
        interstitialAd.loadAd();
    }

    public void showAd(){
        interstitialAd.showAd();
    }

    public void showAd(String placement){
        interstitialAd.showAd(placement);
    }

    /**
     * Null until setListener is called; null means lifecycle events are not forwarded.
     */
    private MaxAdListener listener;

    public void setListener(MaxAdListener listener){
        this.listener = listener;
    }

    /**
     * Null until setRevenueListener is called; tracking of revenue does not depend on it.
     */
    private MaxAdRevenueListener revenueListener;

    public void setRevenueListener(MaxAdRevenueListener revenueListener){
        this.revenueListener = revenueListener;
    }
}
