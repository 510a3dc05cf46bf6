/*
 * Wraps the Adjust SDK so the app can report attribution and track events by name. init builds an
 * AdjustConfig when a token is given and installs an attribution callback. That callback stores
 * the network in PrefsUtils and sends the attribution details, with the time since init, through
 * almeVo.EventLogger. init then reports stored or current attribution, plus channel and SDK info.
 * Event tracking turns an event name into an Adjust event token through AppState.getExtraParams,
 * which setCustomData fills, so names must be registered there before trackEvent or trackEventInfo
 * can send anything.
 */
package com.appsflyer;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;

import ObraLor.AppState;
import ObraLor.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdjustTracker {

    /**
     * Log tag used by every Log call in this class except those inside the attribution callback,
     * which decode their own tag.
     */
    private static String TAG="";
	static{
		TAG=LaTsQzq_saint.StringDecoder.decode(new byte[]{},"");
	}
    /**
     * Optional caller callback, chained after the internal attribution handling. It is read when
     * each attribution arrives, not when init runs, so a listener set after init is still called;
     * null means none.
     */
    private static OnAttributionChangedListener onAttributionChangedListener = null;

    /**
     * Builds and sends one Adjust event and always returns true, so the public methods return
     * false only when an event name has no token mapping.
     */
    private static boolean trackInternal(String eventName, String eventToken, double revenue, String currency, String orderId) {
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        // Revenue is attached only when it is zero or more and a currency is given.
        // trackEvent("x") passes -1 and null, so it sends no revenue; trackEvent("x", 0, "USD")
        // sends a revenue of zero.
        if(revenue >= 0&& !TextUtils.isEmpty(currency)){
            adjustEvent.setRevenue(revenue, currency);
        }
        // An empty or null order id is left unset rather than sent.
        if(!TextUtils.isEmpty(orderId)){
            adjustEvent.setOrderId(orderId);
        }
        Adjust.trackEvent(adjustEvent);
        if(PrefsUtils.isDebug(AppState.getApplication())){
            Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{},"") + eventName + LaTsQzq_saint.StringDecoder.decode(new byte[]{},"") + eventToken + LaTsQzq_saint.StringDecoder.decode(new byte[]{},"") + revenue + LaTsQzq_saint.StringDecoder.decode(new byte[]{},"") +  currency + LaTsQzq_saint.StringDecoder.decode(new byte[]{},"") + orderId);
        }
        return  true;
    }

    public static void init(final Application application, String token){
        // Captured once per init and closed over by the callback, so the elapsed time runs from
        // this call to the arrival of the attribution.
        final long startTime= System.currentTimeMillis();
        // Must run before anything else, because the callback, getStoredNetwork and the event
        // methods all reach the context through AppState.getApplication().
        AppState.init(application);
        almeVo.EventLogger.init(application);

        // A null token skips Adjust configuration entirely, but the attribution, channel and SDK
        // reporting below still runs.
        if(token!=null) {
            boolean isDebug = PrefsUtils.isDebug(application);
            // The Adjust environment string and the verbose log level both follow the debug flag
            // kept in PrefsUtils.
            String adjustEnv = isDebug ? LaTsQzq_saint.StringDecoder.decode(new byte[]{},"") : LaTsQzq_saint.StringDecoder.decode(new byte[]{},"");
            AdjustConfig config = new AdjustConfig(application, token, adjustEnv);
            if(isDebug){
                config.setLogLevel(LogLevel.VERBOSE);
            }
            config.setOnAttributionChangedListener(new OnAttributionChangedListener(){
                @Override
                public void onAttributionChanged(AdjustAttribution attribution) {
                    Log.v(LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),LaTsQzq_saint.StringDecoder.decode(new byte[]{},"")+attribution.network);
                    try {
                        if(!TextUtils.isEmpty(attribution.network)) {                            Log.v(LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), LaTsQzq_saint.StringDecoder.decode(new byte[]{},"") + attribution.network);
                            PrefsUtils.put(AppState.getApplication(), LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.network);
                            String subSource=attribution.network.toLowerCase();
                            // A second key is written only once: the lowercased network must
                            // differ from one decoded value and nothing may yet be stored under
                            // that key. The first qualifying network therefore wins, and later
                            // attribution changes never overwrite it.
                            if(!TextUtils.isEmpty(subSource)
                                    && !TextUtils.equals(subSource, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""))
                                    && TextUtils.isEmpty(PrefsUtils.get(AppState.getApplication(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), ""))){
                                PrefsUtils.put(AppState.getApplication(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), attribution.network);
                                almeVo.EventLogger.logString(LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.network, true);
                            }
                        }
                        // The caller's listener runs inside the same try, so an exception it
                        // throws is printed and does not stop the detail report below.
                        if(onAttributionChangedListener != null){
                            onAttributionChangedListener.onAttributionChanged(attribution);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Collect the attribution details together with the time elapsed since init
                    try {
                        JSONObject jsonObject = new JSONObject();
                        PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.trackerToken);
                        PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),attribution.trackerName);
                        PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),attribution.network);
                        PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), attribution.campaign);
                        PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.adgroup);
                        PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.creative);
                        PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), attribution.clickLabel);
                        PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.adid);
                        PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.costType);
                        PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.costAmount);
                        PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.costCurrency);
                        // Example: init at 1000 ms and callback at 3500 ms give a cost of 2500,
                        // which is stored and sent.
                        long cost=System.currentTimeMillis()- startTime;
                        // Only a positive cost is stored. A stored value of 0, the default read
                        // later in init, therefore means no attribution has been timed yet.
                        if(cost > 0){
                            PrefsUtils.put(AppState.getApplication(), LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), cost);
                        }
                        JSONObject obj=new JSONObject();
                        PrefsUtils.put(obj,LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),cost);
                        PrefsUtils.put(obj,LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),jsonObject);
                        almeVo.EventLogger.logJson(LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),obj,true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Called after the listener is set, so the config handed to Adjust already carries it.
            Adjust.onCreate(config);
        }
        Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""));
        // A network saved by an earlier callback is reported directly. Otherwise the current
        // Adjust attribution is queried, and a null attribution becomes an empty string, which
        // sends nothing.
        String store=getStoredNetwork();
        if(!TextUtils.isEmpty(store)){
            almeVo.EventLogger.logString(LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), store, true);
        }else {
            try {
                AdjustAttribution attribution = Adjust.getAttribution();
                String subSource = attribution != null ? attribution.network : "";
                Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + subSource);
                // The network is lowercased before the comparison, so case differences do not let
                // the excluded value through.
                if (!TextUtils.isEmpty(subSource) && !TextUtils.equals(subSource.toLowerCase(), LaTsQzq_saint.StringDecoder.decode(new byte[]{},""))) {
                    almeVo.EventLogger.logString(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), subSource, true);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Resends the attribution details with the elapsed time saved by an earlier callback. It
        // does this only when Adjust has an attribution with a network and a stored time above
        // zero, so nothing is sent here on a launch before the first callback.
        try{
            AdjustAttribution attribution = Adjust.getAttribution();
            long time=PrefsUtils.get(AppState.getApplication(),LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),0L);
            if(attribution!=null&&!TextUtils.isEmpty(attribution.network)&&time>0) {
                JSONObject jsonObject = new JSONObject();
                PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.trackerToken);
                PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),attribution.trackerName);
                PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),attribution.network);
                PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.campaign);
                PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.adgroup);
                PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.creative);
                PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.clickLabel);
                PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.adid);
                PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.costType);
                PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.costAmount);
                PrefsUtils.put(jsonObject, LaTsQzq_saint.StringDecoder.decode(new byte[]{},""), attribution.costCurrency);
                JSONObject obj=new JSONObject();
                PrefsUtils.put(obj,LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),time);
                PrefsUtils.put(obj,LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),jsonObject);
                almeVo.EventLogger.logJson(LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),obj,true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Double-brace initialisation creates an anonymous HashMap subclass that is filled in its
        // instance initializer and then passed to logMap.
        HashMap channel=new HashMap<String, Object>(){{
            put(LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),LaTsQzq_saint.StringDecoder.decode(new byte[]{},""));
            put(LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),LaTsQzq_saint.StringDecoder.decode(new byte[]{},""));
        }};
        almeVo.EventLogger.logMap(LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),channel);
        // Unlike the channel map, one value here is read at run time from Adjust.getSdkVersion().
        HashMap sdk=new HashMap<String, Object>(){{
            put(LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),LaTsQzq_saint.StringDecoder.decode(new byte[]{},""));
            put(LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),Adjust.getSdkVersion());
        }};
        almeVo.EventLogger.logMap(LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),sdk);

    }




    /**
     * Returns an empty string when nothing is stored, and init treats empty as absent.
     */
    public static String getStoredNetwork(){
        return PrefsUtils.get(AppState.getApplication(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "");
    }
    /**
     * Reads a different decoded key from getStoredNetwork, with the same empty-string default.
     */
    public static String getStoredAttribution(){
        return PrefsUtils.get(AppState.getApplication(),LaTsQzq_saint.StringDecoder.decode(new byte[]{},""),"");
    }

    /**
     * Forwards straight to Adjust; meant to be paired with onPause.
     */
    public static void onResume() {
        Adjust.onResume();
    }
    public static void onPause() {
        Adjust.onPause();
    }

    /**
     * Replaces any earlier listener, and passing null removes it.
     */
    public static void setOnAttributionChangedListener(OnAttributionChangedListener onAttributionChangedListener) {
        AdjustTracker.onAttributionChangedListener = onAttributionChangedListener;
    }

    /**
     * The event name is only a lookup key. The Adjust token sent is the value mapped to it in
     * AppState.getExtraParams, and an unmapped name is logged at debug level and returns false
     * without sending.
     */
    public static boolean trackEvent(String eventName, double revenue, String currency, String orderId) {
        if(AppState.getExtraParams().containsKey(eventName)){
            return trackInternal(eventName,AppState.getExtraParams().get(eventName), revenue,currency,orderId);
        }else {
            Log.d(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{},"") + eventName);
            return false;
        }
    }
    /**
     * Delegates with a null order id, which trackInternal leaves unset.
     */
    public static boolean trackEvent(String eventName, double revenue, String currency) {
        return trackEvent(eventName, revenue, currency, null);
    }
    /**
     * Passing -1 and null means the revenue check in trackInternal never attaches revenue.
     */
    public static boolean trackEvent(String eventName) {
        return trackEvent(eventName, -1, null);
    }

    /**
     * A null map is replaced with a new empty HashMap before it is handed to AppState, so it
     * clears every name-to-token mapping.
     */
    public  static  void setCustomData(Map<String,String> map){
        AppState.setExtraParams(map!=null?map:new HashMap<String, String>());
    }

    /**
     * Same lookup and send as trackEvent; only the log level for an unmapped name differs (info
     * instead of debug).
     */
    public static boolean trackEventInfo(String eventName, double revenue, String currency, String orderId) {
        if(AppState.getExtraParams().containsKey(eventName)){
            return trackInternal(eventName,AppState.getExtraParams().get(eventName),revenue,currency,orderId);
        }else {
            Log.i(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{},"") + eventName);
            return false;
        }
    }
    /**
     * Delegates with a null order id.
     */
    public static boolean trackEventInfo(String eventName, double revenue, String currency) {
        return trackEventInfo(eventName, revenue, currency, null);
    }
    /**
     * Sends without revenue, for the same reason as the one-argument trackEvent.
     */
    public static boolean trackEventInfo(String eventName) {
        return trackEventInfo(eventName, -1, null);
    }
}
