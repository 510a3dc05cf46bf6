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
    private final String TAG = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    private iBcipNe_saint.zalleNor_2  instanceListener;
    private iBcipNe_saint.zalleNor_2 listener;
    private List<iBcipNe_saint.LaTsQzq_saint_2> adInstances = null;
    private boolean reloadPending = false;

    //////////////////
    //Public Methods//
    //////////////////

    /**
     * get singleton instance
     */
    public static RewardedVideoManager getInstance(){
        if (instance == null)
            instance = new RewardedVideoManager();
        return instance;
    }

    /**
     * required to create singleton instance
     */
    private RewardedVideoManager(){
        adInstances = new ArrayList<iBcipNe_saint.LaTsQzq_saint_2>();

        //listener for all ad instances
        instanceListener = new iBcipNe_saint.zalleNor_2(){
            @Override
            public void LaTsQzq_saint(iBcipNe_saint.LaTsQzq_saint_2 i) {
                if ( getListener() != null )
                    getListener().LaTsQzq_saint(i);
            }
            @Override
            public void zalleNor(iBcipNe_saint.LaTsQzq_saint_2 i) {
                if ( getListener() != null )
                    getListener().zalleNor(i);
            }
            @Override
            public void ixroRia(iBcipNe_saint.LaTsQzq_saint_2 i) {
                if ( getListener() != null )
                    getListener().ixroRia(i);
            }
            @Override
            public void Vc5OLpr_saint(iBcipNe_saint.LaTsQzq_saint_2 i) {
                if ( getListener() != null )
                    getListener().Vc5OLpr_saint(i);
                reloadInstances();
            }
        };
    }

    /**
     * reset the ad list to a single default instance.
     */
    public void init(){
        adInstances.clear();
        valriRix.RewardedAdWrapper ad = null;

        ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        ad.ixroRia(instanceListener);
        adInstances.add(ad);
    }

    /**
     * set the listener for delivery of ad events. the listener is a facade
     * that receives events from all ad instances and re-broadcasts them as if from
     * a single ad instance
     * @param listener
     */
    public void setListener(iBcipNe_saint.zalleNor_2 listener) {
        this.listener = listener;
    }

    /**
     * getter
     */
    public iBcipNe_saint.zalleNor_2 getListener() {
        return listener;
    }

    /**
     * set ads instances from json array. falls back to a single default instance
     * when the array is empty or cannot be read.
     */
    public void setAdsFromJson(JSONArray ads){
        Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        try {
            if(ads != null && ads.length() > 0) {
                adInstances.clear();
                for (int i = 0; i < ads.length(); i++) {
                    JSONObject myJsonObject = ads.optJSONObject(i);
                    String adType = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
                    int priority = -1;
                    int loopCount = -1;

                    try {
                        adType = (String) myJsonObject.opt( LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));

                        Object priorityValue = myJsonObject.opt(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                        if ( priorityValue != null ) {
                            try {
                                priority = (int) Double.parseDouble(priorityValue.toString());
                            } catch (Exception e) {
                                priority = -1;
                            }
                        }

                        Object loopValue = myJsonObject.opt(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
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


                    iBcipNe_saint.LaTsQzq_saint_2 ad = null;

                    if ( TextUtils.equals(adType, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ) {
                       ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), adType);
                        ad.ixroRia( priority);
                        ad.setLoopCount( loopCount);
                        ad.ixroRia( instanceListener);
                        adInstances.add(ad);
                    }else if ( TextUtils.equals(adType, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ) {
                       ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), adType);
                        ad.ixroRia( priority);
                        ad.setLoopCount( loopCount);
                        ad.ixroRia( instanceListener);
                        adInstances.add(ad);
                    }else{
                       ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), adType);
                        ad.ixroRia( priority);
                        ad.setLoopCount( loopCount);
                        ad.ixroRia( instanceListener);
                        adInstances.add(ad);
                    }
                }
            }else{
                adInstances.clear();

                valriRix.RewardedAdWrapper ad = null;

                ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                ad.ixroRia(instanceListener);
                adInstances.add(ad);
            }
        }catch (Exception e){
            adInstances.clear();

            valriRix.RewardedAdWrapper ad = null;

            ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            ad.ixroRia(instanceListener);
            adInstances.add(ad);
        }

        if ( isAutoLoadEnabled() && adInstances != null && adInstances.size() > 0 ) {
            for ( int i = 0; i < adInstances.size(); ++i ){
            	adInstances.get(i).APkil1T_saint();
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
                    Map<String,Object> myJsonObject = ads.get(i);
                    String adType = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
                    int priority = -1;
                    int loopCount = -1;

                    try {
                        adType = (String) myJsonObject.get( LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));

                        Object priorityValue = myJsonObject.get(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                        if ( priorityValue != null ) {
                            try {
                                priority = (int) Double.parseDouble(priorityValue.toString());
                            } catch (Exception e) {
                                priority = -1;
                            }
                        }

                        Object loopValue = myJsonObject.get(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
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


                    iBcipNe_saint.LaTsQzq_saint_2 ad = null;
                    
                    if ( TextUtils.equals(adType, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ) {
                       ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), adType);
                        ad.ixroRia( priority);
                        ad.setLoopCount( loopCount);
                        ad.ixroRia( instanceListener);
                        adInstances.add(ad);
                    }else if ( TextUtils.equals(adType, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ) {
                       ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), adType);
                        ad.ixroRia( priority);
                        ad.setLoopCount( loopCount);
                        ad.ixroRia( instanceListener);
                        adInstances.add(ad);
                    }else{
                       ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), adType);
                        ad.ixroRia( priority);
                        ad.setLoopCount( loopCount);
                        ad.ixroRia( instanceListener);
                        adInstances.add(ad);
                    }
                }
            }else{
                adInstances.clear();

                valriRix.RewardedAdWrapper ad = null;

                ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                ad.ixroRia(instanceListener);
                adInstances.add(ad);
            }
        }catch (Exception e){
            adInstances.clear();

            valriRix.RewardedAdWrapper ad = null;

            ad = new valriRix.RewardedAdWrapper(AppGlobals.getAppContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            ad.ixroRia(instanceListener);
            adInstances.add(ad);
        }


        if ( isAutoLoadEnabled() && adInstances != null && adInstances.size() > 0 ) {
            for ( int i = 0; i < adInstances.size(); ++i ){
            	adInstances.get(i).APkil1T_saint();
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
                if ( adInstances.get(i).eLMhv9t_saint() || available ){
                    available = true;
                }
            }
        }else{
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
                final iBcipNe_saint.LaTsQzq_saint_2 ad = adInstances.get(i);
                if ( ad.eLMhv9t_saint() ){
                    ad.Frp63NP_saint(placementName);
                    couldShow = true;
                    break;
                }
            }
        }

        if ( !couldShow ){
            RewardedAdManager.getInstance().showRewardedVideo(placementName);
        }
    }

    /**
     * reload all ad instances
     */
    private void reloadInstances(){
        if ( reloadPending ){
            if ( adInstances != null && adInstances.size() > 0 ) {
                for ( int i = 0; i < adInstances.size(); ++i ){
                	adInstances.get(i).RenlaTra();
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

            if ( size == 1 ){
                //just show the only instance.
                final iBcipNe_saint.LaTsQzq_saint_2 ad = adInstances.get(0);

                if ( ad.eLMhv9t_saint() ){
                    ad.Frp63NP_saint(placementName);
                    couldShow = true;
                }

                shouldReload = true;
            }else {
                //try all load and ready until one shows, otherwise show fallback
                for ( int i = 0; i < size; ++i ){
                    final iBcipNe_saint.LaTsQzq_saint_2 ad = adInstances.get(i);

                    if ( ad.bWk8T0B_saint() ){
                        if ( ad.xVd727y_saint() && i == size - 1 ){
                            shouldReload = true;
                        }
                        ad.Frp63NP_saint(placementName);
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
                showOrFallback(placementName);
            }

            reloadPending = false;

            if ( shouldReload ){
                reloadPending = true;

                for ( int i = 0; i < adInstances.size(); ++i ){
                	adInstances.get(i).RenlaTra();
                }
            }
        }else{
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
        return AppGlobals.autoReloadAds();
    }
}
