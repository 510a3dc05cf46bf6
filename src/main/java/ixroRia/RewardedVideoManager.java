/*
 * Keeps an ordered list of rewarded ad units built from configuration and presents them to callers
 * as one rewarded video source. The list is rebuilt by init, setAdsFromJson or setAdsFromMaps, and
 * each of these puts every unit on one internal listener that forwards events to the caller's
 * listener. showRewardedVideo walks the list in order, shows the first unit that qualifies, and
 * otherwise falls back to RewardedAdManager. The reloadPending flag it sets decides whether
 * closing an ad reloads every unit again. When the list is empty, availability checks and shows go
 * straight to RewardedAdManager.
 */
package ixroRia;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppGlobals;

import rewarded.RewardedAdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardedVideoManager {

    //////////////////
    //private data//
    //////////////////
    private static RewardedVideoManager instance = null;
    /**
     * Tag used by every Log.v call in this class.
     */
    private final String TAG = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    /**
     * Given to every unit built here, so one object receives the events of all units and relays
     * them to the current external listener.
     */
    private iBcipNe_saint.RewardedAdUnitListener instanceListener;
    private iBcipNe_saint.RewardedAdUnitListener listener;
    /**
     * Kept in configuration order, and the show methods scan it from the front, so earlier entries
     * get the first chance to show.
     */
    private List<iBcipNe_saint.RewardedAdUnit> adInstances = null;
    /**
     * Set by showRewardedVideo when it asks for a reload and read in reloadInstances, which runs
     * when an ad is closed.
     */
    private boolean reloadPending = false;

    //////////////////
    //Public Methods//
    //////////////////

    /**
     * get singleton instance
     */
    public static RewardedVideoManager getInstance(){
        // Created on the first call; every later call returns that same object, so all callers
        // share one list and one listener.
        if (instance == null)
            instance = new RewardedVideoManager();
        return instance;
    }

    /**
     * required to create singleton instance
     */
    private RewardedVideoManager(){
        // Created before any setter runs, so the other methods can clear and fill the list without
        // creating it.
        adInstances = new ArrayList<iBcipNe_saint.RewardedAdUnit>();

        //listener for all ad instances
        instanceListener = new iBcipNe_saint.RewardedAdUnitListener(){
            @Override
            public void onOpened(iBcipNe_saint.RewardedAdUnit i) {
                // The listener is read at each event, so one set after the units are built still
                // gets events; while it is null, the event is dropped.
                if ( getListener() != null )
                    getListener().onOpened(i);
            }
            @Override
            public void onRewarded(iBcipNe_saint.RewardedAdUnit i) {
                if ( getListener() != null )
                    getListener().onRewarded(i);
            }
            @Override
            public void onLeftApplication(iBcipNe_saint.RewardedAdUnit i) {
                if ( getListener() != null )
                    getListener().onLeftApplication(i);
            }
            @Override
            public void onClosed(iBcipNe_saint.RewardedAdUnit i) {
                if ( getListener() != null )
                    getListener().onClosed(i);
                // Runs after the close is forwarded, and it only reloads when the last show asked
                // for a reload.
                reloadInstances();
            }
        };
    }

    /**
     * reset the ad list to a single default instance.
     */
    public void init(){
        // Replaces the whole list with one default unit that has no priority or loop count; unlike
        // the setAds methods, this does not call load.
        adInstances.clear();
        valriRix.RewardedAdWrapper ad = null;

        ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        ad.setListener(instanceListener);
        adInstances.add(ad);
    }

    /**
     * set the listener for delivery of ad events. the listener is a facade
     * that receives events from all ad instances and re-broadcasts them as if from
     * a single ad instance
     * @param listener
     */
    public void setListener(iBcipNe_saint.RewardedAdUnitListener listener) {
        this.listener = listener;
    }

    /**
     * getter
     */
    public iBcipNe_saint.RewardedAdUnitListener getListener() {
        return listener;
    }

    /**
     * set ads instances from json array. falls back to a single default instance
     * when the array is empty or cannot be read.
     */
    public void setAdsFromJson(JSONArray ads){
        Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        try {
            // A null or empty array takes the else branch and leaves a single default unit.
            if(ads != null && ads.length() > 0) {
                adInstances.clear();
                for (int i = 0; i < ads.length(); i++) {
                    // optJSONObject returns null for an entry that is not an object; the opt call
                    // below then throws and the inner catch handles it. The entry still becomes a
                    // unit with the default type, priority -1 and loop count -1.
                    JSONObject adConfig = ads.optJSONObject(i);
                    String adType = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
                    int priority = -1;
                    int loopCount = -1;

                    try {
                        // If the value is not a String, the cast throws and the inner catch
                        // handles it, skipping both parses below, so priority and loop count stay
                        // -1.
                        adType = (String) adConfig.opt( LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));

                        Object priorityValue = adConfig.opt(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                        if ( priorityValue != null ) {
                            try {
                                // Parsing through double accepts both "3" and "3.7", and the cast
                                // truncates toward zero: "3.7" gives 3 and "-1.5" gives -1. Text
                                // that is not a number gives -1.
                                priority = (int) Double.parseDouble(priorityValue.toString());
                            } catch (Exception e) {
                                priority = -1;
                            }
                        }

                        Object loopValue = adConfig.opt(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                        if ( loopValue != null ) {
                            try {
                                // Same parsing rule as priority: a number stored as 2.0 prints as
                                // "2.0" and becomes 2.
                                loopCount = (int) Double.parseDouble(loopValue.toString());
                            } catch (Exception e) {
                                loopCount = -1;
                            }
                        }

                        Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + adType + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + priority + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + loopCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    iBcipNe_saint.RewardedAdUnit ad = null;

                    // Every branch builds the same wrapper with type, priority, loop count and
                    // listener. Any type string, including an unmatched or null one, therefore
                    // becomes a unit appended in order.
                    if ( TextUtils.equals(adType, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ) {
                       ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), adType);
                        ad.setPriority(priority);
                        ad.setLoopCount( loopCount);
                        ad.setListener(instanceListener);
                        adInstances.add(ad);
                    }else if ( TextUtils.equals(adType, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ) {
                       ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), adType);
                        ad.setPriority(priority);
                        ad.setLoopCount( loopCount);
                        ad.setListener(instanceListener);
                        adInstances.add(ad);
                    }else{
                       ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), adType);
                        ad.setPriority(priority);
                        ad.setLoopCount( loopCount);
                        ad.setListener(instanceListener);
                        adInstances.add(ad);
                    }
                }
            }else{
                adInstances.clear();

                valriRix.RewardedAdWrapper ad = null;

                ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                ad.setListener(instanceListener);
                adInstances.add(ad);
            }
        }catch (Exception e){
            // An exception not handled per entry drops any partly built list and falls back to a
            // single default unit.
            adInstances.clear();

            valriRix.RewardedAdWrapper ad = null;

            ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            ad.setListener(instanceListener);
            adInstances.add(ad);
        }

        // With auto reload on, each unit in the rebuilt list starts loading at once, including a
        // fallback default unit; otherwise units first load through a reload after a show.
        if ( isAutoLoadEnabled() && adInstances != null && adInstances.size() > 0 ) {
            for ( int i = 0; i < adInstances.size(); ++i ){
            	adInstances.get(i).load();
            }
        }
    }
    
    /**
     * set ads instances from list of maps. falls back to a single default instance
     * when the list is empty or cannot be read.
     */
    public void setAdsFromMaps(List<Map<String,Object>> ads){
        Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        try {
            if(ads != null && ads.size() > 0) {
                adInstances.clear();
                for (int i = 0; i < ads.size(); i++) {
                    // A null entry makes the get call below throw; the inner catch handles it and
                    // the entry still becomes a unit with default values.
                    Map<String,Object> adConfig = ads.get(i);
                    String adType = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
                    int priority = -1;
                    int loopCount = -1;

                    try {
                        // A missing key makes Map.get return null, so adType becomes null and is
                        // still passed to the wrapper; a missing priority or loop key leaves that
                        // value at -1.
                        adType = (String) adConfig.get( LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));

                        Object priorityValue = adConfig.get(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                        if ( priorityValue != null ) {
                            try {
                                priority = (int) Double.parseDouble(priorityValue.toString());
                            } catch (Exception e) {
                                priority = -1;
                            }
                        }

                        Object loopValue = adConfig.get(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                        if ( loopValue != null ) {
                            try {
                                loopCount = (int) Double.parseDouble(loopValue.toString());
                            } catch (Exception e) {
                                loopCount = -1;
                            }
                        }

                        Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + adType + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + priority + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + loopCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    iBcipNe_saint.RewardedAdUnit ad = null;
                    
                    if ( TextUtils.equals(adType, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ) {
                       ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), adType);
                        ad.setPriority(priority);
                        ad.setLoopCount( loopCount);
                        ad.setListener(instanceListener);
                        adInstances.add(ad);
                    }else if ( TextUtils.equals(adType, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ) {
                       ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), adType);
                        ad.setPriority(priority);
                        ad.setLoopCount( loopCount);
                        ad.setListener(instanceListener);
                        adInstances.add(ad);
                    }else{
                       ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), adType);
                        ad.setPriority(priority);
                        ad.setLoopCount( loopCount);
                        ad.setListener(instanceListener);
                        adInstances.add(ad);
                    }
                }
            }else{
                adInstances.clear();

                valriRix.RewardedAdWrapper ad = null;

                ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                ad.setListener(instanceListener);
                adInstances.add(ad);
            }
        }catch (Exception e){
            adInstances.clear();

            valriRix.RewardedAdWrapper ad = null;

            ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            ad.setListener(instanceListener);
            adInstances.add(ad);
        }


        // Same auto-load step as in setAdsFromJson, applied to the list built from maps.
        if ( isAutoLoadEnabled() && adInstances != null && adInstances.size() > 0 ) {
            for ( int i = 0; i < adInstances.size(); ++i ){
            	adInstances.get(i).load();
            }
        }
    }
    
    /**
     * does the user have a rewarded video available to be viewed
     */
    public boolean hasRewardedVideo(String placementName){
        boolean available = false;

        if ( adInstances != null && adInstances.size() > 0 ) {
            for ( int i = 0; i < adInstances.size(); ++i ){
                // The loop does not stop early, but once the flag is true it stays true: for units
                // [not ready, ready, not ready] the result is true.
                if ( adInstances.get(i).isReady() || available ){
                    available = true;
                }
            }
        }else{
            // With no configured units, availability comes from RewardedAdManager.
            available = RewardedAdManager.getInstance().hasRewardedVideo(placementName);
        }

        return available;
    }

    /**
     * check if we need to try showing fallback
     */
    private void showOrFallback(String placementName){
        //show the first ready instance, otherwise show fallback
        boolean couldShow = false;
        if ( adInstances != null && adInstances.size() > 0 ) {
            for ( int i = 0; i < adInstances.size(); ++i ){
                final iBcipNe_saint.RewardedAdUnit ad = adInstances.get(i);
                // Uses isReady instead of the canShow check in showRewardedVideo, so a unit
                // skipped there can still be shown here if it reports ready.
                if ( ad.isReady() ){
                    ad.show(placementName);
                    couldShow = true;
                    break;
                }
            }
        }

        if ( !couldShow ){
            // When no unit is ready, the show goes to RewardedAdManager.
            RewardedAdManager.getInstance().showRewardedVideo(placementName);
        }
    }

    /**
     * reload all ad instances
     */
    private void reloadInstances(){
        // Only a show that requested a reload makes a close reload the units; otherwise closing
        // leaves them as they are.
        if ( reloadPending ){
            if ( adInstances != null && adInstances.size() > 0 ) {
                for ( int i = 0; i < adInstances.size(); ++i ){
                	adInstances.get(i).reload();
                }
            }
        }
    }

    /**
     * show a rewarded video
     */
    public void showRewardedVideo(String placementName){
        boolean shouldReload = false;
        boolean couldShow = false;

        //try all load and ready until one shows, otherwise show fallback
        if ( adInstances != null && adInstances.size() > 0 ) {
            final int size = adInstances.size();

            // With a single unit, a reload is always requested, whether or not that unit was ready
            // to show.
            if ( size == 1 ){
                //just show the only instance.
                final iBcipNe_saint.RewardedAdUnit ad = adInstances.get(0);

                if ( ad.isReady() ){
                    ad.show(placementName);
                    couldShow = true;
                }

                shouldReload = true;
            }else {
                //try all load and ready until one shows, otherwise show fallback
                for ( int i = 0; i < size; ++i ){
                    final iBcipNe_saint.RewardedAdUnit ad = adInstances.get(i);

                    // The first unit whose canShow is true is shown and the scan stops, so later
                    // units are never checked.
                    if ( ad.canShow() ){
                        // A preferred unit requests a reload only when it is last in the list.
                        // Flags set by units skipped before it still stand: in [limited, not
                        // showable; unlimited, not showable; showable], the second unit sets
                        // shouldReload and the third one shows.
                        if ( ad.isPreferred() && i == size - 1 ){
                            shouldReload = true;
                        }
                        ad.show(placementName);
                        couldShow = true;
                        break;
                    }else{
                        //request a reload unless this is a limited ad that isn't the last one
                        if ( !ad.isLimited() || i == size - 1 ){
                            shouldReload = true;
                        }
                    }
                }
            }

            if ( !couldShow ){
                // If no unit passed canShow, showOrFallback tries any ready unit and then
                // RewardedAdManager.
                showOrFallback(placementName);
            }

            // Cleared on each show, so a later close reloads only if this show asked for it.
            reloadPending = false;

            if ( shouldReload ){
                reloadPending = true;

                // Units reload now, and because reloadPending stays true, they reload again when
                // the ad shown now is closed.
                for ( int i = 0; i < adInstances.size(); ++i ){
                	adInstances.get(i).reload();
                }
            }
        }else{
            // An empty list sends the show straight to RewardedAdManager.
            RewardedAdManager.getInstance().showRewardedVideo(placementName);
        }
    }

    //////////////////
    //Private Methods//
    //////////////////

    /**
     * is autoload enabled
     */
    private boolean isAutoLoadEnabled(){
        // Read from AppGlobals on each call, so a change to the setting applies the next time a
        // list is built.
        return AppGlobals.autoReloadAds();
    }
}
